// Stand-in for Minecraft's Item: an item type with its max stack size and crafting remainder (rarity and creative tab are taken, not kept).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    /** byBlock: the item form of a block (its BlockItem), or air. Block.m_5456_ uses this. */
    public static Item m_41439_(Block block) {
        Item item = BY_BLOCK.get(block);
        return item != null ? item : Items.f_41852_;
    }

    /** Called by BlockItem: records the block's item form. */
    static void registerBlock(Block block, Item item) {
        BY_BLOCK.putIfAbsent(block, item);
    }

    /** asItem */
    @Override public Item m_5456_() { return this; }

    /** getMaxStackSize */
    public int m_41459_() { return maxStackSize; }

    /** appendHoverText: adds the stack's tooltip lines (none by default). */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** hasCraftingRemainingItem */
    public boolean m_41472_() { return craftingRemainingItem != null; }

    /** Forge's getContainerItem: the stack left behind after this stack is used up. */
    public ItemStack getContainerItem(ItemStack stack) {
        return m_41472_() ? new ItemStack(craftingRemainingItem) : ItemStack.f_41583_;
    }

    @Override public String toString() {
        return getRegistryName() == null ? super.toString() : getRegistryName().m_135815_();
    }

    public static class Properties {
        private int maxStackSize = 64;
        private Item craftingRemainingItem;

        public Properties() { }

        /** tab */
        public Properties m_41491_(CreativeModeTab tab) {
            return this;
        }

        /** rarity */
        public Properties m_41497_(Rarity rarity) {
            return this;
        }

        /** stacksTo */
        public Properties m_41487_(int size) {
            this.maxStackSize = size;
            return this;
        }

        /** craftRemainder */
        public Properties m_41495_(Item item) {
            this.craftingRemainingItem = item;
            return this;
        }
    }
}
