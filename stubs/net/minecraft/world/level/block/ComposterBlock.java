// Stand-in for Minecraft's ComposterBlock: only its table of compostable items and their chance of adding a compost layer.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ComposterBlock extends Block {
    /** COMPOSTABLES: item -> chance (0..1); a primitive float map like vanilla's Object2FloatMap. */
    public static final Compostables f_51914_ = new Compostables();

    static {
        // Vanilla lists many more compostables; this table holds only four.
        f_51914_.put(Items.f_42404_, 0.3F);
        f_51914_.put(Items.f_42405_, 0.65F);
        f_51914_.put(Items.f_42410_, 0.65F);
        f_51914_.put(Items.f_42406_, 0.85F);
    }

    public ComposterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** The item -> float table. */
    public static final class Compostables {
        private final Map<Object, Float> chances = new LinkedHashMap<>();

        private Compostables() {
        }

        void put(ItemLike item, float chance) {
            chances.put(item.m_5456_(), chance);
        }

        /** getOrDefault: the item's chance, or def when it is not compostable. */
        public float getOrDefault(Object item, float def) {
            Float chance = chances.get(item);
            return chance == null ? def : chance;
        }
    }
}
