/*
 * Checks the client side of figures and display cases in the shared client host. It covers item
 * properties, how the figure model loader picks baked models by block state and by stack, the
 * geometry JSON helpers and sticker masks, and the glint drawn for boxed chase figures near the
 * player. It also checks the vertex counts and item poses from the case renderer, light sources
 * that are registered only when ryoamiclights is loaded, and that no shown text is still a raw
 * mineheads translation key. The helpers at the top fetch baked models, count vertices per texture
 * and render one block entity.
 */
package com.talrimex.mineheads.client;

import static com.talrimex.mineheads.TestGame.figure;
import static com.talrimex.mineheads.item.ChaseVariant.*;
import static org.junit.jupiter.api.Assertions.*;
import com.google.gson.*;
import com.talrimex.mineheads.TestGame;
import com.talrimex.mineheads.block.*;
import com.talrimex.mineheads.block.entity.DisplayCaseBlockEntity;
import com.talrimex.mineheads.client.model.*;
import com.talrimex.mineheads.client.renderer.StickerGlintRenderType;
import com.talrimex.mineheads.client.screen.CollectionScreen;
import com.talrimex.mineheads.config.MineHeadsConfig;
import com.talrimex.mineheads.item.*;
import com.talrimex.mineheads.registry.*;
import host.Host;
import host.client.ClientBoot;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.fml.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.thinkingstudio.ryoamiclights.api.item.ItemLightSources;

/** Models: the test's declarations of figure-luffy (with chase) and figure-zoro. */
class ClientRenderingTest {
    private static final String LUFFY = "figure-luffy";

    private static BakedModel model(String id) {
        // The model of the block's default state is the one whose overrides choose per stack.
        return Minecraft.m_91087_().m_91289_().m_110910_(ModBlocks.FIGURES.get(id).get().m_49966_());
    }

    private static BakedModel byItem(String id, ChaseVariant variant, boolean boxed) {
        // Overrides are asked with no level or entity and seed 0, so only the stack decides the
        // model.
        return model(id).m_7343_().m_173464_(model(id), figure(id, variant, boxed), null, null, 0);
    }

