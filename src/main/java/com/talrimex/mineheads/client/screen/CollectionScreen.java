/*
 * Draws a two-page album that shows which figures the player has unlocked, and pages through it
 * one spread at a time. Page 0 is a cover, page 1 is an index of the series, and each later page
 * comes from the AlbumLayout packed at construction from the sorted series and their figure
 * counts. spread picks the visible pair: page 2·spread on the left and 2·spread+1 on the right.
 * The click handler changes spread through the arrows or an index slot, and the render pass reads
 * it. The unlocked set and variant map are snapshots swapped in through update, and every page
 * reads them at draw time.
 */
package com.talrimex.mineheads.client.screen;

import com.talrimex.mineheads.MineHeads;
import com.talrimex.mineheads.config.MineHeadsConfig;
import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.FigureDefinitions;
import com.talrimex.mineheads.registry.ModItems;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

public final class CollectionScreen extends Screen {
    /**
     * One 512×256 atlas holds the book at its top-left corner and, at other source coordinates,
     * the arrow and bookmark sprites.
     */
    private static final ResourceLocation BACKGROUND =
            ResourceLocation.fromNamespaceAndPath("mineheads", "textures/gui/album.png");
    private static final int SOURCE_X = 0;
    private static final int SOURCE_Y = 0;
    private static final int BOOK_WIDTH = 279;
    private static final int BOOK_HEIGHT = 180;
    private static final int ATLAS_WIDTH = 512;
    private static final int ATLAS_HEIGHT = 256;
    /**
     * Slots are 20 pixels with a 2-pixel gap, so each grid cell advances by 22.
     */
    private static final int SLOT_STEP = 22;
    private static final int SLOT_SIZE = 20;
    private static final int GRID_Y = 18;
    /**
     * Index 0 is the left page and index 1 the right; PAGE_CENTER holds the horizontal middle of
     * the same page for centered text.
     */
    private static final int[] PAGE_X = {19, 152};
    private static final int[] PAGE_CENTER = {73, 206};
    private static final int PAGE_NUMBER_Y = 158;
    private static final int COVER_TEXT_LINES = 10;
    private static final int PREV_X = 30;
    private static final int NEXT_X = 231;
    private static final int ARROW_Y = 158;
    private static final int ARROW_WIDTH = 18;
    private static final int ARROW_HEIGHT = 10;
    private static final int BOOKMARK_X = 255;
    private static final int BOOKMARK_Y = 27;
    private static final int BOOKMARK_SOURCE_X = 49;
    private static final int BOOKMARK_SOURCE_Y = 205;
    private static final int BOOKMARK_WIDTH = 29;
    private static final int BOOKMARK_HEIGHT = 12;
    /**
     * Shared by the bookmark counter, the figure-number badge and the variant star, so all three
     * shrink to about half size.
     */
    private static final float BADGE_SCALE = 0.52F;

    /**
     * Field initializers run in order: series must exist before buildFiguresBySeries iterates it,
     * and layout needs both series and the per-series counts derived from figuresBySeries.
     */
    private final List<Integer> series = FigureDefinitions.COLLECTIONS.keySet().stream().sorted().toList();
    private final Map<Integer, List<FigureDefinitions.Definition>> figuresBySeries = buildFiguresBySeries();
    private final AlbumLayout layout = AlbumLayout.pack(series, collectionSizes());

    private Set<ResourceLocation> unlocked;
    private Map<ResourceLocation, ChaseVariant> variants;
    /**
     * The visible pair of pages, kept between 0 and lastSpread() by the click handler.
     */
    private int spread;
    private boolean openingSoundPlayed;

    /**
     * Groups every figure under its series and sorts each group by figure number, so list position
     * matches the figureIndex values the layout hands out.
     */
    private Map<Integer, List<FigureDefinitions.Definition>> buildFiguresBySeries() {
        Map<Integer, List<FigureDefinitions.Definition>> result = new HashMap<>();
        for (int collection : series)
            result.put(collection, FigureDefinitions.ALL.stream()
                    .filter(figure -> figure.series() == collection)
                    .sorted(Comparator.comparingInt(FigureDefinitions.Definition::number)).toList());
        return Map.copyOf(result);
    }

    /**
     * Feeds AlbumLayout.pack the number of slots each series needs.
     */
    private Map<Integer, Integer> collectionSizes() {
        Map<Integer, Integer> sizes = new HashMap<>();
        figuresBySeries.forEach((collection, figures) -> sizes.put(collection, figures.size()));
        return sizes;
    }

