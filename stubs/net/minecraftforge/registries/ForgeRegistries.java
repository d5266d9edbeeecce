// Stand-in for Forge's ForgeRegistries: the game's registries, empty until the vanilla holders and the mod fill them.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = make("block", "air");
    public static final IForgeRegistry<Item> ITEMS = make("item", "air");
    public static final IForgeRegistry<Fluid> FLUIDS = make("fluid", "empty");
    /**
     * Forge gives the potion registry the default minecraft:empty. This stub gives it none, so an
     * unknown name looks up null.
     */
    public static final IForgeRegistry<Potion> POTIONS = make("potion", null);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITIES = make("block_entity_type", null);
    public static final IForgeRegistry<MenuType<?>> CONTAINERS = make("menu", null);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer", null);

    private static <T> IForgeRegistry<T> make(String name, String defaultKey) {
        return new ForgeRegistry<>(new ResourceLocation("minecraft", name), defaultKey == null ? null : new ResourceLocation("minecraft", defaultKey));
    }
}
