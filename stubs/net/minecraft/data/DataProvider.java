// Stand-in for Minecraft's DataProvider: one data generator step that writes its files through the DataGenerator.
package net.minecraft.data;

import java.io.IOException;

public interface DataProvider {
    /** Internal: builds this provider's files and hands them to its generator. */
    void run() throws IOException;
}
