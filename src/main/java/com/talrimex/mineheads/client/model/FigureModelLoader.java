/*
 * Reads a figure declaration into a table of vanilla block models, one per chase variant and boxed
 * state, and bakes that table into a wrapper that picks one model per use. read resolves each
 * named geometry through its parent chain, builds every slot's JSON with FigureModelJson and
 * parses it. Geometry.bake bakes each slot and wraps some of them in StickerGlintModel. Variants
 * then routes block queries by the state's VARIANT and BOXED properties, and item rendering by the
 * stack's variant and boxed flag, always using the slot index variant * 2 + boxed.
 */
package com.talrimex.mineheads.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.talrimex.mineheads.block.ChaseFigureBlock;
import com.talrimex.mineheads.block.FigureBlock;
import com.talrimex.mineheads.item.FigureItem;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.data.ModelProperty;
import net.minecraftforge.client.model.geometry.IGeometryBakingContext;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.client.model.geometry.IUnbakedGeometry;
import net.minecraftforge.client.model.geometry.UnbakedGeometryHelper;

public final class FigureModelLoader implements IGeometryLoader<FigureModelLoader.Geometry> {
    /**
     * Unwraps a Variants to the slot for state and returns that slot's glint quads, or an empty
     * list when the slot is not a StickerGlintModel.
     */
    public static List<BakedQuad> stickerGlint(BakedModel model, BlockState state) {
        if (model instanceof Variants variants) model = variants.select(variants.index(state));
        return model instanceof StickerGlintModel stickers ? stickers.glint() : List.of();
    }

    @Override
    public Geometry read(JsonObject declaration, JsonDeserializationContext context) {
        // The cache is shared by every lookup in this read call, so a geometry or display file
        // used by several slots is loaded once.
        Map<ResourceLocation, JsonObject> resources = new HashMap<>();
        JsonObject base = readModel(declaration.get("geometry").getAsString(), resources, new HashSet<>());
        JsonObject appearance = declaration.has("chase")
                ? readModel(declaration.getAsJsonObject("chase").get("geometry").getAsString(), resources, new HashSet<>())
                : base;
        JsonObject chase = declaration.has("chase") ? declaration.getAsJsonObject("chase") : null;
        // Without a chase block only variant 0 exists. With one there are variants 0 to 3, each
        // with an unboxed and a boxed model, so the array has 8 slots.
        int variants = chase == null ? 1 : 4;
        BlockModel[] models = new BlockModel[variants * 2];

        for (int variant = 0; variant < variants; variant++) {
            // Variants 1 and 3 use the chase geometry and skin, while 0 and 2 use the base ones.
            boolean alternate = variant == 1 || variant == 3;
            for (int boxed = 0; boxed < 2; boxed++) {
                JsonObject figure = (alternate ? appearance : base).deepCopy();
                JsonObject box = null;
                // The textures are copied for each slot because the skin and box entries added
                // below differ between slots.
                JsonObject textures = declaration.getAsJsonObject("textures").deepCopy();
                if (alternate) textures.addProperty("skin", chase.get("texture").getAsString());
                if (boxed == 1) {
                    // The top-level boxed block is always read and must exist. chase.boxed is
                    // needed only for variants 1 and 3.
                    JsonObject settings = alternate ? chase.getAsJsonObject("boxed") : declaration.getAsJsonObject("boxed");
                    JsonArray offset = settings.has("offset") ? settings.getAsJsonArray("offset") : null;
                    // Without an offset the figure is raised 0.25 on y, so an element from [4,0,4]
                    // becomes [4,0.25,4].
                    figure = offset == null ? FigureModelJson.translate(figure, 0D, 0.25D, 0D)
                            : FigureModelJson.translate(figure, offset.get(0).getAsDouble(), offset.get(1).getAsDouble(), offset.get(2).getAsDouble());
                    box = readModel(settings.get("geometry").getAsString(), resources, new HashSet<>());
                    // Only the display transforms are taken from the display resource, and they
                    // replace the figure's own display block.
                    figure.add("display", readResource(settings.get("display").getAsString(), resources).get("display").deepCopy());
                    // Variant 0 keeps the declaration's box texture. Variants 1, 2 and 3 read the
                    // chase.boxes keys appearance, glow and both.
                    if (variant != 0)
                        textures.addProperty("box", chase.getAsJsonObject("boxes")
                                .get(variant == 1 ? "appearance" : variant == 2 ? "glow" : "both").getAsString());
                }
                // The particle always points at the skin, which is the chase skin in the alternate
                // slots.
                textures.addProperty("particle", "#skin");
                JsonObject composed = FigureModelJson.compose(figure, box, textures);
                // render_type is copied unchanged onto every slot.
                if (declaration.has("render_type")) composed.add("render_type", declaration.get("render_type"));
                // For example, variant 2 boxed is stored at 2 * 2 + 1 = 5.
                models[(variant * 2) + boxed] = BlockModel.m_111463_(composed.toString());
            }
        }
        return new Geometry(models);
    }

