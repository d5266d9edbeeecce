// Stand-in for Minecraft's BlockLoot: builds the block loot tables a subclass adds and hands each known block's table on.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockLoot implements Consumer<BiConsumer<ResourceLocation, LootTable.Builder>> {
    private final Map<ResourceLocation, LootTable.Builder> map = new HashMap<>();

    /** Fills the tables (dropSelf, add...). */
    protected void addTables() {}

    /** The blocks that must each have a table. */
    protected Iterable<Block> getKnownBlocks() { return ForgeRegistries.BLOCKS.getValues(); }

    @Override
    public void accept(BiConsumer<ResourceLocation, LootTable.Builder> out) {
        addTables();
        Set<ResourceLocation> seen = new HashSet<>();
        for (Block block : getKnownBlocks()) {
            // Taken from the registry name, not block.getLootTable(); Minecraft also skips blocks
            // whose table is the empty one, which this stub never does.
            ResourceLocation id = lootTableId(block);
            if (!seen.add(id)) continue;
            LootTable.Builder builder = map.remove(id);
            if (builder == null) throw new IllegalStateException(String.format("Missing loottable '%s' for '%s'", id, block.getRegistryName()));
            out.accept(id, builder);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }

    /** Internal: a block's table id, <ns>:blocks/<path>. */
    public static ResourceLocation lootTableId(Block block) {
        ResourceLocation id = block.getRegistryName();
        return new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }

    /** dropSelf: the block drops itself if it survives the explosion. */
    public void m_124288_(Block block) {
        JsonArray entries = new JsonArray();
        entries.add(LootItem.m_79579_(block).toJson());
        JsonArray conditions = new JsonArray();
        conditions.add(condition("minecraft:survives_explosion"));
        map.put(lootTableId(block), new LootTable.Builder().withPool(entries, conditions));
    }

    /** add: the block's table is made by the factory. */
    public void m_124175_(Block block, Function<Block, LootTable.Builder> factory) {
        map.put(lootTableId(block), factory.apply(block));
    }

    /** createOreDrop: the block with silk touch, else the item with the fortune ore bonus and explosion decay. */
    public static LootTable.Builder m_124139_(Block block, Item item) {
        return m_124168_(block, m_124131_(block, LootItem.m_79579_(item)
                .m_5577_(net.minecraft.world.level.storage.loot.functions.ApplyBonusCount.m_79915_(net.minecraft.world.item.enchantment.Enchantments.f_44987_))));
    }

    /** createSilkTouchDispatchTable: one roll of alternatives, the block itself with silk touch, else the entry. */
    public static LootTable.Builder m_124168_(Block block, LootItem.Builder otherwise) {
        JsonObject level = new JsonObject();
        level.addProperty("min", 1);
        JsonObject ench = new JsonObject();
        ench.addProperty("enchantment", "minecraft:silk_touch");
        ench.add("levels", level);
        JsonArray enchantments = new JsonArray();
        enchantments.add(ench);
        JsonObject predicate = new JsonObject();
        predicate.add("enchantments", enchantments);
        JsonObject silk = condition("minecraft:match_tool");
        silk.add("predicate", predicate);
        JsonArray children = new JsonArray();
        children.add(LootItem.m_79579_(block).when(silk).toJson());
        children.add(otherwise.toJson());
        JsonObject alternatives = new JsonObject();
        alternatives.addProperty("type", "minecraft:alternatives");
        alternatives.add("children", children);
        JsonArray entries = new JsonArray();
        entries.add(alternatives);
        return new LootTable.Builder().withPool(entries, null);
    }

    /** applyExplosionDecay: adds the explosion_decay function and returns the same builder. */
    public static LootItem.Builder m_124131_(ItemLike item, LootItem.Builder builder) {
        JsonObject decay = new JsonObject();
        decay.addProperty("function", "minecraft:explosion_decay");
        return builder.m_5577_(decay);
    }

    private static JsonObject condition(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("condition", name);
        return o;
    }
}
