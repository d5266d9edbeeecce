// Stand-in for Minecraft's OreConfiguration: ore targets (what to replace, what to place) and vein size.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

public class OreConfiguration {
    public final List<TargetBlockState> targetStates;
    public final int size;

    public OreConfiguration(List<TargetBlockState> targetStates, int size) {
        this.targetStates = List.copyOf(targetStates);
        this.size = size;
    }

    /** target */
    public static TargetBlockState m_161021_(RuleTest target, BlockState state) { return new TargetBlockState(target, state); }

    @Override public String toString() { return "ore" + targetStates + " size " + size; }

    public static class TargetBlockState {
        public final RuleTest target;
        public final BlockState state;

        TargetBlockState(RuleTest target, BlockState state) { this.target = target; this.state = state; }

        @Override public String toString() { return target + " -> " + state; }
    }

    /**
     * Each predicate here is a RuleTest that holds only a tag or block name as text; the game's
     * predicates are tag and block match tests that check real blocks.
     */
    public static class Predicates {
        /** NATURAL_STONE */
        public static final RuleTest f_67854_ = new RuleTest("#minecraft:base_stone_overworld");
        /** NETHERRACK */
        public static final RuleTest f_67855_ = new RuleTest("minecraft:netherrack");
        /** STONE_ORE_REPLACEABLES */
        public static final RuleTest f_161028_ = new RuleTest("#minecraft:stone_ore_replaceables");
        /** DEEPSLATE_ORE_REPLACEABLES */
        public static final RuleTest f_161029_ = new RuleTest("#minecraft:deepslate_ore_replaceables");
    }
}