    /**
     * Loads models/<path>.json for the location in name, so mineheads:block/foo reads
     * mineheads:models/block/foo.json. Parsed objects are cached per id and each caller gets a
     * deep copy, so edits never reach the cache. An IOException becomes a JsonParseException that
     * names the path.
     */
    private static JsonObject readResource(String name, Map<ResourceLocation, JsonObject> cache) {
        ResourceLocation id = ResourceLocation.parse(name);
        return cache.computeIfAbsent(id, key -> {
            ResourceLocation path = ResourceLocation.fromNamespaceAndPath(
                    key.m_135827_(), "models/" + key.m_135815_() + ".json");
            try (Reader reader = Minecraft.m_91087_().m_91098_().m_215593_(path).m_215508_()) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException exception) {
                throw new JsonParseException("Cannot load MineHead geometry " + path, exception);
            }
        }).deepCopy();
    }

    /**
     * Resolves name through its parent chain, merging each child's keys over its resolved parent.
     * parents holds the names on the chain being resolved, so a loop such as a to b to a is
     * rejected. Any model in the chain with a loader key is refused.
     */
    private static JsonObject readModel(String name, Map<ResourceLocation, JsonObject> cache, Set<String> parents) {
        if (!parents.add(name)) throw new JsonParseException("Circular MineHead geometry parent: " + name);
        JsonObject model = readResource(name, cache);
        if (model.has("loader")) throw new JsonParseException("Geometry must use vanilla elements: " + name);
        if (model.has("parent")) {
            model = FigureModelJson.merge(readModel(model.get("parent").getAsString(), cache, parents), model);
            // merge copies the child's parent key into the result, so it is removed here.
            model.remove("parent");
        }
        // Removing the name on the way back keeps the set limited to the chain that is still being
        // resolved.
        parents.remove(name);
        // This check runs after merging and only on the model the caller asked for (the chain is
        // then empty), so the elements may come from a parent and a parent need not hold any.
        if (parents.isEmpty() && !model.has("elements")) throw new JsonParseException("Missing geometry elements: " + name);
        return model;
    }

    public static final class Geometry implements IUnbakedGeometry<Geometry> {
        /**
         * Holds the unbaked slot models from read, in variant * 2 + boxed order.
         */
        private final BlockModel[] models;

        private Geometry(BlockModel[] models) {
            this.models = models;
        }

        @Override
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> sprites,
                               ModelState state, ItemOverrides overrides, ResourceLocation location) {
            BakedModel[] baked = new BakedModel[models.length];
            for (int index = 0; index < models.length; index++) {
                BlockModel model = models[index];
                // The declaration's root transform is applied to each slot before baking.
                model.customData.setRootTransform(context.getRootTransform());
                baked[index] = UnbakedGeometryHelper.bake(model, baker, model, sprites, state, location, context.isGui3d());
                // Boxed slots of variants 1 to 3, at indices 3, 5 and 7, get glint wrapping, and
                // the flag is true only for index 7 (variant 3). A figure without chase variants
                // has only 2 slots and gets none.
                if (index >= 3 && index % 2 == 1) baked[index] = new StickerGlintModel(baked[index], index / 2 == 3);
            }
            // Slot 0 becomes the wrapped default model.
            return new Variants(baked);
        }
    }

    private static final class Variants extends BakedModelWrapper<BakedModel> {
        /**
         * Carries the slot index in ModelData so getParticleIcon, which gets no block state, can
         * still pick the right slot.
         */
        private static final ModelProperty<Integer> SELECTOR = new ModelProperty<>();
        private final BakedModel[] models;
        private final ItemOverrides itemOverrides;

        private Variants(BakedModel[] models) {
            super(models[0]);
            this.models = models;
            this.itemOverrides = new ItemOverrides() {
                @Override
                public BakedModel m_173464_(BakedModel model, ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
                    // The incoming model is ignored and the slot comes from the stack, so a boxed
                    // stack with variant ordinal 2 gives 2 * 2 + 1 = 5.
                    return select(FigureItem.variant(stack).ordinal() * 2 + (FigureItem.isBoxed(stack) ? 1 : 0));
                }
            };
        }

        // Figures without chase variants only have the plain and boxed models.
        private BakedModel select(int index) {
            // For example, index 5 with only 2 models falls back to 5 % 2 = 1, the boxed base
            // model.
            return models[index < models.length ? index : index % 2];
        }

        private int index(BlockState state) {
            // A null state selects slot 0.
            if (state == null) return 0;
            // A block without VARIANT counts as variant 0, and one without BOXED counts as
            // unboxed.
            int variant = state.m_61138_(ChaseFigureBlock.VARIANT)
                    ? state.m_61143_(ChaseFigureBlock.VARIANT).ordinal()
                    : 0;
            return (variant * 2) + (state.m_61138_(FigureBlock.BOXED) && state.m_61143_(FigureBlock.BOXED) ? 1 : 0);
        }

        @Override
        public ItemOverrides m_7343_() {
            return itemOverrides;
        }

        /**
         * This and each block query below go to the slot chosen by index(state), so quads, render
         * types and ambient occlusion follow that slot's own JSON rather than slot 0's.
         */
        @Override
        public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
            return select(index(state)).m_213637_(state, side, random);
        }

        @Override
        public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType type) {
            return select(index(state)).getQuads(state, side, random, data, type);
        }

        @Override
        public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) {
            return select(index(state)).getRenderTypes(state, random, data);
        }

        @Override
        public boolean useAmbientOcclusion(BlockState state) {
            return select(index(state)).useAmbientOcclusion(state);
        }

        @Override
        public boolean useAmbientOcclusion(BlockState state, RenderType type) {
            return select(index(state)).useAmbientOcclusion(state, type);
        }

        @Override
        public ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData data) {
            // The incoming data is kept and extended with the state's slot.
            return data.derive().with(SELECTOR, index(state)).build();
        }

        @Override
        public TextureAtlasSprite getParticleIcon(ModelData data) {
            Integer index = data.get(SELECTOR);
            // Without a recorded slot, the particle comes from slot 0.
            return select(index == null ? 0 : index).getParticleIcon(data);
        }
    }
}
