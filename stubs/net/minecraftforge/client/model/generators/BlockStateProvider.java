// Stand-in for Forge's BlockStateProvider: writes assets/<modid>/blockstates/<block>.json and the block models they point to.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Writes one block state and cube_all model per simpleBlock call; the helper is ignored here,
 * whereas Forge uses it to check that referenced textures and parent models exist.
 */
public abstract class BlockStateProvider implements DataProvider {
    private final DataGenerator gen;
    private final String modid;
    private final Map<String, JsonObject> files = new LinkedHashMap<>();

    public BlockStateProvider(DataGenerator gen, String modid, ExistingFileHelper helper) {
        this.gen = gen;
        this.modid = modid;
    }

    protected abstract void registerStatesAndModels();

    @Override
    public void run() {
        files.clear();
        registerStatesAndModels();
        files.forEach(gen::write);
    }

    /** One variant pointing at a cube_all model textured by the block's registry path. */
    public void simpleBlock(Block block) {
        ResourceLocation id = block.getRegistryName();
        String model = id.m_135827_() + ":block/" + id.m_135815_();
        JsonObject textures = new JsonObject();
        textures.addProperty("all", model);
        JsonObject modelJson = new JsonObject();
        modelJson.addProperty("parent", "minecraft:block/cube_all");
        modelJson.add("textures", textures);
        put("assets/" + id.m_135827_() + "/models/block/" + id.m_135815_() + ".json", modelJson);
        JsonObject variant = new JsonObject();
        variant.addProperty("model", model);
        JsonObject variants = new JsonObject();
        variants.add("", variant);
        JsonObject state = new JsonObject();
        state.add("variants", variants);
        put("assets/" + id.m_135827_() + "/blockstates/" + id.m_135815_() + ".json", state);
    }

    private void put(String path, JsonObject json) {
        if (files.put(path, json) != null) throw new IllegalStateException("Duplicate file " + path + " in " + modid);
    }
}
