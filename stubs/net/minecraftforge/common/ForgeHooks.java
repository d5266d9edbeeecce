// Stand-in for Forge's ForgeHooks: furnace burn times of the vanilla fuels registered here (coal, lava bucket).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

public class ForgeHooks {
    /** Burn time in ticks, 0 for a non-fuel. The recipe type does not change it here. */
    public static int getBurnTime(ItemStack stack, RecipeType<?> recipeType) {
        if (stack.m_41619_()) return 0;
        ResourceLocation id = stack.m_41720_().getRegistryName();
        if (id == null || !id.m_135827_().equals("minecraft")) return 0;
        String path = id.m_135815_();
        // Other vanilla fuels give 0 here, unlike Forge.
        switch (path) {
            case "coal": return 1600;
            case "lava_bucket": return 20000;
            default: return 0;
        }
    }
}
