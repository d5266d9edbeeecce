// Stand-in for Minecraft's RecipeManager: loads every data/*/recipes/**.json on the classpath through the serializer named by its "type" and lists recipes by type, ordered by id.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    /**
     * Recipes come from the "data" folders of classpath directories and jars, and the first copy
     * of an id wins. Minecraft instead reads them from the loaded data packs, where a later pack
     * overrides an earlier one.
     */
    private static final Pattern RECIPE_PATH = Pattern.compile("data/([^/]+)/recipes/(.+)\\.json");

    /** type -> (id text -> recipe), ids sorted so the order is stable. */
    private final Map<RecipeType<?>, TreeMap<String, Recipe<?>>> byType = new LinkedHashMap<>();

    /** Internal hook: an empty manager (the loader fills it with loadFromClasspath). */
    public RecipeManager() { }

    /** Internal hook: reads every recipe JSON on the classpath; unknown types are skipped, broken recipes are reported and skipped. */
    public void loadFromClasspath() {
        byType.clear();
        Map<String, String> sources = new LinkedHashMap<>();
        for (Path root : classpathRoots()) collect(root, sources);
        for (Map.Entry<String, String> e : sources.entrySet()) {
            ResourceLocation id = new ResourceLocation(e.getKey());
            try {
                JsonElement parsed = JsonParser.parseString(e.getValue());
                if (!parsed.isJsonObject()) continue;
                JsonObject json = parsed.getAsJsonObject();
                // Any "conditions" array is ignored here, so a recipe that Forge would skip for a
                // failing condition is still loaded.
                if (!json.has("type")) continue;
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                // A missing or unregistered type is skipped here without a message. Minecraft's
                // loader throws a syntax error for it, and that error is logged along with the
                // other recipe parse failures.
                if (serializer == null) continue;
                Recipe<?> recipe = serializer.m_6729_(id, json);
                byType.computeIfAbsent(recipe.m_6671_(), t -> new TreeMap<>()).put(id.toString(), recipe);
            } catch (RuntimeException ex) {
                System.err.println("Skipping recipe " + id + ": " + ex);
            }
        }
    }

    /** getAllRecipesFor */
    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> List<T> m_44013_(RecipeType<T> type) {
        TreeMap<String, Recipe<?>> recipes = byType.get(type);
        return recipes == null ? new ArrayList<>() : new ArrayList<>((java.util.Collection<T>) recipes.values());
    }

    /** Directories and jars on the classpath that hold a "data" folder. */
    private static Set<Path> classpathRoots() {
        Set<Path> roots = new LinkedHashSet<>();
        List<ClassLoader> loaders = new ArrayList<>();
        if (Thread.currentThread().getContextClassLoader() != null) loaders.add(Thread.currentThread().getContextClassLoader());
        loaders.add(RecipeManager.class.getClassLoader());
        for (ClassLoader cl : loaders) {
            try {
                Enumeration<URL> urls = cl.getResources("data");
                while (urls.hasMoreElements()) {
                    Path root = rootOf(urls.nextElement());
                    if (root != null) roots.add(root);
                }
            } catch (IOException ignored) {
                // a loader that cannot list resources adds nothing
            }
        }
        return roots;
    }

    private static Path rootOf(URL url) {
        try {
            if ("file".equals(url.getProtocol())) return Path.of(url.toURI()).getParent().normalize();
            if ("jar".equals(url.getProtocol())) {
                URL jar = ((JarURLConnection) url.openConnection()).getJarFileURL();
                return Path.of(jar.toURI()).normalize();
            }
        } catch (IOException | URISyntaxException | IllegalArgumentException ignored) {
            // not a local root
        }
        return null;
    }

    /** Adds "ns:path" -> JSON text for each recipe file under root (first one found wins). */
    private static void collect(Path root, Map<String, String> out) {
        try {
            if (Files.isDirectory(root)) {
                Path data = root.resolve("data");
                if (!Files.isDirectory(data)) return;
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                        String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
                        Matcher m = RECIPE_PATH.matcher(rel);
                        if (m.matches() && Files.isRegularFile(f)) {
                            out.putIfAbsent(m.group(1) + ":" + m.group(2), Files.readString(f, StandardCharsets.UTF_8));
                        }
                    }
                }
            } else if (Files.isRegularFile(root)) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        Matcher m = RECIPE_PATH.matcher(entry.getName());
                        if (!m.matches() || entry.isDirectory()) continue;
                        String key = m.group(1) + ":" + m.group(2);
                        if (out.containsKey(key)) continue;
                        try (InputStream in = jar.getInputStream(entry)) {
                            out.put(key, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        }
                    }
                }
            }
        } catch (IOException ignored) {
            // an unreadable root adds nothing
        }
    }
}
