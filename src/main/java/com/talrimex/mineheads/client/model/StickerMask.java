/*
 * Lists the pixel rows covered by a round 16-row shape placed at fixed positions on a 256-unit
 * grid, scaled to the real texture size. Each Span is one texture row, given as a left x, a y and
 * a width.
 */
package com.talrimex.mineheads.client.model;

import java.util.ArrayList;
import java.util.List;

public final class StickerMask {

    public record Span(int x, int y, int width) {}

    private StickerMask() {}

    // Pixel width of each row of the round 16x16 sticker shape.
    private static final int[] ROW_WIDTHS = {6, 10, 12, 14, 14, 16, 16, 16, 16, 16, 16, 14, 14, 12, 10, 6};

    public static List<Span> create(final int textureWidth, final int textureHeight, final boolean both) {
        if (textureWidth <= 0 || textureHeight <= 0) {
            throw new IllegalArgumentException("Texture dimensions must be positive");
        }

        final List<Span> spans = new ArrayList<>();
        // When both is true the rows are built for two slot tops, otherwise only for 43.
        for (final int slotTop : both ? new int[] {26, 43} : new int[] {43}) {
            for (int row = 0; row < ROW_WIDTHS.length; row++) {
                // Integer scaling: on a 64-high texture, row 0 of slot 43 gives top 10 and bottom
                // 11, so one row. On a 16-high texture both are 2, so that row adds nothing.
                final int top = (slotTop + row) * textureHeight / 256;
                final int bottom = (slotTop + row + 1) * textureHeight / 256;
                final int centreLeft = 142 + (16 - ROW_WIDTHS[row]) / 2;
                final int centreRight = 142 + (16 + ROW_WIDTHS[row]) / 2;
                final int left = centreLeft * textureWidth / 256;
                final int right = centreRight * textureWidth / 256;
                // On narrow textures both edges can round to the same column, and such rows are
                // skipped.
                if (right <= left) {
                    continue;
                }

                for (int y = top; y < bottom; y++) {
                    spans.add(new Span(left, y, right - left));
                }
            }
        }
        return List.copyOf(spans);
    }
}
