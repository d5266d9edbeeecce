// Stand-in for Forge's IModelData: extra per-block data a model may draw from (none is used here).
package net.minecraftforge.client.model.data;

public interface IModelData {}
