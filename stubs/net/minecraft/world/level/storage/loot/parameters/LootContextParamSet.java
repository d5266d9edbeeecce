// Stand-in for Minecraft's LootContextParamSet: a named set of loot parameters; its id is the table's "type".
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSet {
    private final ResourceLocation id;

    public LootContextParamSet(ResourceLocation id) { this.id = id; }

    /** Internal: the id written as a table's "type". */
    public ResourceLocation getId() { return id; }
}
