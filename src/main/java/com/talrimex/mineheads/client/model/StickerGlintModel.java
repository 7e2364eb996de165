/*
 * Wraps a baked item model and adds a second render pass of quads cut out of the wrapped model's
 * own quads. The constructor gathers the wrapped model's quads, keeps those whose sprite path ends
 * in one of five boxed suffixes, and asks StickerMask for that sprite's row spans. For each span
 * that lies inside a quad's UV range, cut builds one sub-quad. The resulting list is shared with
 * an inner wrapper that serves it only for the null side and renders with
 * StickerGlintRenderType.TYPE. getRenderPasses adds that pass only when the list is non-empty.
 */
package com.talrimex.mineheads.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.talrimex.mineheads.client.renderer.StickerGlintRenderType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.BakedModelWrapper;

public final class StickerGlintModel extends BakedModelWrapper<BakedModel> {

    /**
     * Immutable cut quads; when it is empty the overlay pass is left out.
     */
    private final List<BakedQuad> glint;
    /**
     * Second-pass model that serves only the glint quads and reports a single render type.
     */
    private final BakedModel overlay;

    /**
     * both is passed through to StickerMask.create, where it chooses between two slot areas and
     * one.
     */
    public StickerGlintModel(BakedModel original, boolean both) {
        super(original);

        // A fixed seed of 0 makes the gathered quads repeatable; the null-side list comes first,
        // then each Direction in declaration order.
        final List<BakedQuad> source = new ArrayList<>(original.m_213637_(null, null, RandomSource.m_216335_(0L)));
        for (final Direction direction : Direction.values()) {
            source.addAll(original.m_213637_(null, direction, RandomSource.m_216335_(0L)));
        }

        final List<BakedQuad> result = new ArrayList<>();
        final Map<Object, List<StickerMask.Span>> masks = new HashMap<>();
        for (final BakedQuad quad : source) {
            final TextureAtlasSprite sprite = quad.m_173410_();
            final String path = sprite.m_245424_().m_246162_().m_135815_();
            // Quads whose sprite path has none of these suffixes get no glint and are skipped.
            if (!path.endsWith("-chase-boxed") && !path.endsWith("-glow-boxed") && !path.endsWith("-boxed-chase")
                    && !path.endsWith("-boxed-glow") && !path.endsWith("-boxed-chase-glow")) {
                continue;
            }
            final int width = sprite.m_245424_().m_246492_();
            final int height = sprite.m_245424_().m_245330_();
            // Spans are cached per sprite, so quads sharing a sprite reuse one list.
            final List<StickerMask.Span> spans = masks.computeIfAbsent(sprite, key -> StickerMask.create(width, height, both));

            // Span pixels are divided by the texture size and scaled to 0–16 before going through
            // the sprite, e.g. x 142 on a width of 256 gives 8.875. The lower edge uses y + 1
            // because each span is one pixel row high.
            for (final StickerMask.Span span : spans) {
                cut(
                        quad,
                        sprite.m_118367_(span.x() * 16.0 / width),
                        sprite.m_118393_(span.y() * 16.0 / height),
                        sprite.m_118367_((span.x() + span.width()) * 16.0 / width),
                        sprite.m_118393_((span.y() + 1) * 16.0 / height),
                        result);
            }
        }

        this.glint = List.copyOf(result);
        this.overlay = new BakedModelWrapper<>(original) {
            @Override
            public List<BakedQuad> m_213637_(BlockState state, Direction direction, RandomSource random) {
                // Side-specific requests get an empty list, so the glint quads come back only
                // once, for the null side.
                return direction == null ? StickerGlintModel.this.glint : List.of();
            }

            @Override
            public List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
                return List.of(StickerGlintRenderType.TYPE);
            }
        };
    }

    public List<BakedQuad> glint() {
        return this.glint;
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext transformType, PoseStack poseStack, boolean applyLeftHandTransform) {
        // The wrapped model transforms the pose, but this wrapper is returned so its render passes
        // stay in use.
        this.originalModel.applyTransform(transformType, poseStack, applyLeftHandTransform);
        return this;
    }

    @Override
    public List<BakedModel> getRenderPasses(ItemStack itemStack, boolean fabulous) {
        // The base model is drawn first and the glint pass after it.
        return this.glint.isEmpty() ? List.of(this.originalModel) : List.of(this.originalModel, this.overlay);
    }

    // Vertex data holds 8 ints per vertex: elements 0-2 are the position, 3 the colour, 4-5 the UV.
    private static float readFloat(final int[] data, final int vertex, final int element) {
        return Float.intBitsToFloat(data[vertex * 8 + element]);
    }

    // Builds a sub-quad covering the given UV rectangle by mapping each corner back to a position through the quad's UV basis.
    private static void cut(
            final BakedQuad source,
            final float minU,
            final float minV,
            final float maxU,
            final float maxV,
            final List<BakedQuad> result) {
        final int[] data = source.m_111303_();
        // Finds the UV bounding box of the source quad's four vertices.
        float spriteMinU = Float.POSITIVE_INFINITY;
        float spriteMinV = Float.POSITIVE_INFINITY;
        float spriteMaxU = Float.NEGATIVE_INFINITY;
        float spriteMaxV = Float.NEGATIVE_INFINITY;
        for (int vertex = 0; vertex < 4; vertex++) {
            spriteMinU = Math.min(spriteMinU, readFloat(data, vertex, 4));
            spriteMaxU = Math.max(spriteMaxU, readFloat(data, vertex, 4));
            spriteMinV = Math.min(spriteMinV, readFloat(data, vertex, 5));
            spriteMaxV = Math.max(spriteMaxV, readFloat(data, vertex, 5));
        }

        // Spans outside this quad's UV box, allowing 1e-6 of slack, are not cut from this quad.
        if (minU < spriteMinU - 0.000001
                || maxU > spriteMaxU + 0.000001
                || minV < spriteMinV - 0.000001
                || maxV > spriteMaxV + 0.000001) {
            return;
        }

        // UV change along the edges from vertex 0 to vertex 1 and from vertex 0 to vertex 3; a
        // near-zero determinant means those edges are parallel in UV and no inverse mapping
        // exists.
        final float uX = readFloat(data, 1, 4) - readFloat(data, 0, 4);
        final float uY = readFloat(data, 3, 4) - readFloat(data, 0, 4);
        final float vX = readFloat(data, 1, 5) - readFloat(data, 0, 5);
        final float vY = readFloat(data, 3, 5) - readFloat(data, 0, 5);
        final float determinant = uX * vY - uY * vX;
        if (Math.abs(determinant) < 0.0000000001) {
            return;
        }

        // The clone keeps the source's other per-vertex ints, which the loop below does not
        // overwrite.
        final int[] copied = data.clone();
        final float[][] corners = {
                {minU, minV},
                {minU, maxV},
                {maxU, maxV},
                {maxU, minV},
        };
        // Swapping corners 1 and 3 makes the corners turn through UV in the same direction as the
        // source's vertices.
        if (determinant > 0.0F) {
            corners[1] = new float[] {maxU, minV};
            corners[3] = new float[] {minU, maxV};
        }

        for (int vertex = 0; vertex < 4; vertex++) {
            final float dU = corners[vertex][0] - readFloat(data, 0, 4);
            final float dV = corners[vertex][1] - readFloat(data, 0, 5);
            // Solves dU,dV = a·edge1 + b·edge3 by Cramer's rule, e.g. with edge1 (0.1, 0) and
            // edge3 (0, 0.1), a corner 0.05 along U from vertex 0 gives a = 0.5 and b = 0.
            final float a = (dU * vY - uY * dV) / determinant;
            final float b = (uX * dV - dU * vX) / determinant;
            // The position uses the same a and b along the same two edges, which is exact when the
            // quad is a parallelogram.
            for (int element = 0; element < 3; element++) {
                copied[vertex * 8 + element] = Float.floatToRawIntBits(readFloat(data, 0, element)
                        + a * (readFloat(data, 1, element) - readFloat(data, 0, element))
                        + b * (readFloat(data, 3, element) - readFloat(data, 0, element)));
            }
            // -1 sets all four colour bytes to 255.
            copied[vertex * 8 + 3] = -1;
            // UV is stored as a 0–1 fraction between the sprite's two bounds, e.g. a corner
            // halfway between them gives 0.5.
            copied[vertex * 8 + 4] = Float.floatToRawIntBits(
                    (corners[vertex][0] - source.m_173410_().m_118409_())
                            / (source.m_173410_().m_118410_() - source.m_173410_().m_118409_()));
            copied[vertex * 8 + 5] = Float.floatToRawIntBits(
                    (corners[vertex][1] - source.m_173410_().m_118411_())
                            / (source.m_173410_().m_118412_() - source.m_173410_().m_118411_()));
        }

        // Tint index -1 and shade false; the direction and sprite come from the source quad.
        result.add(new BakedQuad(copied, -1, source.m_111306_(), source.m_173410_(), false));
    }
}
