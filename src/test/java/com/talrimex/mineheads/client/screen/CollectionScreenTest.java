/*
 * Drives the album screen on the test host. A figure pickup is posted on the Forge event bus to
 * record it for a player, and using the album item opens a CollectionScreen. Each check renders
 * the current screen into a recording GuiGraphics and reads back its strings, item stacks and
 * tooltips. Clicks go to whatever screen is current, at window coordinates, so the tests depend on
 * the window size noted at click. The layout test calls AlbumLayout.pack directly, with no screen.
 * Screen tests set the screen back to null in finally, so later tests start with none open.
 */
package com.talrimex.mineheads.client.screen;

import static com.talrimex.mineheads.TestGame.figure;
import static com.talrimex.mineheads.item.ChaseVariant.GLOW;
import static org.junit.jupiter.api.Assertions.*;

import com.talrimex.mineheads.TestGame;
import com.talrimex.mineheads.config.MineHeadsConfig;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.ModItems;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

class CollectionScreenTest {
    private static final Minecraft MINECRAFT = Minecraft.m_91087_();

    @Test
    void usingTheAlbumShowsTheSnapshotAndOnlyAnOpenAlbumTakesLaterSyncs() {
        ServerPlayer player = TestGame.host().addPlayer("albumReader");
        // The pickup comes before the album opens, so the snapshot taken on open already holds
        // Zoro with GLOW.
        pickup(player, figure("figure-zoro", GLOW, false));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ALBUM.get()));
        MINECRAFT.m_91152_(null);
        try {
            player.useItem(InteractionHand.MAIN_HAND);
            Screen album = MINECRAFT.f_91080_;
            assertInstanceOf(CollectionScreen.class, album);
            // From the cover, this click brings the figures into view; the first stack drawn must
            // keep the GLOW variant from the pickup.
            click(337, 209);
            assertEquals(GLOW, FigureItem.variant(render(0, 0).items.get(0).stack()));
            // A later pickup by the same player must reach the open album, giving two items.
            pickup(player, figure("figure-nami"));
            assertEquals(2, render(0, 0).items.size());
            // A pickup by a different player must not change this player's album, so the count
            // stays 2.
            pickup(new ServerPlayer(TestGame.host().server, TestGame.host().serverLevel, "albumNeighbour"), figure("figure-sanji"));
            assertEquals(2, render(0, 0).items.size());
            // With an unrelated screen open, a sync must leave it in place rather than reopen the
            // album.
            Screen other = new Screen(Component.m_237113_("other")) {};
            MINECRAFT.m_91152_(other);
            pickup(player, figure("figure-sanji"));
            assertSame(other, MINECRAFT.f_91080_);
        } finally {
            MINECRAFT.m_91152_(null);
        }
    }

    @Test
    void albumDrawsCoverIndexAndFiguresAndTurnsToCollections() {
        // The host is obtained first so it exists before its mod list and settings are read.
        TestGame.host();
        ModList mods = ModList.get();
        List<ModContainer> loaded = mods.mods();
        MineHeadsConfig.EditableSetting names = TestGame.setting("album.showUndiscoveredNames");
        // The old setting value, mod list and sound count are kept so finally can restore them and
        // the sound check can count from a baseline.
        Object shown = names.value().get();
        int sounds = MINECRAFT.m_91106_().played.size();
        // A single container with version 9.8.7 replaces the mod list, so the cover has a known
        // version string to show.
        mods.setMods(List.of(new ModContainer("mineheads", "9.8.7")));
        try {
            // The screen is built straight from two unlocked ids and a best-variant map in which
            // only Zoro has a chase variant (GLOW).
            MINECRAFT.m_91152_(new CollectionScreen(Set.of(id("zoro"), id("shanks")), Map.of(id("zoro"), GLOW)));
            // The counter shows the two unlocked ids, zero-padded to three digits.
            assertTrue(render(0, 0).strings().containsAll(List.of("9.8.7", "002/103")));
            click(295, 97);
            GuiGraphics collection = render(0, 0);
            assertTrue(collection.strings().contains("Collection OP2"));
            // Shanks has no entry in the variant map, so no star is drawn for this collection.
            assertFalse(collection.strings().contains("★"));
            assertSame(ModItems.FIGURES.get("figure-shanks").get(), collection.items.get(0).stack().m_41720_());
            click(90, 209);
            click(90, 209);
            GuiGraphics spread = render(159, 97);
            // Every slot not yet unlocked draws a "?", here 29 of them, and the one GLOW figure
            // draws a single star.
            assertEquals(29, spread.strings().stream().filter("?"::equals).count());
            assertEquals(1, spread.strings().stream().filter("★"::equals).count());
            // With the setting at its stored value, hovering an undiscovered slot shows "???";
            // once it is set to true, the real name appears.
            assertEquals(List.of("???"), tooltip(spread));
            names.set(true);
            assertEquals(List.of("Brook"), tooltip(render(159, 97)));
            // An unlocked chase figure's tooltip adds a chase line after its name.
            assertEquals(List.of("Zoro", "Chase: Glow"), tooltip(render(105, 70)));
            click(337, 209);
            assertTrue(render(0, 0).strings().contains("Collection DB1"));
            // Five sounds are expected across the clicks above, counted from the baseline taken
            // before the screen opened.
            assertEquals(sounds + 5, MINECRAFT.m_91106_().played.size());
        } finally {
            mods.setMods(loaded);
            names.set(shown);
            MINECRAFT.m_91152_(null);
        }
    }

    @Test
    void layoutKeepsTwoWholeCollectionsAPageAndRefusesWhatCannotFit() {
        // Collections 1 to 3 hold one figure each and collection 4 holds 25, so collections 1 and
        // 2 share page 0, collection 3 is alone on page 1 and collection 4 fills page 2.
        AlbumLayout layout = AlbumLayout.pack(List.of(1, 2, 3, 4), Map.of(1, 1, 2, 1, 3, 1, 4, 25));
        assertEquals(List.of(0, 0, 1, 2), Stream.of(1, 2, 3, 4).map(layout::firstPage).toList());
        // Each collection starts with an entry whose last field is -1, followed by one entry per
        // figure numbered from 0.
        assertEquals(List.of(new AlbumLayout.Entry(1, 0, 0, -1), new AlbumLayout.Entry(1, 1, 0, 0),
                new AlbumLayout.Entry(2, 2, 0, -1), new AlbumLayout.Entry(2, 3, 0, 0)), layout.pages().get(0).entries());
        // Index 25 on page 2 is collection 4's figure 24, because its -1 entry takes index 0.
        assertEquals(new AlbumLayout.Entry(4, 5, 4, 24), layout.pages().get(2).entries().get(25));
        // Collection 4 shows that 25 figures fit on a page, but 26 are refused, and so is a
        // negative count.
        assertThrows(IllegalArgumentException.class, () -> AlbumLayout.pack(List.of(1), Map.of(1, 26)));
        assertThrows(IllegalArgumentException.class, () -> AlbumLayout.pack(List.of(1), Map.of(1, -1)));
    }

    private static List<String> tooltip(GuiGraphics graphics) {
        // Only the first tooltip recorded in this render is read.
        return graphics.tooltips.get(0).lines().stream().map(Component::getString).toList();
    }

    private static GuiGraphics render(int mouseX, int mouseY) {
        return MINECRAFT.renderScreen(mouseX, mouseY);
    }

    // Window 427x240: the book is scaled 1.23 from (42, 9).
    private static void click(int x, int y) {
        MINECRAFT.f_91080_.m_6375_(x, y, 0);
    }

    private static void pickup(ServerPlayer player, ItemStack stack) {
        // The same pickup event the game posts is sent here, so the mod's listener is what records
        // the figure.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, stack));
    }

    private static ResourceLocation id(String name) {
        return new ResourceLocation("mineheads", "figure-" + name);
    }
}
