// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexFormat (host stand-in, stubs/).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS }

    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
