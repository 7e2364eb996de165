// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.SimpleBakedModel (host stand-in, stubs/).
package net.minecraft.client.resources.model;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Quaternionf;

public class SimpleBakedModel implements BakedModel {
    private final List<BakedQuad> unculled;
    private final Map<Direction, List<BakedQuad>> culled;
    private final TextureAtlasSprite particle;
    private final String renderType;
    private final JsonObject display;
    private final ItemOverrides overrides;

    public SimpleBakedModel(List<BakedQuad> unculled, Map<Direction, List<BakedQuad>> culled, TextureAtlasSprite particle,
                            String renderType, JsonObject display, ItemOverrides overrides) {
        this.unculled = List.copyOf(unculled);
        this.culled = Map.copyOf(culled);
        this.particle = particle;
        this.renderType = renderType == null ? null : renderType.substring(renderType.indexOf(':') + 1);
        this.display = display;
        this.overrides = overrides;
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
        return side == null ? unculled : culled.getOrDefault(side, List.of());
    }

    @Override
    public ItemOverrides m_7343_() {
        return overrides;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return particle;
    }

    @Override
    public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) {
        return ChunkRenderTypeSet.of(RenderType.chunkType(renderType == null ? "solid" : renderType));
    }

    @Override
    public List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
        // A model built with a null render type draws items as cutout, and a value such as
        // "minecraft:translucent" was cut to "translucent" by the constructor.
        return List.of(RenderType.chunkType(renderType == null ? "cutout" : renderType));
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean applyLeftHandTransform) {
        // Matches display keys with underscores and case ignored, so THIRD_PERSON_RIGHT_HAND finds
        // thirdperson_righthand. A missing key applies nothing, the left-hand flag is ignored, and
        // values are not clamped. Minecraft instead falls back from left-hand to right-hand
        // entries, mirrors left-hand transforms and limits translation and scale.
        String key = context.name().toLowerCase(Locale.ROOT).replace("_", "");
        display.entrySet().stream().filter(entry -> entry.getKey().replace("_", "").equals(key)).findFirst().ifPresent(entry -> {
            JsonObject transform = entry.getValue().getAsJsonObject();
            float[] translation = vector(transform.getAsJsonArray("translation"), 0.0F);
            float[] rotation = vector(transform.getAsJsonArray("rotation"), 0.0F);
            float[] scale = vector(transform.getAsJsonArray("scale"), 1.0F);
            poseStack.m_252880_(translation[0] / 16.0F, translation[1] / 16.0F, translation[2] / 16.0F);
            poseStack.m_252781_(new Quaternionf().rotationXYZ((float) Math.toRadians(rotation[0]),
                    (float) Math.toRadians(rotation[1]), (float) Math.toRadians(rotation[2])));
            poseStack.m_85841_(scale[0], scale[1], scale[2]);
        });
        return this;
    }

    private static float[] vector(JsonArray array, float fallback) {
        return array == null ? new float[] {fallback, fallback, fallback}
                : new float[] {array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat()};
    }
}
