// Stand-in for Minecraft's OreBlock: an ore block; the experience range it gives when mined is taken, not kept.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class OreBlock extends Block {
    public OreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public OreBlock(BlockBehaviour.Properties properties, UniformInt xpRange) {
        super(properties);
    }
}
