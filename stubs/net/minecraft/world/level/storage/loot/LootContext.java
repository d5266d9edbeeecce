// Stand-in for Minecraft's LootContext: its Builder carries the loot parameters (block entity...) of a drop.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    public static class Builder {
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        /** Internal: withParameter (a null value removes it). */
        public <T> Builder withParameter(LootContextParam<T> param, T value) {
            if (value == null) params.remove(param); else params.put(param, value);
            return this;
        }

        /** getOptionalParameter: null when absent. */
        @SuppressWarnings("unchecked")
        public <T> T m_78982_(LootContextParam<T> param) { return (T) params.get(param); }
    }
}
