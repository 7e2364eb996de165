// Stand-in for Minecraft 1.20.1's com.mojang.math.Transformation (host stand-in, stubs/).
package com.mojang.math;

public final class Transformation {
    private static final Transformation IDENTITY = new Transformation();

    public static Transformation m_121093_() {
        return IDENTITY;
    }
}
