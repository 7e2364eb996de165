// Host stand-in (stubs/): the client's start (mod events, model loading) and its rendering entry points.
package host.client;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;

import host.DataResources;
import host.Host;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ClientBoot {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClientBoot.class);
    private static final Map<ResourceLocation, IGeometryLoader<?>> LOADERS = new LinkedHashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> RENDERERS = new HashMap<>();

    private ClientBoot() {}

    public static void registerEvents(IEventBus modBus) {
        ModelEvent.RegisterGeometryLoaders loaders = new ModelEvent.RegisterGeometryLoaders(Host.current().mod.getModId());
        modBus.post(loaders);
        LOADERS.putAll(loaders.loaders());
        modBus.post(new RegisterClientReloadListenersEvent());
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        PROVIDERS.putAll(renderers.blockEntityRenderers());
        RENDERERS.clear();
    }

    public static void loadModels() {
        Map<Block, BakedModel> models = Minecraft.m_91087_().m_91289_().models;
        Map<Material, TextureAtlasSprite> sprites = new HashMap<>();
        Function<Material, TextureAtlasSprite> spriteGetter = material -> sprites.computeIfAbsent(material, ClientBoot::sprite);
        JsonDeserializationContext context = new JsonDeserializationContext() {
            @Override
            public <T> T deserialize(JsonElement json, Type type) {
                return new Gson().fromJson(json, type);
            }
        };
        for (Map.Entry<ResourceLocation, Block> entry : ForgeRegistries.BLOCKS.getEntries()) {
            ResourceLocation id = entry.getKey();
            JsonObject json = DataResources.readJson("assets/" + id.m_135827_() + "/models/block/" + id.m_135815_() + ".json")
                    .filter(JsonElement::isJsonObject).map(JsonElement::getAsJsonObject).orElse(null);
            // Only blocks whose models/block JSON names a registered geometry loader get a baked
            // model; every other block is left without one, unlike Minecraft, which bakes every
            // model.
            if (json == null || !json.has("loader")) continue;
            IGeometryLoader<?> loader = LOADERS.get(new ResourceLocation(json.get("loader").getAsString()));
            if (loader == null) continue;
            try {
                BlockModel owner = BlockModel.m_111463_(json.toString());
                models.put(entry.getValue(), loader.read(json, context).bake(owner.customData, new ModelBaker() {},
                        spriteGetter, new ModelState() {}, ItemOverrides.f_111734_,
                        new ResourceLocation(id.m_135827_(), "block/" + id.m_135815_())));
            } catch (RuntimeException error) {
                LOGGER.error("Cannot load model of {}", id, error);
            }
        }
    }

    private static TextureAtlasSprite sprite(Material material) {
        ResourceLocation texture = material.m_119203_();
        // Each material becomes its own sprite, sized from the PNG header's width and height
        // fields or 16 by 16 when the file is missing or too short, instead of being stitched into
        // an atlas.
        int width = 16, height = 16;
        try (InputStream in = DataResources.open("assets/" + texture.m_135827_() + "/textures/" + texture.m_135815_() + ".png").orElse(null)) {
            byte[] header = in == null ? new byte[0] : in.readNBytes(24);
            if (header.length == 24) {
                width = (header[16] & 0xFF) << 24 | (header[17] & 0xFF) << 16 | (header[18] & 0xFF) << 8 | header[19] & 0xFF;
                height = (header[20] & 0xFF) << 24 | (header[21] & 0xFF) << 16 | (header[22] & 0xFF) << 8 | header[23] & 0xFF;
            }
        } catch (IOException error) {
            LOGGER.warn("Cannot read texture {}", texture, error);
        }
        return new TextureAtlasSprite(texture, width, height);
    }

    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity> BlockEntityRenderer<T> renderer(T blockEntity) {
        BlockEntityType<?> type = blockEntity.m_58903_();
        BlockEntityRendererProvider<?> provider = PROVIDERS.get(type);
        if (provider == null) return null;
        // Renderers are created lazily on first use and cached per type, while Minecraft creates
        // them all when resources reload.
        return (BlockEntityRenderer<T>) RENDERERS.computeIfAbsent(type, key ->
                provider.m_173570_(new BlockEntityRendererProvider.Context(Minecraft.m_91087_().m_91291_())));
    }

    public static <T extends BlockEntity> MultiBufferSource.BufferSource renderBlockEntity(T blockEntity, float partialTick) {
        BlockEntityRenderer<T> renderer = renderer(blockEntity);
        if (renderer == null) return null;
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        int light = blockEntity.m_58904_() == null ? LightTexture.f_173040_ : LevelRenderer.m_109541_(blockEntity.m_58904_(), blockEntity.m_58899_());
        renderer.m_6922_(blockEntity, partialTick, new PoseStack(), buffers, light, OverlayTexture.f_118083_);
        return buffers;
    }

    public static MultiBufferSource.BufferSource renderFrame(Vec3 camera) {
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        buffers.clear();
        Camera view = new Camera(camera);
        Frustum frustum = new Frustum();
        // Every stage event is posted in order with a fresh pose stack, but no level geometry is
        // drawn between them as Minecraft would.
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), view, frustum));
        }
        return buffers;
    }

    public static Screen openConfigScreen(String modId, Screen parent) {
        Minecraft minecraft = Minecraft.m_91087_();
        Screen screen = ModList.get().getCustomExtension(modId, ConfigScreenHandler.ConfigScreenFactory.class)
                .map(factory -> factory.screenFunction().apply(minecraft, parent)).orElse(null);
        if (screen != null) minecraft.m_91152_(screen);
        return screen;
    }
}
