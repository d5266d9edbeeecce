// Stand-in for Minecraft's Entity: a thing in a level with a position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    /** The level the entity is in (set again by the level when it is added). */
    public Level f_19853_;
    /** yRot: where it looks, degrees (0 = south, 90 = west). */
    public float f_19857_;
    /** xRot: pitch, degrees (90 = straight down). */
    public float f_19858_;
    private double x, y, z;

    protected Entity(Level level) {
        this.f_19853_ = level;
    }

    /** setPos (internal: how tests and the host place an entity). */
    public void m_6034_(double x, double y, double z) {
        // Only the coordinates are stored; vanilla also moves the bounding box.
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** position: the exact position. */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition: the block the entity's position lies in. */
    public BlockPos m_142538_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** distanceToSqr to a point. */
    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
}
