// Stand-in for Minecraft's ItemTags: named item tags read from data/<ns>/tags/items/ on the classpath.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemTags {
    static final StaticTagHelper<Item> HELPER = StaticTagHelper.of("items", () -> ForgeRegistries.ITEMS);

    /** Forge's createOptional: a named tag that is simply empty when nothing fills it. */
    public static Tag.Named<Item> createOptional(ResourceLocation name) {
        return HELPER.bind(name);
    }
}
