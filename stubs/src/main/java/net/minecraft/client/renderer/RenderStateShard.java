// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderStateShard (host stand-in, stubs/).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    protected static final RenderStateShard f_173081_ = named("glint_shader");
    protected static final RenderStateShard f_110137_ = named("glint_transparency");
    protected static final RenderStateShard f_110150_ = named("glint_texturing");
    protected static final RenderStateShard f_110113_ = named("equal_depth_test");
    protected static final RenderStateShard f_110115_ = named("color_write");
    protected static final RenderStateShard f_110110_ = named("no_cull");
    protected static final RenderStateShard f_110119_ = named("view_offset_z_layering");

    protected final String f_110133_;

    /**
     * The setup and clear actions are discarded here, so applying a shard does nothing.
     */
    public RenderStateShard(String name, Runnable setup, Runnable clear) {
        this.f_110133_ = name;
    }

    private static RenderStateShard named(String name) {
        return new RenderStateShard(name, () -> {}, () -> {}) {};
    }

    @Override
    public String toString() {
        return f_110133_;
    }

    public static class TextureStateShard extends RenderStateShard {
        private final ResourceLocation texture;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture", () -> {}, () -> {});
            this.texture = texture;
        }

        public ResourceLocation texture() {
            return texture;
        }

        @Override
        public String toString() {
            return "texture[" + texture + "]";
        }
    }
}
