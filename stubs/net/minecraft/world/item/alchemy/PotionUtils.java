// Stand-in for Minecraft's PotionUtils: reads and writes the potion id kept in a stack's NBT under "Potion".
package net.minecraft.world.item.alchemy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionUtils {
    /** getPotion: the stack's potion, or EMPTY when it has none or an unknown id. */
    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128425_("Potion", 8)) return Potions.f_43598_;
        ResourceLocation id = new ResourceLocation(tag.m_128461_("Potion"));
        return ForgeRegistries.POTIONS.containsKey(id) ? ForgeRegistries.POTIONS.getValue(id) : Potions.f_43598_;
    }

    /** setPotion: stores the potion's registry id (EMPTY removes it); returns the stack. */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        if (potion == Potions.f_43598_) {
            if (stack.m_41783_() != null) stack.m_41783_().m_128473_("Potion");
        } else {
            stack.m_41784_().m_128359_("Potion", potion.getRegistryName().toString());
        }
        return stack;
    }
}
