// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names (plus water and lava), registered under minecraft: ids.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike vanilla, basalt here is a plain Block with no axis property, and lava sets no random
 * ticks.
 */
public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(Properties.m_60939_(Material.f_76296_).m_60910_().m_60993_()));
    /** STONE */
    public static final Block f_50069_ = register("stone", new Block(Properties.m_60939_(Material.f_76278_).m_60999_().m_60978_(1.5F).m_155956_(6.0F)));
    /** COBBLESTONE */
    public static final Block f_50652_ = register("cobblestone", new Block(Properties.m_60939_(Material.f_76278_).m_60999_().m_60978_(2.0F).m_155956_(6.0F)));
    /** LAVA */
    public static final LiquidBlock f_49991_ = register("lava", new LiquidBlock(() -> Fluids.f_76195_, Properties.m_60939_(Material.f_76307_).m_60910_().m_60978_(100.0F).m_60953_(state -> 15).m_60993_()));
    /** IRON_ORE */
    public static final Block f_49996_ = register("iron_ore", new OreBlock(Properties.m_60939_(Material.f_76278_).m_60999_().m_60978_(3.0F)));
    /** DEEPSLATE_IRON_ORE */
    public static final Block f_152468_ = register("deepslate_iron_ore", new OreBlock(Properties.m_60926_(f_49996_).m_60978_(4.5F).m_155956_(3.0F)));
    /** NETHER_QUARTZ_ORE */
    public static final Block f_50331_ = register("nether_quartz_ore", new OreBlock(Properties.m_60939_(Material.f_76278_).m_60999_().m_60978_(3.0F), UniformInt.m_146622_(2, 5)));
    /** RAW_IRON_BLOCK */
    public static final Block f_152598_ = register("raw_iron_block", new Block(Properties.m_60939_(Material.f_76278_).m_60999_().m_60978_(5.0F).m_155956_(6.0F)));
    /** IRON_BLOCK */
    public static final Block f_50075_ = register("iron_block", new Block(Properties.m_60939_(Material.f_76279_).m_60999_().m_60978_(5.0F).m_155956_(6.0F).m_60918_(SoundType.f_56743_)));
    /** LAPIS_BLOCK */
    public static final Block f_50060_ = register("lapis_block", new Block(Properties.m_60939_(Material.f_76279_).m_60999_().m_60978_(3.0F)));
    /** OBSIDIAN */
    public static final Block f_50080_ = register("obsidian", new Block(Properties.m_60939_(Material.f_76278_).m_60999_().m_60978_(50.0F).m_155956_(1200.0F)));
    /** REDSTONE_BLOCK: a full-strength redstone source on every side. */
    public static final Block f_50330_ = register("redstone_block", new Block(Properties.m_60939_(Material.f_76279_).m_60999_().m_60978_(5.0F).m_155956_(6.0F).m_60918_(SoundType.f_56743_)) {
        @Override public boolean m_7899_(BlockState state) { return true; }
        @Override public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 15; }
    });
    /** HOPPER (properties only; no hopper behaviour) */
    public static final Block f_50332_ = register("hopper", new Block(Properties.m_60939_(Material.f_76279_).m_60999_().m_60978_(3.0F).m_155956_(4.8F).m_60918_(SoundType.f_56743_).m_60955_()));
    /** SOUL_SOIL */
    public static final Block f_50136_ = register("soul_soil", new Block(Properties.m_60939_(Material.f_76278_).m_60978_(0.5F)));
    /** BASALT */
    public static final Block f_50137_ = register("basalt", new Block(Properties.m_60939_(Material.f_76278_).m_60999_().m_60978_(1.25F).m_155956_(4.2F)));
    /** BLUE_ICE */
    public static final Block f_50568_ = register("blue_ice", new Block(Properties.m_60939_(Material.f_76278_).m_60978_(2.8F)));
    /** LIGHTNING_ROD */
    public static final LightningRodBlock f_152587_ = register("lightning_rod", new LightningRodBlock(Properties.m_60939_(Material.f_76279_).m_60999_().m_60978_(3.0F).m_155956_(6.0F).m_60918_(SoundType.f_56743_).m_60955_()));

    private static <T extends Block> T register(String name, T block) {
        block.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }
}
