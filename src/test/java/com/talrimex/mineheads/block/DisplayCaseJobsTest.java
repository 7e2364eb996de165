/*
 * Drives display cases through the shared client host. Cases are placed by using a case stack at a
 * block position, and the tests then check joins and facing, the menu and screen opened by use,
 * slot rules, glow and light, capability lifetime, drops on breaking, reach and collision shapes.
 * The host and its levels live for the whole JVM, so each test works in its own x range to keep
 * its cases from touching another test's. The helpers at the end place cases, read server block
 * states, find item entities at a point and list the textures the open screen draws.
 */
package com.talrimex.mineheads.block;

import static com.talrimex.mineheads.block.DisplayCaseBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import com.talrimex.mineheads.TestGame;
import com.talrimex.mineheads.block.entity.DisplayCaseBlockEntity;
import com.talrimex.mineheads.client.screen.DisplayCaseScreen;
import com.talrimex.mineheads.config.MineHeadsConfig;
import com.talrimex.mineheads.inventory.DisplayCaseMenu;
import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.ModBlocks;

import host.Host;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class DisplayCaseJobsTest {
    /**
     * One host per JVM: blocks placed here stay in the level for later tests.
     */
    private final Host host = TestGame.host();

    @Test
    void placedCasesJoinTheirRowsAndTakeATouchingCasesFacing() {
        ServerPlayer player = player("casePlacer", 100, 0);
        place(player, 100, 64, 0);
        place(player, 101, 64, 0);
        // Two cases side by side along x join, one side on each case.
        assertTrue(state(100, 64, 0).m_61143_(CONNECTED_LEFT) && state(101, 64, 0).m_61143_(CONNECTED_RIGHT));
        // Two over two join; a third case on the upper row parts them again.
        for (int x = 100; x < 102; x++) {
            place(player, x, 64, 2);
            place(player, x, 65, 2);
        }
        // A two by two block of cases joins vertically in both columns.
        assertTrue(state(101, 64, 2).m_61143_(CONNECTED_UP) && state(100, 65, 2).m_61143_(CONNECTED_DOWN));
        // A third case on the upper row only makes the rows unequal, and both vertical joins are
        // dropped.
        place(player, 102, 65, 2);
        for (int x = 100; x < 102; x++) {
            assertFalse(state(x, 64, 2).m_61143_(CONNECTED_UP) || state(x, 65, 2).m_61143_(CONNECTED_DOWN));
        }
        player.setYRot(270);
        // The yaw now differs from the 180 the first cases were placed with, yet the new case
        // beside them still faces NORTH.
        assertEquals(Direction.NORTH, place(player, 100, 64, 1).m_61143_(FACING));
        player.setShiftKeyDown(true);
        // Sneaking gives EAST instead, so a sneaking placement does not take a touching case's
        // facing.
        assertEquals(Direction.EAST, place(player, 101, 64, 1).m_61143_(FACING));
    }

    @Test
    void useOpensTheMenuAndScreenAndTheShelfRulesTheUpperRow() {
        ServerPlayer player = player("caseUser", 110, 1);
        BlockPos pos = new BlockPos(110, 64, 0);
        place(player, 110, 64, 0);
        player.useBlock(pos);
        DisplayCaseMenu menu = (DisplayCaseMenu) player.f_36096_;
        try {
            // The client screen's first slot must be backed by the same handler the client copy of
            // the case holds, so the screen shows the synced items.
            assertSame(clientCase(pos).getItems(), ((SlotItemHandler) ((DisplayCaseScreen) Minecraft.m_91087_().f_91080_).getMenu().m_38853_(0)).getItemHandler());
            // Without a shelf the screen draws the case background plus three slot overlays and
            // the shelf slot overlay.
            List<String> blocked = List.of("displaycase", "displaycase_slot", "displaycase_slot", "displaycase_slot", "displaycase_slot_shelf");
            assertEquals(blocked, blits());
            player.m_150109_().m_6836_(0, figure("figure-luffy", 5));
            // Worked numbers: five figures, and only slots 0 to 2 take a normal figure, one each,
            // so three move in and 2 stay with the player.
            menu.quickMove(player, 34);
            assertEquals(2, player.m_150109_().m_8020_(0).m_41613_());
            // An empty remainder means slot 6 took the whole shelf stack.
            assertTrue(menu.place(6, new ItemStack(Items.f_42027_)).m_41619_());
            menu.quickMove(player, 34);
            // With the shelf in place only the background is drawn, so the upper row is open.
            assertEquals(List.of("displaycase"), blits());
            menu.quickMove(player, 0);
            // The menu's slots run from 0 to 42 with the case's seven first, and the figure moved
            // out of the case lands in slot 42 as a single item.
            assertEquals(1, menu.m_38853_(42).m_7993_().m_41613_());
            menu.take(player, 6);
            // Taking the shelf out throws two single-item stacks at the player's x and z, 1.32
            // above the feet, and the blocked overlays come back.
            assertEquals(List.of(1, 1), drops(player.m_20185_(), player.m_20186_() + 1.32, player.m_20189_()).stream().map(ItemStack::m_41613_).toList());
            assertEquals(blocked, blits());
        } finally {
            // Closing the menu and clearing the screen in finally keeps a failed check from
            // leaving a screen open for later tests.
            player.closeContainer();
            Minecraft.m_91087_().m_91152_(null);
        }
    }

    @Test
    void aGlowingFigureLightsTheCaseAndItsItemsReachTheClientTheSaveAndOtherMods() {
        // The config is shared by every test, so the old light level is kept and restored in
        // finally.
        MineHeadsConfig.EditableSetting light = TestGame.setting("glow.lightLevel");
        Object level = light.value().get();
        BlockPos pos = new BlockPos(120, 64, 0);
        place(player("caseGlow", 120, 1), 120, 64, 0);
        DisplayCaseBlockEntity entity = (DisplayCaseBlockEntity) host.serverLevel.m_7702_(pos);
        // The LazyOptional is kept so that its invalidation can be checked after the entity is
        // removed.
        LazyOptional<IItemHandler> capability = entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null);
        ItemStack glowing = FigureItem.withVariant(figure("figure-luffy", 1), ChaseVariant.GLOW);
        // 11 differs from the default 8, so the light check shows the setting is read and not a
        // fixed value.
        light.set(11);
        try {
            // Inserting through the capability, as another mod would, must set GLOWING on both the
            // server and the client state.
            capability.orElse(null).insertItem(2, glowing.m_41777_(), false);
            assertTrue(state(120, 64, 0).m_61143_(GLOWING) && host.clientLevel.m_8055_(pos).m_61143_(GLOWING));
            assertEquals(11, host.serverLevel.m_45517_(LightLayer.BLOCK, pos));
            assertEquals(ChaseVariant.GLOW, FigureItem.variant(clientCase(pos).getItem(2)));
            // The snapshot is taken while the glowing figure is still in slot 2.
            CompoundTag saved = entity.m_187482_();
            capability.orElse(null).extractItem(2, 1, false);
            assertFalse(state(120, 64, 0).m_61143_(GLOWING));
            // Removing the only glowing item clears GLOWING and the block light falls from 11 to
            // 0.
            assertEquals(0, host.serverLevel.m_45517_(LightLayer.BLOCK, pos));
            DisplayCaseBlockEntity loaded = new DisplayCaseBlockEntity(pos, state(120, 64, 0));
            loaded.m_142466_(saved);
            // A case loaded from the snapshot gets the glowing figure back, and slot 6 stays
            // empty.
            assertTrue(FigureItem.variant(loaded.getItem(2)).glows() && loaded.getItem(6).m_41619_());
            // With the saved list's Size changed to 6, loading still restores slot 2 but fills
            // slot 6 with the shelf item.
            saved.m_128469_("items").m_128405_("Size", 6);
            DisplayCaseBlockEntity old = new DisplayCaseBlockEntity(pos, state(120, 64, 0));
            old.m_142466_(saved);
            assertTrue(FigureItem.variant(old.getItem(2)).glows());
            assertEquals(Items.f_42027_, old.getItem(6).m_41720_());
        } finally {
            light.set(level);
        }
        entity.m_7651_();
        // After the first call the kept LazyOptional is no longer present.
        assertFalse(capability.isPresent());
        entity.m_6339_();
        entity.reviveCaps();
        // After the next two calls the entity hands out a new capability over its same handler,
        // while the one kept earlier stays invalid.
        assertSame(entity.getItems(), entity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null));
        assertFalse(capability.isPresent());
    }

    @Test
    void breakingSpillsTheItemsAndDropsTheCaseWhileAGlowChangeKeepsThem() {
        ServerPlayer player = player("caseBreaker", 130, 2);
        BlockPos pos = new BlockPos(130, 64, 0);
        place(player, 130, 64, 0);
        IItemHandler items = host.serverLevel.m_7702_(pos).getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
        items.insertItem(0, figure("figure-zoro", 1), false);
        items.insertItem(1, FigureItem.withVariant(figure("figure-luffy", 1), ChaseVariant.GLOW), false);
        // A GLOW figure in any case slot lights the case at once, not only in slot 2.
        assertTrue(state(130, 64, 0).m_61143_(GLOWING));
        // Drops are looked for at the block centre; before breaking, inserting has spilled
        // nothing.
        assertEquals(List.of(), drops(130.5, 64.5, 0.5));
        assertFalse(items.getStackInSlot(0).m_41619_());
        player.breakBlock(pos);
        // Names are sorted, so the order the items spill in does not matter: both figures and the
        // oak case come out.
        assertEquals(List.of("figure-luffy", "figure-zoro", "oak_display_case"), drops(130.5, 64.5, 0.5).stream()
            .map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_()).sorted().toList());
    }

    @Test
    void slotRulesFollowTheShelfAndALargeFigure() {
        ServerPlayer player = player("caseRules", 140, 1);
        place(player, 140, 64, 0);
        DisplayCaseBlockEntity entity = (DisplayCaseBlockEntity) host.serverLevel.m_7702_(new BlockPos(140, 64, 0));
        DisplayCaseMenu menu = new DisplayCaseMenu(1, player.m_150109_(), entity);
        ItemStack normal = figure("figure-zoro", 5), large = figure("large-figure-jimbe", 1), shelf = new ItemStack(Items.f_42027_);
        // One group of seven digits per stack (normal, large, shelf) for slots 0 to 6: normal
        // figures fit slots 0 to 2, the large one only slot 1, the shelf only slot 6.
        assertEquals("1110000 0100000 0000001", accepts(menu, normal, large, shelf));
        // place returns the rest: 5 given, 1 taken, 4 returned.
        assertEquals(4, menu.place(0, normal).m_41613_());
        // A normal figure in slot 0 makes slot 1 refuse the large figure.
        assertEquals("1110000 0000000 0000001", accepts(menu, normal, large, shelf));
        menu.take(player, 0);
        menu.place(1, large.m_41777_());
        // A large figure in slot 1 closes every slot, the shelf slot included.
        assertEquals("0000000 0100000 0000000", accepts(menu, normal, large, shelf));
        menu.take(player, 1);
        menu.place(6, shelf.m_41777_());
        // With the shelf in, normal figures fit slots 0 to 5 while the large figure fits nowhere.
        assertEquals("1111110 0000000 0000001", accepts(menu, normal, large, shelf));
    }

    @Test
    void theMenuRefusesOutsideSlotsAndFarOrRemovedPlayers() {
        ServerPlayer player = player("caseReach", 150, 0);
        BlockPos pos = new BlockPos(150, 64, 0);
        place(player, 150, 64, 0);
        DisplayCaseMenu menu = new DisplayCaseMenu(1, player.m_150109_(), (DisplayCaseBlockEntity) host.serverLevel.m_7702_(pos));
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42454_));
        // -1 and 43 lie outside the menu, slot 1 is empty, and the player's item in slot 34 is one
        // the case refuses, so each quick move returns empty.
        for (int index : new int[] {-1, 43, 1, 34}) {
            assertTrue(menu.quickMove(player, index).m_41619_(), "index " + index);
        }
        assertEquals(1, player.m_150109_().m_8020_(0).m_41613_());
        // Worked numbers: the case centre is at z 0.5, so z 8.5 is exactly 8 blocks away and
        // allowed, while 8.6 is refused.
        player.setPos(150.5, 64.5, 8.5);
        assertTrue(menu.m_6875_(player));
        player.setPos(150.5, 64.5, 8.6);
        assertFalse(menu.m_6875_(player));
        player.setPos(150.5, 64.5, 1.5);
        // Back in reach, the menu is still invalid once its case is broken.
        player.breakBlock(pos);
        assertFalse(menu.m_6875_(player));
    }

    @Test
    void theShapeFollowsTheConnectionsAndTheFacing() {
        BlockState free = ModBlocks.DISPLAY_CASE.get().m_49966_();
        // An unjoined case facing SOUTH is built from ten boxes.
        assertEquals(10, shape(free.m_61124_(FACING, Direction.SOUTH)).size());
        BlockState joined = free.m_61124_(CONNECTED_UP, true).m_61124_(CONNECTED_DOWN, true).m_61124_(CONNECTED_LEFT, true).m_61124_(CONNECTED_RIGHT, true);
        // Joined on all four sides, only two panes 0.01/16 thick are left, 1.5 and 14.5 pixels in
        // from the two faces, across the full width and height.
        assertEquals(List.of(new AABB(0, 0, 1 - 1.51 / 16, 1, 1, 1 - 1.5 / 16), new AABB(0, 0, 1 - 14.5 / 16, 1, 1, 1 - 14.49 / 16)), shape(joined));
        // Facing EAST turns the first pane so that it lies across x instead of z.
        assertEquals(new AABB(1.5 / 16, 0, 0, 1.51 / 16, 1, 1), shape(joined.m_61124_(FACING, Direction.EAST)).get(0));
        // Joined up and left, the second box reaches x 0 and y 1 but stops 2/16 short of x 1 and
        // starts 1/16 above y 0.
        assertEquals(new AABB(0, 1 / 16.0, 1.5 / 16, 14 / 16.0, 1, 1.51 / 16),
            shape(free.m_61124_(FACING, Direction.SOUTH).m_61124_(CONNECTED_UP, true).m_61124_(CONNECTED_LEFT, true)).get(1));
    }

    /**
     * Builds strings such as "1110000 0100000 0000001", one 1 or 0 per slot and stack.
     */
    private static String accepts(DisplayCaseMenu menu, ItemStack... stacks) {
        StringBuilder result = new StringBuilder();
        for (ItemStack stack : stacks) {
            for (int slot = 0; slot < 7; slot++) {
                result.append(menu.m_38853_(slot).m_5857_(stack) ? 1 : 0);
            }
            result.append(' ');
        }
        return result.toString().trim();
    }

    private static List<AABB> shape(BlockState state) {
        // Level and position are passed as null, so the shape must come from the state alone.
        return state.m_60808_(null, null).m_83299_();
    }

    private static List<String> blits() {
        // Texture paths are cut to the file name without folders or .png, so
        // ".../displaycase_slot.png" becomes displaycase_slot.
        return Minecraft.m_91087_().renderScreen(0, 0).blits.stream().map(blit -> blit.texture().m_135815_().replaceAll(".*/|\\.png", "")).toList();
    }

    private List<ItemStack> drops(double x, double y, double z) {
        // Only item entities under 0.01 from the point count, so spills elsewhere are ignored; the
        // entities are not removed.
        return host.serverLevel.entities().stream().filter(entity -> entity instanceof ItemEntity && entity.m_20275_(x, y, z) < 0.01)
            .map(entity -> ((ItemEntity) entity).m_32055_()).toList();
    }

    private DisplayCaseBlockEntity clientCase(BlockPos pos) {
        return (DisplayCaseBlockEntity) host.clientLevel.m_7702_(pos);
    }

    private ServerPlayer player(String name, int x, int z) {
        ServerPlayer player = host.addPlayer(name);
        // Players stand at the centre of the block at y 64, facing yaw 180 unless a test turns
        // them.
        player.setPos(x + 0.5, 64, z + 0.5);
        player.setYRot(180);
        return player;
    }

    private BlockState place(ServerPlayer player, int x, int y, int z) {
        TestGame.useOn(player, new ItemStack(ModBlocks.DISPLAY_CASE.get()), new BlockPos(x, y, z));
        return state(x, y, z);
    }

    private BlockState state(int x, int y, int z) {
        return host.serverLevel.m_8055_(new BlockPos(x, y, z));
    }

    private static ItemStack figure(String id, int count) {
        // Figure stacks here come from the block registry with a count, unlike TestGame's
        // single-item figure stacks.
        return new ItemStack(ModBlocks.FIGURES.get(id).get(), count);
    }
}
