// Stand-in for Minecraft's BlockTagsProvider: block tags written to data/<ns>/tags/blocks/<path>.json.
package net.minecraft.data.tags;

import net.minecraft.data.DataGenerator;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class BlockTagsProvider extends TagsProvider<Block> {
    public BlockTagsProvider(DataGenerator generator, String modId, ExistingFileHelper helper) {
        // Ignores modId and helper; Forge uses helper to check that referenced tags exist.
        super(generator, "blocks");
    }
}
