// Stand-in for Forge's ICapabilityProvider: answers capability requests per side; by default it has none.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraftforge.common.util.LazyOptional;

public interface ICapabilityProvider {
    /**
     * Abstract in Forge; here it defaults to empty.
     */
    default <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return LazyOptional.empty();
    }
}
