// Stand-in for Mojang's Quaternion: a real rotation quaternion (i, j, k, r).
package com.mojang.math;

public class Quaternion {
    public final float i, j, k, r;

    public Quaternion(float i, float j, float k, float r) {
        this.i = i; this.j = j; this.k = k; this.r = r;
    }

    /** fromXYZ: rotation about X, then Y, then Z, angles in radians. */
    public static Quaternion m_175228_(float x, float y, float z) {
        Quaternion q = new Quaternion((float) Math.sin(x / 2), 0, 0, (float) Math.cos(x / 2));
        q = q.mul(new Quaternion(0, (float) Math.sin(y / 2), 0, (float) Math.cos(y / 2)));
        return q.mul(new Quaternion(0, 0, (float) Math.sin(z / 2), (float) Math.cos(z / 2)));
    }

    private Quaternion mul(Quaternion o) {
        return new Quaternion(r * o.i + i * o.r + j * o.k - k * o.j,
                r * o.j - i * o.k + j * o.r + k * o.i,
                r * o.k + i * o.j - j * o.i + k * o.r,
                r * o.r - i * o.i - j * o.j - k * o.k);
    }
}