    /**
     * Copies both arguments, so later changes to the caller's collections don't show until update
     * is called.
     */
    public CollectionScreen(Set<ResourceLocation> unlocked, Map<ResourceLocation, ChaseVariant> variants) {
        super(Component.m_237115_("screen.mineheads.album"));
        this.unlocked = Set.copyOf(unlocked);
        this.variants = Map.copyOf(variants);
    }
    public void update(Set<ResourceLocation> unlocked, Map<ResourceLocation, ChaseVariant> variants) {
        this.unlocked = Set.copyOf(unlocked);
        this.variants = Map.copyOf(variants);
    }

    @Override
    protected void m_7856_() {
        // The flag keeps the page-turn sound to the first call of this method on this instance.
        if (!openingSoundPlayed) {
            playPageTurn();
            openingSoundPlayed = true;
        }
    }

    private static ResourceLocation id(FigureDefinitions.Definition figure) {
        return ResourceLocation.fromNamespaceAndPath("mineheads", figure.id());
    }
    /**
     * Leaves 6 pixels of margin on each side and caps the scale at 1.23; for example, at 400×200
     * the height gives 188/180 ≈ 1.044 and the width 388/279 ≈ 1.39, so the scale is 1.044.
     */
    private float bookScale() {
        return Math.min(1.23F, Math.min((f_96544_ - 12.0F) / BOOK_HEIGHT, (f_96543_ - 12.0F) / BOOK_WIDTH));
    }
    /**
     * Centers the scaled book; at width 400 and scale 1.044 the book spans about 291 pixels, so
     * the left edge is round(108.6/2) = 54.
     */
    private int bookLeft(float scale) {
        return Math.round((f_96543_ - BOOK_WIDTH * scale) / 2.0f);
    }
    private int bookTop(float scale) {
        return Math.round((f_96544_ - BOOK_HEIGHT * scale) / 2.0f);
    }
    private void drawCentered(GuiGraphics graphics, Component text, int cx, int y, int color) {
        graphics.m_280614_(f_96547_, text, cx - f_96547_.m_92852_(text) / 2, y, color, false);
    }
    /** Scales long localized text down to a page’s drawable width. */
    private void drawFitted(GuiGraphics graphics, Component text, int cx, int y, int maxWidth, int color) {
        // Shrinks only, never enlarges; for a 150-pixel text and a 114-pixel limit the scale is
        // 0.76. Math.max(1, …) avoids dividing by zero on empty text.
        float scale = Math.min(1.0F, (float) maxWidth / Math.max(1, f_96547_.m_92852_(text)));
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(cx, y, 0.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        // The text is drawn at minus half its width after the translate, so it stays centered on
        // cx whatever the scale.
        graphics.m_280614_(f_96547_, text, -f_96547_.m_92852_(text) / 2, 0, color, false);
        graphics.m_280168_().m_85849_();
    }

    /**
     * The cover and the index come before the layout's pages, hence the extra 2.
     */
    private int totalPages() {
        return 2 + layout.pages().size();
    }
    /**
     * With 5 layout pages there are 7 in total and the last spread is 3, showing page index 6 with
     * an empty right side.
     */
    private int lastSpread() {
        return (totalPages() - 1) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        float scale = bookScale();
        int left = bookLeft(scale);
        int top = bookTop(scale);
        // Undoes the translate and scale below, so hit tests can use unscaled book coordinates.
        float localMouseX = (mouseX - left) / scale;
        float localMouseY = (mouseY - top) / scale;

        // Everything until the pop is drawn in the book's own 279×180 space and scaled up as a
        // whole.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(left, top, 0.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        graphics.m_280163_(BACKGROUND, 0, 0, SOURCE_X, SOURCE_Y, BOOK_WIDTH, BOOK_HEIGHT, ATLAS_WIDTH, ATLAS_HEIGHT);
        FigureDefinitions.Definition hovered = drawPage(graphics, 0, spread * 2, localMouseX, localMouseY);
        FigureDefinitions.Definition rightHovered = drawPage(graphics, 1, spread * 2 + 1, localMouseX, localMouseY);
        // The two pages don't overlap, so at most one of them reports a hovered figure; the right
        // one is checked last.
        if (rightHovered != null) hovered = rightHovered;
        // Each arrow is drawn only when a move in that direction is possible, matching the checks
        // in the click handler.
        if (spread > 0) drawArrow(graphics, PREV_X, 206, overArrow(localMouseX, localMouseY, PREV_X));
        if (spread < lastSpread()) drawArrow(graphics, NEXT_X, 193, overArrow(localMouseX, localMouseY, NEXT_X));
        drawBookmark(graphics);
        // The pose is restored before the superclass draws, so anything it draws stays in screen
        // coordinates.
        graphics.m_280168_().m_85849_();
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        // The index page is visible only on spread 0, so series-name tooltips are only looked up
        // there.
        if (spread == 0) {
            Integer indexCollection = indexCollectionAt(localMouseX, localMouseY);
            if (indexCollection != null) {
                String profile = FigureDefinitions.COLLECTIONS.get(indexCollection).profile()
                        .toLowerCase(Locale.ROOT);
                graphics.m_280557_(f_96547_, Component.m_237115_("collection.mineheads." + profile),
                        mouseX, mouseY);
            }
        }
        // Tooltips are drawn last, in screen coordinates at the real mouse position, so they sit
        // above the book.
        if (hovered != null) {
            boolean found = unlocked.contains(id(hovered));
            // Undiscovered figures show "???" unless the config reveals their names.
            String name = found || MineHeadsConfig.showUndiscoveredNames() ? hovered.name() : "???";
            // A variant is only reported for found figures; others always count as NORMAL.
            ChaseVariant variant = found ? variants.getOrDefault(id(hovered), ChaseVariant.NORMAL)
                    : ChaseVariant.NORMAL;
            // NORMAL figures get a one-line tooltip; any other variant adds a second gold line
            // keyed by the variant.
            if (variant == ChaseVariant.NORMAL) graphics.m_280557_(f_96547_, Component.m_237113_(name), mouseX, mouseY);
            else graphics.m_280666_(f_96547_, List.of(Component.m_237113_(name),
                    Component.m_237115_("tooltip.mineheads." + variant.m_7912_())
                            .m_130940_(ChatFormatting.GOLD)), mouseX, mouseY);
        }
    }

    private static boolean overArrow(double mouseX, double mouseY, int x) {
        return mouseX >= x && mouseX < x + ARROW_WIDTH
                && mouseY >= ARROW_Y && mouseY < ARROW_Y + ARROW_HEIGHT;
    }
    /**
     * Repeats the index grid from drawIndex for the right page, which is where page 1 always falls
     * on spread 0; the "+ 1" row skips the space taken by the title and the count line.
     */
    private Integer indexCollectionAt(double mouseX, double mouseY) {
        for (int index = 0; index < series.size(); index++) {
            int x = PAGE_X[1] + (index % AlbumLayout.COLUMNS) * SLOT_STEP;
            int y = GRID_Y + (index / AlbumLayout.COLUMNS + 1) * SLOT_STEP;
            if (mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE)
                return series.get(index);
        }
        return null;
    }

    private static void drawArrow(GuiGraphics graphics, int x, int sourceY, boolean hovered) {
        // A hovered arrow takes its sprite from a different atlas column; sourceY picks the
        // previous or the next sprite.
        graphics.m_280163_(BACKGROUND, x, ARROW_Y, hovered ? 26.0F : 3.0F, sourceY, ARROW_WIDTH, ARROW_HEIGHT,
                ATLAS_WIDTH, ATLAS_HEIGHT);
    }

    private void drawBookmark(GuiGraphics graphics) {
        graphics.m_280163_(BACKGROUND, BOOKMARK_X, BOOKMARK_Y, BOOKMARK_SOURCE_X, BOOKMARK_SOURCE_Y,
                BOOKMARK_WIDTH, BOOKMARK_HEIGHT, ATLAS_WIDTH, ATLAS_HEIGHT);
        // Counts unlocked figures across every series; for example, 7 of 120 prints as "007/120".
        long found = FigureDefinitions.ALL.stream().filter(figure -> unlocked.contains(id(figure))).count();
        String count = String.format(Locale.ROOT, "%03d/%03d", found, FigureDefinitions.ALL.size());
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(260.0F, 31.0F, 0.0F);
        graphics.m_280168_().m_85841_(BADGE_SCALE, BADGE_SCALE, 1.0F);
        graphics.m_280056_(f_96547_, count, 0, 0, 0xFFFFFFFF, false);
        graphics.m_280168_().m_85849_();
    }

    private void playPageTurn() {
        f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_11713_, 1.0F));
    }

    /**
     * Only button 0 is handled here; other buttons and misses go to the superclass.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            float scale = bookScale();
            // Same screen-to-book mapping as the render pass, so clicks land where the hover
            // highlight was shown.
            double x = (mouseX - bookLeft(scale)) / scale;
            double y = (mouseY - bookTop(scale)) / scale;
            // The previous and next arrows sit at different x positions, so at most one can match.
            if (spread > 0 && overArrow(x, y, PREV_X)) {
                spread--;
                playPageTurn();
                return true;
            }
            if (spread < lastSpread() && overArrow(x, y, NEXT_X)) {
                spread++;
                playPageTurn();
                return true;
            }
            if (spread == 0) {
                Integer collection = indexCollectionAt(x, y);
                if (collection != null) {
                    // Turns the series' first layout page into a spread: a firstPage of 3 is page
                    // index 5, which is spread 2, on its right side.
                    spread = (layout.firstPage(collection) + 2) / 2;
                    playPageTurn();
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private FigureDefinitions.Definition drawPage(GuiGraphics graphics, int side, int pageIndex,
                                                  float mouseX, float mouseY) {
        // On the last spread of an odd page count the right-hand index is past the end, and that
        // side stays blank.
        if (pageIndex >= totalPages()) return null;
        FigureDefinitions.Definition hovered = null;
        if (pageIndex == 0) {
            drawCover(graphics, side);
        } else if (pageIndex == 1) {
            drawIndex(graphics, side, mouseX, mouseY);
        } else {
            hovered = drawCollectionPage(graphics, side, layout.pages().get(pageIndex - 2), mouseX, mouseY);
        }
        // Page numbers are shown starting from 1 and drawn on every existing page.
        drawCentered(graphics, Component.m_237113_(Integer.toString(pageIndex + 1)),
                PAGE_CENTER[side], PAGE_NUMBER_Y, 0xFF6D5038);
        return hovered;
    }

    private void drawCover(GuiGraphics graphics, int side) {
        drawFitted(graphics, Component.m_237113_("MineHeads").m_130940_(ChatFormatting.BOLD),
                PAGE_CENTER[side], 19, 114, 0xFF3A291C);
        // Uses the loaded mod container's version when it is present, and otherwise falls back to
        // MineHeads.VERSION.
        String version = ModList.get().getModContainerById("mineheads")
                .map(container -> container.getModInfo().getVersion().toString())
                .orElse(MineHeads.VERSION);
        drawFitted(graphics, Component.m_237113_(version), PAGE_CENTER[side], 29, 114, 0xFF6D5038);
        // Wraps the localized description at 104 pixels; at most 10 lines of 10 pixels fit, from y
        // 41 down to 131, above the page number at 158.
        List<FormattedCharSequence> lines = f_96547_.m_92923_(
                Component.m_237115_("album.mineheads.description"), 104);
        for (int index = 0; index < Math.min(COVER_TEXT_LINES, lines.size()); index++) {
            FormattedCharSequence line = lines.get(index);
            graphics.m_280649_(f_96547_, line, PAGE_CENTER[side] - f_96547_.m_92724_(line) / 2, 41 + index * 10,
                    0xFF3A291C, false);
        }
    }

    private void drawIndex(GuiGraphics graphics, int side, float mouseX, float mouseY) {
        drawFitted(graphics, Component.m_237115_("album.mineheads.index").m_130940_(ChatFormatting.BOLD),
                PAGE_CENTER[side], 19, 114, 0xFF3A291C);
        drawCentered(graphics, Component.m_237110_("album.mineheads.collection_count", series.size()),
                PAGE_CENTER[side], 29, 0xFF6D5038);
        for (int index = 0; index < series.size(); index++) {
            int collection = series.get(index);
            // Fills the grid row by row, starting one step below GRID_Y so the title lines stay
            // clear.
            int x = PAGE_X[side] + (index % AlbumLayout.COLUMNS) * SLOT_STEP;
            int y = GRID_Y + (index / AlbumLayout.COLUMNS + 1) * SLOT_STEP;
            boolean hover = mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE;
            graphics.m_280509_(x, y, x + SLOT_SIZE, y + SLOT_SIZE, hover ? 0xFFB45124 : 0x997F6247);
            graphics.m_280509_(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, 0x99FFFDF3);
            // The icon is the series' lowest-numbered figure, so every listed series must have at
            // least one figure.
            FigureDefinitions.Definition first = figuresBySeries.get(collection).get(0);
            graphics.m_280480_(new ItemStack(ModItems.FIGURES.get(first.id()).get()), x + 2, y + 2);
        }
    }

    private FigureDefinitions.Definition drawCollectionPage(GuiGraphics graphics, int side,
                                                            AlbumLayout.Page page, float mouseX, float mouseY) {
        FigureDefinitions.Definition hovered = null;
        // A heading entry takes a whole row and is drawn as text instead of a slot.
        for (AlbumLayout.Entry entry : page.entries()) {
            if (entry.isHeading()) {
                drawHeading(graphics, side, entry.collection(), entry.row());
                continue;
            }
            int slotX = PAGE_X[side] + entry.column() * SLOT_STEP;
            int slotY = GRID_Y + entry.row() * SLOT_STEP;
            graphics.m_280509_(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, 0x997F6247);
            graphics.m_280509_(slotX + 1, slotY + 1, slotX + SLOT_SIZE - 1, slotY + SLOT_SIZE - 1, 0x99FFFDF3);
            FigureDefinitions.Definition figure = figuresBySeries.get(entry.collection()).get(entry.figureIndex());
            boolean acquired = unlocked.contains(id(figure));
            // Looked up for every figure, but it only affects the icon and the star once the
            // figure is acquired.
            ChaseVariant variant = variants.getOrDefault(id(figure), ChaseVariant.NORMAL);
            if (acquired) {
                ItemStack stack = new ItemStack(ModItems.FIGURES.get(figure.id()).get());
                // Marks the stack with its variant before drawing, so the icon reflects the chase
                // variant.
                FigureItem.withVariant(stack, variant);
                graphics.m_280480_(stack, slotX + 2, slotY + 2);
            } else {
                // Unacquired slots show a "?" centered both ways; the vertical offset is (20 −
                // font height) / 2.
                drawCentered(graphics, Component.m_237113_("?"),
                        slotX + SLOT_SIZE / 2, slotY + (SLOT_SIZE - f_96547_.f_92710_) / 2, 0xFF766C61);
            }
            // The figure number is drawn on every slot, found or not, as a small badge in the
            // top-left corner.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(slotX + 2, slotY + 2, 0.0F);
            graphics.m_280168_().m_85841_(BADGE_SCALE, BADGE_SCALE, 1.0F);
            graphics.m_280056_(f_96547_, Integer.toString(figure.number()), 0, 0, 0xFFAAAAAA, false);
            graphics.m_280168_().m_85849_();
            if (acquired && variant != ChaseVariant.NORMAL) {
                String star = "★";
                graphics.m_280168_().m_85836_();
                // Right-aligns the scaled star 2 pixels inside the slot's right edge; a glyph 8
                // pixels wide takes 4.16 pixels after scaling.
                graphics.m_280168_().m_252880_(slotX + SLOT_SIZE - 2 - f_96547_.m_92895_(star) * BADGE_SCALE, slotY + 2, 0.0F);
                graphics.m_280168_().m_85841_(BADGE_SCALE, BADGE_SCALE, 1.0F);
                graphics.m_280056_(f_96547_, star, 0, 0, 0xFFE04747, false);
                graphics.m_280168_().m_85849_();
            }
            // When the mouse is over several slots, the last matching entry in the page's order
            // wins.
            if (mouseX >= slotX && mouseX < slotX + SLOT_SIZE
                    && mouseY >= slotY && mouseY < slotY + SLOT_SIZE) {
                hovered = figure;
            }
        }
        return hovered;
    }

    private void drawHeading(GuiGraphics graphics, int side, int collection, int row) {
        List<FigureDefinitions.Definition> figures = figuresBySeries.get(collection);
        // Counts found figures for this series only and shows them as "found / total" under the
        // series name.
        long found = figures.stream().filter(figure -> unlocked.contains(id(figure))).count();
        String profile = FigureDefinitions.COLLECTIONS.get(collection).profile()
                .toLowerCase(Locale.ROOT);
        // Headings use the same row grid as slots, with the name at y+1 and the count at y+11.
        int y = GRID_Y + row * SLOT_STEP;
        drawFitted(graphics, Component.m_237115_("collection.mineheads." + profile)
                .m_130940_(ChatFormatting.BOLD), PAGE_CENTER[side], y + 1, 114, 0xFF3A291C);
        drawCentered(graphics, Component.m_237113_(found + " / " + figures.size()),
                PAGE_CENTER[side], y + 11, 0xFF6D5038);
    }
}
