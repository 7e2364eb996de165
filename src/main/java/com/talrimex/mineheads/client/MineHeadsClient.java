/*
 * Registers the client-only hooks on the mod event bus: a geometry loader for figure models, a
 * block entity renderer for display cases, a screen for the display case menu, and two item
 * properties on every figure item. Dynamic-light registration for the optional ryoamiclights mod
 * runs from both the reload-listener event and client setup, and RyoamicLightsCompat ignores every
 * call after the first one that succeeds. registerConfigScreen is not an event handler, so it must
 * be called directly with the mod loading context.
 */
package com.talrimex.mineheads.client;

import com.talrimex.mineheads.client.compat.RyoamicLightsCompat;
import com.talrimex.mineheads.client.model.FigureModelLoader;
import com.talrimex.mineheads.client.renderer.DisplayCaseRenderer;
import com.talrimex.mineheads.client.screen.DisplayCaseScreen;
import com.talrimex.mineheads.client.screen.MineHeadsConfigScreen;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.ModBlockEntities;
import com.talrimex.mineheads.registry.ModItems;
import com.talrimex.mineheads.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod.EventBusSubscriber(modid = "mineheads", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class MineHeadsClient {
    /**
     * The boxed property reads 1 for a boxed figure stack and 0 otherwise.
     */
    private static final ResourceLocation BOXED_PROPERTY = ResourceLocation.fromNamespaceAndPath("mineheads", "boxed");
    private MineHeadsClient() {}

    public static void registerConfigScreen(FMLJavaModLoadingContext context) {
        // The factory ignores the Minecraft instance and builds a MineHeadsConfigScreen around the
        // parent screen it is given.
        context.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new MineHeadsConfigScreen(parent)));
    }

    @SubscribeEvent
    public static void registerModelLoaders(ModelEvent.RegisterGeometryLoaders event) {
        // Model JSON selects FigureModelLoader through the loader name registered here.
        event.register("figure", new FigureModelLoader());
    }

    @SubscribeEvent
    public static void registerReloadListeners(RegisterClientReloadListenersEvent event) {
        // This runs on every client resource reload, and the compat class's flag turns each call
        // after the first into a no-op.
        registerDynamicLights();
    }

    private static void registerDynamicLights() {
        // The mod check keeps RyoamicLightsCompat, which refers to ryoamiclights API types, from
        // running when that mod is absent.
        if (ModList.get().isLoaded("ryoamiclights")) RyoamicLightsCompat.register();
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs each task on the main thread after parallel setup, so these
        // registrations do not run concurrently with other mods' setup work.
        event.enqueueWork(MineHeadsClient::registerDynamicLights);
        // Each FIGURES value is a supplier, resolved here once the items exist, and every figure
        // item gets its own property function.
        event.enqueueWork(() -> ModItems.FIGURES.values().forEach(item -> ItemProperties.register(item.get(), BOXED_PROPERTY,
                (stack, level, entity, seed) -> FigureItem.isBoxed(stack) ? 1F : 0F)));
        // The "variant" property exposes the variant's ordinal in tenths, so ordinal 2 reads as 0.2:
        // the game clamps item properties to 0..1.
        event.enqueueWork(() -> ModItems.FIGURES.values().forEach(item -> ItemProperties.register(item.get(),
                ResourceLocation.fromNamespaceAndPath("mineheads", "variant"),
                (stack, level, entity, seed) -> FigureItem.variant(stack).ordinal() / 10F)));
        // m_96206_ binds the display case menu type to DisplayCaseScreen.
        event.enqueueWork(() -> MenuScreens.m_96206_(ModMenus.DISPLAY_CASE.get(), DisplayCaseScreen::new));
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Every display case block entity is drawn by a DisplayCaseRenderer.
        event.registerBlockEntityRenderer(ModBlockEntities.DISPLAY_CASE.get(), DisplayCaseRenderer::new);
    }
}
