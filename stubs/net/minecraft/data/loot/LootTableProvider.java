// Stand-in for Minecraft's LootTableProvider: builds the tables of getTables(), validates them, writes data/<ns>/loot_tables/<path>.json.
package net.minecraft.data.loot;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraft.world.level.storage.loot.ValidationContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    protected final DataGenerator generator;

    public LootTableProvider(DataGenerator generator) { this.generator = generator; }

    protected List<Pair<Supplier<Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>, LootContextParamSet>> getTables() {
        return List.of();
    }

    /**
     * Forge's default also reports every missing built-in vanilla table as a problem; this stub
     * validates only the tables that were built.
     */
    protected void validate(Map<ResourceLocation, LootTable> map, ValidationContext ctx) {
        map.forEach((id, table) -> LootTables.m_79202_(ctx, id, table));
    }

    @Override
    public void run() {
        Map<ResourceLocation, LootTable> map = new LinkedHashMap<>();
        for (Pair<Supplier<Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>, LootContextParamSet> pair : getTables()) {
            pair.getFirst().get().accept((id, builder) -> {
                if (map.put(id, builder.setParamSet(pair.getSecond()).build()) != null) throw new IllegalStateException("Duplicate loot table " + id);
            });
        }
        ValidationContext ctx = new ValidationContext();
        validate(map, ctx);
        if (!ctx.getProblems().isEmpty()) throw new IllegalStateException("Failed to validate loot tables: " + ctx.getProblems());
        map.forEach((id, table) -> generator.write("data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json", table.toJson()));
    }
}
