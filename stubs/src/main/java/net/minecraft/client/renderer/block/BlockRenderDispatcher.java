// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.BlockRenderDispatcher (host stand-in, stubs/).
package net.minecraft.client.renderer.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    public static final BakedModel EMPTY = new SimpleBakedModel(List.of(), Map.of(),
            new TextureAtlasSprite(BlockModel.MISSING, 16, 16), null, new JsonObject(), ItemOverrides.f_111734_);

    public final Map<Block, BakedModel> models = new HashMap<>();

    public BakedModel m_110910_(BlockState state) {
        // Looks up the model by block, so every state of a block shares one model, unlike
        // Minecraft, which keeps a model for each block state.
        return models.getOrDefault(state.m_60734_(), EMPTY);
    }
}
