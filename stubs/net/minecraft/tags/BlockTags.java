// Stand-in for Minecraft's BlockTags: the named vanilla block tags the mod fills in data generation (contents read from data/<ns>/tags/blocks/).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockTags {
    static final StaticTagHelper<Block> HELPER = StaticTagHelper.of("blocks", () -> ForgeRegistries.BLOCKS);

    /** MINEABLE_WITH_PICKAXE */
    public static final Tag.Named<Block> f_144282_ = HELPER.bind(new ResourceLocation("minecraft", "mineable/pickaxe"));
    /** NEEDS_IRON_TOOL */
    public static final Tag.Named<Block> f_144285_ = HELPER.bind(new ResourceLocation("minecraft", "needs_iron_tool"));
    /** NEEDS_STONE_TOOL */
    public static final Tag.Named<Block> f_144286_ = HELPER.bind(new ResourceLocation("minecraft", "needs_stone_tool"));
}
