// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.BakedModel with Forge's extension methods (host stand-in, stubs/).
package net.minecraft.client.resources.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel {
    List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random);

    ItemOverrides m_7343_();

    TextureAtlasSprite m_6160_();

    default boolean m_7541_() {
        return true;
    }

    default List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType renderType) {
        return m_213637_(state, side, random);
    }

    default ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) {
        // Always gives solid, while Forge's default asks the render layers registered for the
        // block.
        return ChunkRenderTypeSet.of(RenderType.chunkType("solid"));
    }

    default List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
        // Always gives cutout, while Forge's default takes the layers registered for the item's
        // block.
        return List.of(RenderType.chunkType("cutout"));
    }

    default List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
        return List.of(this);
    }

    default boolean useAmbientOcclusion(BlockState state) {
        return m_7541_();
    }

    default boolean useAmbientOcclusion(BlockState state, RenderType renderType) {
        return useAmbientOcclusion(state);
    }

    default ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData data) {
        return data;
    }

    default TextureAtlasSprite getParticleIcon(ModelData data) {
        return m_6160_();
    }

    default BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean applyLeftHandTransform) {
        // Leaves the pose untouched, while Forge's default applies the model's display transform
        // for the context.
        return this;
    }
}
