// Stand-in for Mojang's Matrix4f: a real 4x4 float matrix, enough for the pose stack and GUI vertices.
package com.mojang.math;

public class Matrix4f {
    /** Internal: the 16 entries row by row, m[row * 4 + column]. */
    public final float[] m = new float[16];

    /** Internal: the identity. */
    public Matrix4f() { m[0] = m[5] = m[10] = m[15] = 1; }

    public Matrix4f(Matrix4f other) { System.arraycopy(other.m, 0, m, 0, 16); }

    /** The rotation of a unit quaternion. */
    public Matrix4f(Quaternion q) {
        float xx = 2 * q.i * q.i, yy = 2 * q.j * q.j, zz = 2 * q.k * q.k;
        float xy = q.i * q.j, yz = q.j * q.k, zx = q.k * q.i, xr = q.i * q.r, yr = q.j * q.r, zr = q.k * q.r;
        m[0] = 1 - yy - zz; m[1] = 2 * (xy - zr); m[2] = 2 * (zx + yr);
        m[4] = 2 * (xy + zr); m[5] = 1 - zz - xx; m[6] = 2 * (yz - xr);
        m[8] = 2 * (zx - yr); m[9] = 2 * (yz + xr); m[10] = 1 - xx - yy;
        m[15] = 1;
    }

    public static Matrix4f createTranslateMatrix(float x, float y, float z) {
        Matrix4f t = new Matrix4f();
        t.m[3] = x; t.m[7] = y; t.m[11] = z;
        return t;
    }

    public static Matrix4f createScaleMatrix(float x, float y, float z) {
        Matrix4f s = new Matrix4f();
        s.m[0] = x; s.m[5] = y; s.m[10] = z;
        return s;
    }

    /** this = this * other */
    public void multiply(Matrix4f other) {
        float[] r = new float[16];
        for (int row = 0; row < 4; row++)
            for (int col = 0; col < 4; col++)
                for (int n = 0; n < 4; n++) r[row * 4 + col] += m[row * 4 + n] * other.m[n * 4 + col];
        System.arraycopy(r, 0, m, 0, 16);
    }

    /** Internal: the point (x, y, z) moved by this matrix. */
    public float[] transform(float x, float y, float z) {
        float[] p = new float[3];
        for (int row = 0; row < 3; row++) p[row] = m[row * 4] * x + m[row * 4 + 1] * y + m[row * 4 + 2] * z + m[row * 4 + 3];
        return p;
    }
}
