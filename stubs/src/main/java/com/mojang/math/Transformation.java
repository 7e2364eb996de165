// Stand-in for Minecraft 1.20.1's com.mojang.math.Transformation (host stand-in, stubs/).
package com.mojang.math;

import org.joml.Matrix4f;

public final class Transformation {
    private static final Transformation IDENTITY = new Transformation(new Matrix4f());
    private final Matrix4f matrix;

    public Transformation(Matrix4f matrix) {
        this.matrix = new Matrix4f(matrix);
    }

    public static Transformation m_121093_() {
        return IDENTITY;
    }
}
