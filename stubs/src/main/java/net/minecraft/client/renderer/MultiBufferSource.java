// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.MultiBufferSource (host stand-in, stubs/).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    record Vertex(float x, float y, float z, int color, float u, float v, int overlay, int light,
                  float normalX, float normalY, float normalZ) {}

    /**
     * Records vertices per render type instead of drawing them; ending a batch only appends the
     * type to the flushed list and keeps its vertices.
     */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, List<Vertex>> vertices = new LinkedHashMap<>();
        private final List<RenderType> flushed = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return new Recorder(vertices.computeIfAbsent(type, key -> new ArrayList<>()));
        }

        public void m_109912_(RenderType type) {
            flushed.add(type);
        }

        public List<Vertex> vertices(RenderType type) {
            return vertices.getOrDefault(type, List.of());
        }

        public List<RenderType> flushed() {
            return flushed;
        }

        public void clear() {
            vertices.clear();
            flushed.clear();
        }
    }

    final class Recorder implements VertexConsumer {
        private final List<Vertex> out;
        private final Vector3f position = new Vector3f();
        private final Vector3f normal = new Vector3f();
        private int color = -1, overlay, light;
        private float u, v;

        Recorder(List<Vertex> out) {
            this.out = out;
        }

        @Override
        public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
            pose.transformPosition(x, y, z, position);
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            color = alpha << 24 | red << 16 | green << 8 | blue;
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            this.u = u;
            this.v = v;
            return this;
        }

        @Override
        public VertexConsumer m_86008_(int overlay) {
            this.overlay = overlay;
            return this;
        }

        @Override
        public VertexConsumer m_85969_(int light) {
            this.light = light;
            return this;
        }

        @Override
        public VertexConsumer m_252939_(Matrix3f normalMatrix, float x, float y, float z) {
            normalMatrix.transform(x, y, z, normal).normalize();
            return this;
        }

        /**
         * Incomplete vertices are accepted here, unlike Minecraft's buffer, which throws: a
         * missing colour records -1, missing light or normal records zeros, and the position
         * carries over.
         */
        @Override
        public void m_5752_() {
            out.add(new Vertex(position.x, position.y, position.z, color, u, v, overlay, light, normal.x, normal.y, normal.z));
            color = -1;
            overlay = light = 0;
            normal.zero();
        }
    }
}
