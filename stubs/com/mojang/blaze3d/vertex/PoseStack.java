// Stand-in for Mojang's PoseStack: a real stack of pose matrices (push, pop, translate, scale, rotate).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.add(new Pose(new Matrix4f())); }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        m_85850_().pose.multiply(Matrix4f.createTranslateMatrix((float) x, (float) y, (float) z));
    }

    /** scale */
    public void m_85841_(float x, float y, float z) { m_85850_().pose.multiply(Matrix4f.createScaleMatrix(x, y, z)); }

    /** mulPose */
    public void m_85845_(Quaternion rotation) { m_85850_().pose.multiply(new Matrix4f(rotation)); }

    /** pushPose */
    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(m_85850_().pose))); }

    /** popPose */
    public void m_85849_() { poses.removeLast(); }

    /** last */
    public Pose m_85850_() { return poses.getLast(); }

    /**
     * Keeps only the pose matrix; Minecraft's Pose also carries a normal matrix, which its scale
     * and rotation update.
     */
    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) { this.pose = pose; }

        /** pose */
        public Matrix4f m_85861_() { return pose; }
    }
}
