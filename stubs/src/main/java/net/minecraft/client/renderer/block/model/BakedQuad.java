// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.model.BakedQuad (host stand-in, stubs/).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

/** Four vertices of 8 ints: x, y, z (float bits), colour, u, v (float bits), light, normal. */
public class BakedQuad {
    private final int[] vertices;
    private final Direction direction;
    private final TextureAtlasSprite sprite;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        this.vertices = vertices;
        this.direction = direction;
        this.sprite = sprite;
    }

    /** getVertices(). */
    public int[] m_111303_() {
        return vertices;
    }

    /** getDirection(). */
    public Direction m_111306_() {
        return direction;
    }

    /** getSprite(). */
    public TextureAtlasSprite m_173410_() {
        return sprite;
    }
}