    private static BakedQuad quad(BakedModel model) {
        // The first quad of the unculled list, with no state, is enough to read a vertex height.
        return model.m_213637_(null, null, null).get(0);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static BlockPos place(ServerPlayer player, ItemStack stack, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        TestGame.useOn(player, stack, pos);
        return pos;
    }

    private static List<Integer> caseVertices(BufferSource buffers) {
        // Each name becomes a texture path, so "minecraft:oak_planks" becomes
        // "minecraft:textures/block/oak_planks.png"; counts come back in the order planks, glass,
        // iron, shelf.
        return Stream.of("minecraft:oak_planks", "mineheads:displaycase_glass", "minecraft:iron_block", "mineheads:displaycase_shelf")
                .map(name -> buffers.vertices(RenderType.m_110452_(new ResourceLocation(name.replace(":", ":textures/block/") + ".png"))).size()).toList();
    }

    private static BufferSource render(BlockPos pos) {
        return ClientBoot.renderBlockEntity(TestGame.host().clientLevel.m_7702_(pos), 0);
    }

    @Test
    void figureItemPropertiesReadBoxedAndVariant() {
        TestGame.host();
        ItemStack stack = figure(LUFFY, BOTH, false);
        ResourceLocation boxed = new ResourceLocation("mineheads:boxed");
        // Boxed reads 0 or 1, and BOTH reads 0.3 as the variant value.
        assertEquals(0F, ItemProperties.read(stack, boxed));
        assertEquals(0.3F, ItemProperties.read(stack, new ResourceLocation("mineheads:variant")));
        assertEquals(1F, ItemProperties.read(FigureItem.boxed(stack), boxed));
    }

    @Test
    void figureLoaderExpandsDeclarationsAndPicksByStateAndItem() {
        TestGame.host();
        Set<BakedModel> luffy = new HashSet<>(), zoro = new HashSet<>();
        BlockState state = ModBlocks.FIGURE_LUFFY.get().m_49966_();
        for (ChaseVariant variant : values()) for (boolean boxed : new boolean[] {false, true}) {
            BakedModel picked = byItem(LUFFY, variant, boxed);
            luffy.add(picked);
            zoro.add(byItem("figure-zoro", variant, boxed));
            BlockState placed = state.m_61124_(ChaseFigureBlock.VARIANT, variant).m_61124_(FigureBlock.BOXED, boxed);
            // The item model and the placed block model must share the very same quad list.
            assertSame(picked.m_213637_(null, null, null), model(LUFFY).m_213637_(placed, null, null));
            // Glint quads appear only on boxed chase figures: 2 for BOTH, 1 for any other chase
            // variant, none for NORMAL or loose ones.
            assertEquals(!boxed || variant == NORMAL ? 0 : variant == BOTH ? 2 : 1, FigureModelLoader.stickerGlint(model(LUFFY), placed).size());
        }
        // Luffy gets a different model for each variant and boxed pair, 8 in all, while zoro gives
        // just 2.
        assertEquals(List.of(8, 2), List.of(luffy.size(), zoro.size()));
        // A two-model figure gives boxed chase stacks its boxed model.
        assertSame(byItem("figure-zoro", NORMAL, true), byItem("figure-zoro", BOTH, true));
        // Boxed ones are raised 0.25 pixel by default, 1 by the chase block's offset.
        assertEquals(0.25F / 16, Float.intBitsToFloat(quad(byItem(LUFFY, NORMAL, true)).m_111303_()[9]));
        // The raised height is read back from the quad's vertex ints as a float: 1/16 is 0.0625 of
        // a block.
        assertEquals(1F / 16, Float.intBitsToFloat(quad(byItem(LUFFY, APPEARANCE, true)).m_111303_()[9]));
        // The loader reports a parent loop and a geometry without elements as parse errors naming
        // the geometry.
        FigureModelLoader loader = new FigureModelLoader();
        assertEquals("Circular MineHead geometry parent: mineheads:t/loop", assertThrows(JsonParseException.class,
                () -> loader.read(json("{'geometry':'mineheads:t/loop'}"), null)).getMessage());
        assertEquals("Missing geometry elements: mineheads:t/show", assertThrows(JsonParseException.class,
                () -> loader.read(json("{'geometry':'mineheads:t/show'}"), null)).getMessage());
    }

    @Test
    void geometryJsonAndStickerMaskRules() {
        // Worked example: translating by (0.2, 1, -1) shifts from, to and rotation origin, so 0.1
        // becomes 0.3 and origin 8 becomes 8.2. An element without to only has from shifted, and
        // an empty rotation stays as it is.
        JsonObject geometry = json("{'elements':[{'from':[0.1,0,0],'to':[1,1,1],'rotation':{'origin':[8,8,8]}},{'from':[0,0,0],'rotation':{}}]}");
        String before = geometry.toString();
        assertEquals(json("{'elements':[{'from':[0.3,1,-1],'to':[1.2,2,0],'rotation':{'origin':[8.2,9,7]}},{'from':[0.2,1,-1],'rotation':{}}]}"),
                FigureModelJson.translate(geometry, 0.2, 1, -1));
        // The input JSON must be left as it was: translate works on a copy.
        assertEquals(before, geometry.toString());
        // merge joins nested objects key by key, replaces arrays whole and deletes a key given as
        // null.
        assertEquals(json("{'a':1,'b':{'c':1,'d':3},'e':[2]}"),
                FigureModelJson.merge(json("{'a':1,'b':{'c':1,'d':2},'e':[1],'f':1}"), json("{'b':{'d':3},'e':[2],'f':null}")));
        // compose drops parent, loader and overrides, appends the new elements and lets the given
        // textures win.
        assertEquals(json("{'elements':[1,2],'textures':{'a':'1','b':'3'}}"), FigureModelJson.compose(
                json("{'parent':'x','loader':'y','overrides':[],'elements':[1],'textures':{'a':'1','b':'2'}}"), json("{'elements':[2]}"), json("{'b':'3'}")));
        assertEquals(List.of(new StickerMask.Span(8, 2, 1)), StickerMask.create(16, 16, false));
        // The flag adds a span (8, 1, 1) ahead of the usual one.
        assertEquals(List.of(new StickerMask.Span(8, 1, 1), new StickerMask.Span(8, 2, 1)), StickerMask.create(16, 16, true));
        assertEquals(List.of(), StickerMask.create(1, 256, false));
        // A zero width is rejected, while a 1 by 256 mask is simply empty.
        assertThrows(IllegalArgumentException.class, () -> StickerMask.create(0, 16, false));
    }

    @Test
    void clientTickFindsBoxedChaseFiguresAndTheFrameDrawsTheirGlint() {
        Host host = TestGame.host();
        ServerPlayer player = host.addPlayer("render_glint");
        for (int x : new int[] {500, 502, 590}) {
            place(player, new ItemStack(ModItems.DISPLAY_CASE.get()), x, 64, 1000);
            // Each spot gets a case with a GLOW luffy figure on it; only the figure at 502 is
            // loose.
            place(player, figure(LUFFY, GLOW, x != 502), x, 65, 1000);
        }
        Minecraft.m_91087_().f_91074_.setPos(500, 65, 1000);
        // The client tick collects the glinting figures around the player at 500.
        host.tickClient();
        // 590 is near the camera but over four chunks from the player; 502 is unboxed.
        BufferSource buffers = ClientBoot.renderFrame(new Vec3(540, 65, 1000));
        // Only 500's figure qualifies, so one quad of 4 vertices is drawn even though the camera
        // sits at 540.
        assertEquals(4, buffers.vertices(StickerGlintRenderType.TYPE).size());
        // The glint type is the only buffer flushed in the frame.
        assertEquals(List.of(StickerGlintRenderType.TYPE), buffers.flushed());
    }

    @Test
    void displayCaseRendererDrawsCaseShelfAndFigures() {
        Host host = TestGame.host();
        ServerPlayer player = host.addPlayer("render_case");
        BlockPos pos = place(player, new ItemStack(ModItems.DISPLAY_CASE.get()), 520, 64, 1100);
        // A lone case draws 96 plank, 32 glass and 192 iron vertices, and no shelf.
        assertEquals(List.of(96, 32, 192, 0), caseVertices(render(pos)));
        BlockPos side = place(player, new ItemStack(ModItems.DISPLAY_CASE.get()), 521, 64, 1100);
        // With a neighbour at 521 the joined side loses glass and iron: 24 and 96.
        assertEquals(List.of(96, 24, 96, 0), caseVertices(render(pos)));
        DisplayCaseBlockEntity display = (DisplayCaseBlockEntity) host.serverLevel.m_7702_(pos);
        // Items are set on the server case; the render reads the client copy, so these must have
        // synced.
        display.getItems().setStackInSlot(6, new ItemStack(Items.f_42027_));
        for (int slot : new int[] {0, 2, 3, 4, 5}) display.getItems().setStackInSlot(slot, figure(LUFFY, GLOW, slot == 0));
        ((DisplayCaseBlockEntity) host.serverLevel.m_7702_(side)).getItems().setStackInSlot(1, new ItemStack(ModItems.LARGE_FIGURE_JIMBE.get()));
        // Rendered items pile up across renders, so only those after the count taken here belong
        // to this test.
        List<ItemRenderer.Rendered> rendered = Minecraft.m_91087_().m_91291_().rendered;
        int before = rendered.size();
        BufferSource buffers = render(pos);
        // The shelf in slot 6 adds 24 shelf vertices and leaves the others as they were.
        assertEquals(List.of(96, 24, 96, 24), caseVertices(buffers));
        // Slot 0's boxed GLOW figure brings its glint.
        assertEquals(4, buffers.vertices(StickerGlintRenderType.TYPE).size());
        render(side);
        rendered = rendered.subList(before, rendered.size());
        // Rows at 4.75/16 and 12.5/16; the large figure 1.25/16 lower.
        assertEquals(List.of(0.296875F, 0.296875F, 0.78125F, 0.78125F, 0.78125F, 0.21875F), rendered.stream().map(item -> item.pose().m31()).toList());
        // The large figure is also drawn at 1.25 scale in y.
        assertEquals(1.25F, rendered.get(5).pose().getScale(new Vector3f()).y, 1e-5F);
    }

    @Test
    void ryoamicLightsRegistersGlowingFiguresOnlyWhenLoaded() {
        Host host = TestGame.host();
        List<ModContainer> mods = ModList.get().mods();
        // Without ryoamiclights in the mod list, posting the event registers no light sources.
        host.modBus.post(new RegisterClientReloadListenersEvent());
        assertEquals(List.of(), ItemLightSources.sources());
        try {
            ModList.get().setMods(Stream.concat(mods.stream(), Stream.of(new ModContainer("ryoamiclights", "1.0.0"))).toList());
            host.modBus.post(new RegisterClientReloadListenersEvent());
            host.modBus.post(new RegisterClientReloadListenersEvent());
            // Posting twice still leaves one source per chase figure, so registering again adds no
            // duplicates.
            assertEquals(ChaseDefinitions.FIGURES.size(), ItemLightSources.sources().size());
            assertEquals(MineHeadsConfig.glowLightLevel(), ItemLightSources.getLuminance(figure(LUFFY, GLOW, false)));
            // Luminance follows the variant: a GLOW stack gives the configured level, a boxed
            // NORMAL one gives 0.
            assertEquals(0, ItemLightSources.getLuminance(figure(LUFFY, NORMAL, true)));
            // Nami gets no light source.
            assertTrue(ItemLightSources.sources().stream().noneMatch(source -> source.item() == ModItems.FIGURES.get("figure-nami").get()));
        } finally {
            // The original mod list is restored in finally so other tests see ryoamiclights as
            // absent.
            ModList.get().setMods(mods);
        }
    }

    @Test
    void everyTextTheModFormsResolves() {
        TestGame.host();
        // The texts gathered are the creative tab title, the case name, then the name and tooltip
        // of every registered item in each variant, loose and boxed.
        List<Component> texts = new ArrayList<>(List.of(ModCreativeTabs.MINEHEADS_TAB.get().m_40786_(),
                new DisplayCaseBlockEntity(new BlockPos(530, 64, 1200), ModBlocks.DISPLAY_CASE.get().m_49966_()).m_5446_()));
        for (Item item : ForgeRegistries.ITEMS.getValues()) for (ChaseVariant variant : values()) {
            ItemStack stack = FigureItem.withVariant(new ItemStack(item), variant);
            for (ItemStack shown : List.of(stack.m_41777_(), FigureItem.boxed(stack))) {
                texts.add(item.m_7626_(shown));
                item.m_7373_(shown, null, texts, TooltipFlag.NORMAL);
            }
        }
        // An empty collection screen is drawn once for its strings, then closed.
        Minecraft.m_91087_().m_91152_(new CollectionScreen(Set.of(), Map.of()));
        List<String> strings = new ArrayList<>(Minecraft.m_91087_().renderScreen(0, 0).strings());
        Minecraft.m_91087_().m_91152_(null);
        texts.forEach(text -> strings.add(text.getString()));
        // Any text still holding "mineheads." is a key that found no translation.
        assertEquals(List.of(), strings.stream().filter(text -> text.contains("mineheads.")).toList());
    }
}
