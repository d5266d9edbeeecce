// Stand-in for Minecraft's TagsProvider: collects tag entries and writes data/<ns>/tags/<folder>/<path>.json.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.Tag;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class TagsProvider<T> implements DataProvider {
    protected final DataGenerator generator;
    private final String folder;
    private final Map<ResourceLocation, JsonArray> builders = new LinkedHashMap<>();

    protected TagsProvider(DataGenerator generator, String folder) {
        this.generator = generator;
        this.folder = folder;
    }

    /** addTags: the subclass fills its tags here. */
    protected abstract void m_6577_();

    /** tag: the builder of the named tag (created on first use). */
    protected TagAppender<T> m_126548_(Tag.Named<T> tag) {
        return new TagAppender<>(builders.computeIfAbsent(tag.m_6979_(), k -> new JsonArray()));
    }

    /**
     * Values are written without checking that every referenced entry exists, unlike Minecraft,
     * which refuses to write a tag with missing references.
     */
    @Override
    public void run() {
        builders.clear();
        m_6577_();
        builders.forEach((id, values) -> {
            JsonObject json = new JsonObject();
            json.addProperty("replace", false);
            json.add("values", values);
            generator.write("data/" + id.m_135827_() + "/tags/" + folder + "/" + id.m_135815_() + ".json", json);
        });
    }

    public static class TagAppender<T> {
        private final JsonArray values;

        TagAppender(JsonArray values) { this.values = values; }

        /** add: appends each value's registry id. */
        @SafeVarargs
        public final TagAppender<T> m_126584_(T... added) {
            for (T t : added) values.add(((ForgeRegistryEntry<?>) t).getRegistryName().toString());
            return this;
        }
    }
}
