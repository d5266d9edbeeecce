// Stand-in for Forge's LanguageProvider: collects translations and writes assets/<modid>/lang/<locale>.json (keys sorted).
package net.minecraftforge.common.data;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Keys are built from registry names here, while Forge reads getDescriptionId, so a block or item
 * with a custom description id gets a different key in this stub.
 */
public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new TreeMap<>();
    private final DataGenerator gen;
    private final String modid;
    private final String locale;

    public LanguageProvider(DataGenerator gen, String modid, String locale) {
        this.gen = gen;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public void run() {
        data.clear();
        addTranslations();
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        gen.write("assets/" + modid + "/lang/" + locale + ".json", json);
    }

    /** Adds the block's name under block.<ns>.<path>. */
    public void add(Block key, String name) { add(descriptionId("block", key.getRegistryName()), name); }

    /** Adds the item's name under item.<ns>.<path> (block.<ns>.<path> for a block item). */
    public void add(Item key, String name) {
        if (key instanceof BlockItem bi) add(bi.m_40614_(), name);
        else add(descriptionId("item", key.getRegistryName()), name);
    }

    public void add(String key, String value) {
        if (data.put(key, value) != null) throw new IllegalStateException("Duplicate translation key " + key);
    }

    private static String descriptionId(String kind, ResourceLocation id) {
        return kind + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
}
