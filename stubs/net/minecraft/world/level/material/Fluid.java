// Stand-in for Minecraft's Fluid: a fluid type with its default fluid state, tags, tick delay, bucket and Forge attributes.
package net.minecraft.world.level.material;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.Tag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Fluid extends ForgeRegistryEntry<Fluid> {
    private FluidState defaultFluidState;
    private FluidAttributes attributes;

    protected Fluid() {
    }

    /** Internal: the fluid's own state (a source for a source fluid, empty for the empty fluid). */
    public FluidState defaultFluidState() {
        if (defaultFluidState == null) defaultFluidState = new FluidState(this, false, 0);
        return defaultFluidState;
    }

    /** isSame: whether other is this fluid. */
    public boolean m_6212_(Fluid other) {
        return other == this;
    }

    /** is: whether the fluid is in the tag. */
    public boolean m_76108_(Tag<Fluid> tag) {
        return tag.m_8110_(this);
    }

    /** getTickDelay: ticks between flow updates. */
    public int m_6718_(LevelReader level) {
        // Fixed here; abstract in Minecraft.
        return 5;
    }

    /** getBucket: the filled bucket item (air when none). */
    public Item m_6859_() {
        // Air here; abstract in Minecraft.
        return Items.f_41852_;
    }

    /** getPickupSound */
    public Optional<SoundEvent> m_142520_() {
        return Optional.empty();
    }

    /** Forge: the fluid's attributes (made once by createAttributes). */
    public FluidAttributes getAttributes() {
        if (attributes == null) attributes = createAttributes();
        return attributes;
    }

    /** Forge: makes the attributes; by default textures named after the fluid's id. */
    protected FluidAttributes createAttributes() {
        // Forge throws for fluids other than empty, water and lava; this stub builds textures.
        ResourceLocation id = getRegistryName();
        String ns = id == null ? "minecraft" : id.m_135827_();
        String path = id == null ? "empty" : id.m_135815_();
        return FluidAttributes.builder(new ResourceLocation(ns, "block/" + path + "_still"), new ResourceLocation(ns, "block/" + path + "_flow")).build(this);
    }

    /** Internal: a scheduled tick of this fluid at pos ran (see Level.m_6217_); nothing by default. */
    public void tick(Level level, BlockPos pos, FluidState state) {
    }

    @Override
    public String toString() {
        return "Fluid{" + getRegistryName() + "}";
    }
}
