// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderType (host stand-in, stubs/).
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> CACHE = new ConcurrentHashMap<>();

    private ResourceLocation texture;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                      boolean affectsCrumbling, boolean sortOnUpload, Runnable setup, Runnable clear) {
        super(name, setup, clear);
    }

    /**
     * Only the name and the first texture shard are kept; format, mode, buffer size, flags and
     * every other shard are dropped, unlike Minecraft, where they define how the type renders.
     */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                       boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return create(name, state.shards.values().stream().filter(TextureStateShard.class::isInstance)
                .map(shard -> ((TextureStateShard) shard).texture()).findFirst().orElse(null));
    }

    public static RenderType m_110452_(ResourceLocation texture) {
        return CACHE.computeIfAbsent("entity_cutout:" + texture, key -> create("entity_cutout", texture));
    }

    public static RenderType chunkType(String name) {
        return CACHE.computeIfAbsent("chunk:" + name, key -> create(name, null));
    }

    /** The stand-in's render types differ only by name and texture. */
    private static RenderType create(String name, ResourceLocation texture) {
        RenderType type = new RenderType(name, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false,
                () -> {}, () -> {}) {};
        type.texture = texture;
        return type;
    }

    @Override
    public String toString() {
        return texture == null ? f_110133_ : f_110133_ + "[" + texture + "]";
    }

    public static final class CompositeState {
        public final Map<String, RenderStateShard> shards;

        private CompositeState(Map<String, RenderStateShard> shards) {
            this.shards = Map.copyOf(shards);
        }

        public static Builder m_110628_() {
            return new Builder();
        }

        public static final class Builder {
            private final Map<String, RenderStateShard> shards = new LinkedHashMap<>();

            private Builder put(String slot, RenderStateShard shard) {
                shards.put(slot, shard);
                return this;
            }

            public Builder m_173292_(RenderStateShard shader) {
                return put("shader", shader);
            }

            public Builder m_173290_(RenderStateShard texture) {
                return put("texture", texture);
            }

            public Builder m_110685_(RenderStateShard transparency) {
                return put("transparency", transparency);
            }

            public Builder m_110683_(RenderStateShard texturing) {
                return put("texturing", texturing);
            }

            public Builder m_110663_(RenderStateShard depthTest) {
                return put("depth_test", depthTest);
            }

            public Builder m_110687_(RenderStateShard writeMask) {
                return put("write_mask", writeMask);
            }

            public Builder m_110661_(RenderStateShard cull) {
                return put("cull", cull);
            }

            public Builder m_110669_(RenderStateShard layering) {
                return put("layering", layering);
            }

            /**
             * The outline flag is ignored, and slots left unset get no default shards, unlike
             * Minecraft.
             */
            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(shards);
            }
        }
    }
}
