/*
 * Defines one shared render type, TYPE, for the glint overlay drawn over sticker quads. It uses
 * quad mode, a buffer size of 256, and neither crumbling nor upload sorting. Its composite state
 * is built from inherited shard constants plus a texture shard on ItemRenderer.f_273833_.
 */
package com.talrimex.mineheads.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;

/** Glint overlay render type for sticker quads. */
public final class StickerGlintRenderType extends RenderType {
    /**
     * Private and never called in this code; subclassing RenderType is what lets the initializer
     * of TYPE name the inherited factory and shard constants unqualified.
     */
    private StickerGlintRenderType(String name, VertexFormat format,
            VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
            boolean sortOnUpload, Runnable setup, Runnable clear) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload,
                setup, clear);
    }

    /**
     * Built once when the class loads, so every caller shares this single instance.
     */
    public static final RenderType TYPE = m_173215_("mineheads_sticker_glint",
            DefaultVertexFormat.f_85817_, VertexFormat.Mode.QUADS, 256, false,
            false, RenderType.CompositeState.m_110628_()
                    .m_173292_(f_173081_)
                    .m_173290_(new RenderStateShard.TextureStateShard(
                            ItemRenderer.f_273833_, true, false))
                    .m_110685_(f_110137_).m_110683_(f_110150_)
                    .m_110663_(f_110113_).m_110687_(f_110115_)
                    .m_110661_(f_110110_).m_110669_(f_110119_)
                    .m_110691_(false));
}
