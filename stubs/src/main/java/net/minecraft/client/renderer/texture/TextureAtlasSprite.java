// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.texture.TextureAtlasSprite (host stand-in, stubs/).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final SpriteContents contents;

    public TextureAtlasSprite(ResourceLocation name, int width, int height) {
        this.contents = new SpriteContents(name, width, height);
    }

    public SpriteContents m_245424_() {
        return contents;
    }

    /**
     * UV bounds are fixed to the full 0..1 range, unlike Minecraft, where they mark the sprite's
     * region in the atlas.
     */
    public float m_118409_() {
        return 0.0F;
    }

    public float m_118410_() {
        return 1.0F;
    }

    public float m_118411_() {
        return 0.0F;
    }

    public float m_118412_() {
        return 1.0F;
    }

    public float m_118367_(double u) {
        return m_118409_() + (m_118410_() - m_118409_()) * (float) u / 16.0F;
    }

    public float m_118393_(double v) {
        return m_118411_() + (m_118412_() - m_118411_()) * (float) v / 16.0F;
    }

    @Override
    public String toString() {
        return "sprite[" + contents.m_246162_() + "]";
    }
}
