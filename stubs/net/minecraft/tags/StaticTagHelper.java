// Stand-in for Minecraft's StaticTagHelper: named tags that resolve lazily from data/<ns>/tags/<kind>/<path>.json on the classpath (all such files merged), looking ids up in the Forge registries.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class StaticTagHelper<T> {
    private static final Map<String, StaticTagHelper<?>> HELPERS = new ConcurrentHashMap<>();

    private final String kind;
    private final Supplier<IForgeRegistry<T>> registry;
    private final Map<ResourceLocation, Wrapper> tags = new ConcurrentHashMap<>();
    private final Map<ResourceLocation, List<String>> builtins = new ConcurrentHashMap<>();

    private StaticTagHelper(String kind, Supplier<IForgeRegistry<T>> registry) {
        this.kind = kind;
        this.registry = registry;
    }

    /** The helper for one kind of tag ("items", "blocks", "fluids"). */
    @SuppressWarnings("unchecked")
    static <T> StaticTagHelper<T> of(String kind, Supplier<IForgeRegistry<T>> registry) {
        return (StaticTagHelper<T>) HELPERS.computeIfAbsent(kind, k -> new StaticTagHelper<>(kind, registry));
    }

    /** bind: the one named tag for this id. */
    Tag.Named<T> bind(ResourceLocation id) {
        return tags.computeIfAbsent(id, Wrapper::new);
    }

    /** A vanilla tag whose vanilla data pack is not on the classpath: these ids are its base content. */
    Tag.Named<T> bindBuiltin(ResourceLocation id, String... values) {
        builtins.put(id, List.of(values));
        return bind(id);
    }

    /** Whether any content (a classpath file or builtin values) exists for the id. */
    boolean exists(ResourceLocation id) {
        return builtins.containsKey(id) || !files(id).isEmpty();
    }

    private List<URL> files(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/tags/" + kind + "/" + id.m_135815_() + ".json";
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = StaticTagHelper.class.getClassLoader();
        try {
            Set<URL> urls = new LinkedHashSet<>();
            Enumeration<URL> e = cl.getResources(path);
            while (e.hasMoreElements()) urls.add(e.nextElement());
            Enumeration<URL> own = StaticTagHelper.class.getClassLoader().getResources(path);
            while (own.hasMoreElements()) urls.add(own.nextElement());
            return new ArrayList<>(urls);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** The ids listed for a tag: builtin values, then each file's "values" ("replace": true drops what came before). */
    private List<String> entries(ResourceLocation id) {
        List<String> out = new ArrayList<>(builtins.getOrDefault(id, List.of()));
        for (URL url : files(id)) {
            try (InputStream in = url.openStream()) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                if (!json.has("values")) continue;
                for (JsonElement v : json.getAsJsonArray("values")) {
                    out.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
                }
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        return out;
    }

    private void collect(ResourceLocation id, Set<ResourceLocation> visiting, Set<T> out) {
        if (!visiting.add(id)) return;
        IForgeRegistry<T> reg = registry.get();
        for (String entry : entries(id)) {
            if (entry.startsWith("#")) {
                // A nested tag with no file counts as empty here; vanilla fails the tag for a
                // missing reference.
                collect(new ResourceLocation(entry.substring(1)), visiting, out);
            } else {
                ResourceLocation rl = new ResourceLocation(entry);
                // Unknown ids are skipped and "required" is never read; vanilla rejects a tag
                // missing a required id.
                if (reg.containsKey(rl)) out.add(reg.getValue(rl));
            }
        }
    }

    /** A named tag; its values are read on the first query and again whenever the registry has grown since. */
    private final class Wrapper implements Tag.Named<T> {
        private final ResourceLocation name;
        private List<T> values;
        private Set<T> set;
        private int registrySize = -1;

        Wrapper(ResourceLocation name) { this.name = name; }

        private synchronized Set<T> resolve() {
            Collection<T> all = registry.get().getValues();
            // Values are read again when the registry size changes; vanilla rebinds tags only on a
            // data reload.
            if (set == null || all.size() != registrySize) {
                Set<T> found = new LinkedHashSet<>();
                collect(name, new HashSet<>(), found);
                values = Collections.unmodifiableList(new ArrayList<>(found));
                set = found;
                registrySize = all.size();
            }
            return set;
        }

        @Override public boolean m_8110_(T value) { return resolve().contains(value); }

        @Override public List<T> m_6497_() {
            resolve();
            return values;
        }

        @Override public ResourceLocation m_6979_() { return name; }

        @Override public String toString() { return "NamedTag[" + kind + " " + name + "]"; }
    }
}
