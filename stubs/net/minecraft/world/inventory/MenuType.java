// Stand-in for Minecraft's MenuType: a registered kind of menu that builds its client copy from (id, inventory, extra data).
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class MenuType<T extends AbstractContainerMenu> extends ForgeRegistryEntry<MenuType<?>> {
    /** The factory a menu type is made from (Forge's IContainerFactory shape). */
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int windowId, Inventory playerInv, FriendlyByteBuf extraData);
    }

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    /** Internal (Forge's IForgeContainerType.create on a type): the client-side menu from the opener's extra data. */
    public T create(int windowId, Inventory playerInv, FriendlyByteBuf extraData) {
        return constructor.create(windowId, playerInv, extraData);
    }
}
