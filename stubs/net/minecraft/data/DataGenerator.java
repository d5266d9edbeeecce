// Stand-in for Minecraft's DataGenerator: keeps the providers, runs them, writes their files as pretty JSON under the output folder.
package net.minecraft.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final Path out;
    private final List<DataProvider> providers = new ArrayList<>();
    private final List<Path> written = new ArrayList<>();

    public DataGenerator(Path out) { this.out = out; }

    /** addProvider */
    public void m_123914_(DataProvider provider) { providers.add(provider); }

    /** Internal: runs every provider in the order they were added. */
    public void run() {
        for (DataProvider p : providers) {
            try { p.run(); } catch (IOException e) { throw new UncheckedIOException(e); }
        }
    }

    /** Internal: writes one JSON file at a path relative to the output folder (e.g. "data/ns/recipes/x.json"). */
    public void write(String relative, JsonElement json) {
        Path file = out.resolve(relative);
        try {
            Files.createDirectories(file.getParent());
            // Always rewrites the file; Minecraft skips files whose cached hash is unchanged.
            Files.writeString(file, GSON.toJson(json) + "\n", StandardCharsets.UTF_8);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        written.add(file);
    }

    /** Internal: every file written so far, in order. */
    public List<Path> getWritten() { return written; }
}
