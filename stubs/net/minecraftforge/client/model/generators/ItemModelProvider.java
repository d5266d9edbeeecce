// Stand-in for Forge's ItemModelProvider: writes item models to assets/<modid>/models/item/<name>.json.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * The helper is ignored here, whereas Forge uses it to check that parent models and textures
 * exist, so a missing parent or texture goes unnoticed in this stub.
 */
public abstract class ItemModelProvider implements DataProvider {
    private final DataGenerator gen;
    private final String modid;
    private final Map<ResourceLocation, JsonObject> models = new LinkedHashMap<>();

    public ItemModelProvider(DataGenerator gen, String modid, ExistingFileHelper helper) {
        this.gen = gen;
        this.modid = modid;
    }

    protected abstract void registerModels();

    @Override
    public void run() {
        models.clear();
        registerModels();
        models.forEach((id, json) -> gen.write("assets/" + id.m_135827_() + "/models/" + id.m_135815_() + ".json", json));
    }

    /** A model that only names its parent. */
    public JsonObject withExistingParent(String name, ResourceLocation parent) {
        JsonObject json = new JsonObject();
        json.addProperty("parent", parent.toString());
        ResourceLocation id = name.contains(":") ? new ResourceLocation(name) : new ResourceLocation(modid, name);
        models.put(id.m_135815_().contains("/") ? id : new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_()), json);
        return json;
    }

    /** A model with a parent and one texture under the given key (e.g. layer0). */
    public JsonObject singleTexture(String name, ResourceLocation parent, String textureKey, ResourceLocation texture) {
        JsonObject textures = new JsonObject();
        textures.addProperty(textureKey, texture.toString());
        JsonObject json = withExistingParent(name, parent);
        json.add("textures", textures);
        return json;
    }
}
