// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.DefaultVertexFormat (host stand-in, stubs/).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** Position and texture. */
    public static final VertexFormat f_85817_ = new VertexFormat("position_tex");
    /** The full entity format: position, colour, texture, overlay, light, normal. */
    public static final VertexFormat f_85812_ = new VertexFormat("new_entity");
}
