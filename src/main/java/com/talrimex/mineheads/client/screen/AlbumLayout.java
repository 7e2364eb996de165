/*
 * Packs collections, in the given order, onto pages of 6 rows by 5 columns. Each collection takes
 * a heading row followed by its figures five per row, and a page holds at most two collections.
 * pack walks the list once, closing the open page when it fills, and records the page index where
 * each heading lands. The result keeps immutable copies of the pages and that map.
 */
package com.talrimex.mineheads.client.screen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Greedy packing of figure collections onto album pages. */
final class AlbumLayout {
    static final int COLUMNS = 5;
    static final int ROWS = 6;

    /**
     * A heading entry has figureIndex -1 and column 0; figure entries carry their index within the
     * collection.
     */
    record Entry(int collection, int row, int column, int figureIndex) {
        boolean isHeading() { return figureIndex < 0; }
    }

    record Page(List<Entry> entries) { }

    private final List<Page> pages;
    private final Map<Integer, Integer> firstPages;

    private AlbumLayout(List<Page> pages, Map<Integer, Integer> firstPages) {
        this.pages = List.copyOf(pages);
        this.firstPages = Map.copyOf(firstPages);
    }

    List<Page> pages() { return pages; }

    int firstPage(int collection) { return firstPages.get(collection); }

    static AlbumLayout pack(List<Integer> collections,
            Map<Integer, Integer> sizes) {
        List<Page> pages = new ArrayList<>();
        Map<Integer, Integer> firstPages = new LinkedHashMap<>();
        List<Entry> current = new ArrayList<>();
        int row = 0;
        int onPage = 0;
        for (int collection : collections) {
            int size = sizes.getOrDefault(collection, 0);
            if (size < 0) {
                throw new IllegalArgumentException(
                        "Negative collection size: " + collection);
            }
            // One heading row plus the figure rows
            int rows = 1 + (size + COLUMNS - 1) / COLUMNS;
            // Size 7 gives 1 + 11/5 = 3 rows; 25 figures is the most that fit, giving 6 rows,
            // while 26 would need 7.
            if (rows > ROWS) {
                throw new IllegalArgumentException(
                        "Collection does not fit on one page: " + collection);
            }
            // A page closes after two collections or when the next would pass row 6: after a 3-row
            // collection, one needing 4 rows moves on. Since rows never exceeds ROWS, a fresh page
            // never closes empty.
            if (onPage == 2 || row + rows > ROWS) {
                pages.add(new Page(List.copyOf(current)));
                current.clear();
                row = 0;
                onPage = 0;
            }
            // pages.size() is the index the open page will get once added; a repeated collection
            // keeps its last page.
            firstPages.put(collection, pages.size());
            current.add(new Entry(collection, row++, 0, -1));
            for (int index = 0; index < size; index++) {
                current.add(new Entry(collection, row + index / COLUMNS,
                        index % COLUMNS, index));
            }
            // row has already moved past the heading, so adding rows - 1 skips the figure rows:
            // size 7 leaves row at 3.
            row += rows - 1;
            onPage++;
        }
        // Adds the last open page; an empty collections list yields no pages.
        if (!current.isEmpty()) pages.add(new Page(List.copyOf(current)));
        return new AlbumLayout(pages, firstPages);
    }
}
