/*
 * Holds the static figure catalog, in which each Definition carries an id, a display name, a
 * series, a catalog number, a size flag and a shape height. A separate map ties each series to a
 * Collection holding a profile string and a color. The private factories build the id prefix and
 * fill in the defaults, so ALL is the one list that ModBlocks, ModItems and ModCreativeTabs walk,
 * in its order, to register blocks, items and tab entries. A Definition looks up its series in
 * COLLECTIONS on every call instead of storing the Collection.
 */
package com.talrimex.mineheads.registry;

import java.util.List;
import java.util.Map;

public final class FigureDefinitions {
    /**
     * Per-series data, and the color is carried as a plain int.
     */
    public record Collection(String profile, int color) {
    }

    /**
     * series is a key into COLLECTIONS, not a list index. In ALL, number rises by one per entry
     * across series boundaries, from 1 up to 103.
     */
    public record Definition(String id, String name, int series, int number, boolean large, double shapeHeight) {
        /**
         * Returns null when the series has no COLLECTIONS entry, and ModItems passes that null on
         * to FigureItem. Every series used in ALL is mapped.
         */
        public String profile() {
            Collection collection = COLLECTIONS.get(series);
            return collection == null ? null : collection.profile();
        }

        public int color() {
            Collection collection = COLLECTIONS.get(series);
            // Uses -1 as the missing-series marker because the result is a primitive int and
            // cannot be null.
            return collection == null ? -1 : collection.color();
        }
    }

    /**
     * Series 11 has no entry, so a Definition with series 11 would get a null profile and color
     * -1. A repeated series key makes Map.ofEntries throw at class load.
     */
    public static final Map<Integer, Collection> COLLECTIONS = Map.ofEntries(
        Map.entry(4, new Collection("OP1", 2248330)), Map.entry(5, new Collection("NI1", 15073298)),
        Map.entry(6, new Collection("PK1", 16174593)), Map.entry(7, new Collection("DB1", 15762234)),
        Map.entry(8, new Collection("AT1", 12030290)), Map.entry(9, new Collection("VG1", 10514368)),
        Map.entry(10, new Collection("AM1", 8769392)), Map.entry(12, new Collection("OP2", 13195910)),
        Map.entry(13, new Collection("DS1", 9060189)), Map.entry(14, new Collection("AN1", 7315154)),
        Map.entry(15, new Collection("MC1", 2263630))
    );

    /**
     * The order here is the block and item registration order and the creative tab order, and the
     * first element also supplies the tab icon, so reordering changes both. Each id must be unique
     * because it is used as both a map key and a registry name.
     */
    public static final List<Definition> ALL = List.of(
        figure("luffy", "Luffy", 4, 1), figure("zoro", "Zoro", 4, 2), figure("nami", "Nami", 4, 3),
        figure("usopp", "Usopp", 4, 4), figure("sanji", "Sanji", 4, 5), figure("chopper", "Chopper", 4, 6),
        figure("robin", "Robin", 4, 7), figure("franky", "Franky", 4, 8), figure("brook", "Brook", 4, 9),
        large("jimbe", "Jimbe", 4, 10), figure("mario", "Mario", 5, 11), figure("luigi", "Luigi", 5, 12),
        large("bowser", "Bowser", 5, 13), figure("link", "Link", 5, 14), figure("zelda", "Zelda", 5, 15),
        large("donkeykong", "Donkey Kong", 5, 16), figure("gengar", "Gengar", 6, 17), figure("mewtwo", "Mewtwo", 6, 18),
        figure("may", "May", 6, 19), figure("blaziken", "Blaziken", 6, 20), figure("deoxysattack", "Deoxys Attack", 6, 21, 6.0D),
        figure("dawn", "Dawn", 6, 22), figure("lopunny", "Lopunny", 6, 23), figure("cynthia", "Cynthia", 6, 24),
        figure("garchomp", "Garchomp", 6, 25), figure("lucario", "Lucario", 6, 26), figure("darkrai", "Darkrai", 6, 27, 6.0D),
        figure("n", "N", 6, 28), figure("greninja", "Greninja", 6, 29), figure("incineroar", "Incineroar", 6, 30),
        figure("gokublue", "Goku Blue", 7, 31), figure("majinvegeta", "Majin Vegeta", 7, 32), figure("trunks", "Trunks", 7, 33),
        figure("cell", "Cell", 7, 34), figure("majinbuu", "Majin Buu", 7, 35), figure("gogetassj4", "Gogeta SSJ4", 7, 36),
        figure("gokublackrose", "Goku Black Rose", 7, 37), figure("vegitoblue", "Vegito Blue", 7, 38),
        figure("jiren", "Jiren", 7, 39), large("gokuozaru", "Goku Ozaru", 7, 40), figure("eren", "Eren", 8, 41),
        figure("mikasa", "Mikasa", 8, 42), figure("levi", "Levi", 8, 43), large("attacktitan", "Attack Titan", 8, 44),
        large("warhammertitan", "Warhammer Titan", 8, 45), figure("armin", "Armin", 8, 46), large("armoredtitan", "Armored Titan", 8, 47),
        figure("kratos", "Kratos", 9, 48), figure("cloud", "Cloud", 9, 49), figure("trevor", "Trevor", 9, 50),
        figure("gordonfreeman", "Gordon Freeman", 9, 51), figure("amongus", "Among Us", 9, 52), large("penitentone", "Penitent One", 9, 53),
        figure("hollowknight", "Hollow Knight", 9, 54), figure("hornet", "Hornet", 9, 55), figure("isaac", "Isaac", 9, 56),
        figure("shinchan", "Shin Chan", 10, 57), figure("ultraheroe", "Ultraheroe", 10, 58), figure("kantam", "Kantam", 10, 59),
        figure("markevans", "Mark Evans", 10, 60), figure("axelblaze", "Axel Blaze", 10, 61), figure("byronlove", "Byron Love", 10, 62),
        figure("jotaro", "Jotaro", 10, 63), figure("dio", "Dio", 10, 64), figure("shanks", "Shanks", 12, 65),
        figure("coby", "Coby", 12, 66), figure("mihawk", "Mihawk", 12, 67), figure("crocodile", "Crocodile", 12, 68),
        figure("enel", "Enel", 12, 69, 6.0D), figure("ace", "Ace", 12, 70), large("edwardnewgate", "Edward Newgate", 12, 71),
        figure("teach", "Teach", 12, 72), figure("trafalgar", "Trafalgar", 12, 73), figure("sabo", "Sabo", 12, 74),
        figure("doflamingo", "Doflamingo", 12, 75), large("boundman", "Boundman", 12, 76), figure("katakuri", "Katakuri", 12, 77),
        large("loki", "Loki", 12, 78), figure("tanjiro", "Tanjiro", 13, 79), figure("nezuko", "Nezuko", 13, 80),
        figure("zenitsu", "Zenitsu", 13, 81), figure("inosuke", "Inosuke", 13, 82), figure("akaza", "Akaza", 13, 83),
        figure("tomioka", "Tomioka", 13, 84), figure("rengoku", "Rengoku", 13, 85), figure("uzui", "Uzui", 13, 86),
        figure("shinobu", "Shinobu", 13, 87), figure("muzan", "Muzan", 13, 88), figure("spongebob", "SpongeBob", 14, 89),
        figure("patrick", "Patrick", 14, 90), figure("sandycheeks", "Sandy Cheeks", 14, 91), figure("pussinboots", "Puss in Boots", 14, 92),
        figure("shrek", "Shrek", 14, 93), figure("finn", "Finn", 14, 94), figure("jake", "Jake", 14, 95),
        figure("carl", "Carl", 14, 96), figure("russell", "Russell", 14, 97), figure("steve", "Steve", 15, 98),
        figure("alex", "Alex", 15, 99), figure("creeper", "Creeper", 15, 100), figure("zombie", "Zombie", 15, 101),
        figure("skeleton", "Skeleton", 15, 102), large("enderman", "Enderman", 15, 103)
    );

    private FigureDefinitions() {
    }

    /**
     * Fills in the default shape height of 5.0. For example, figure("abc", "Abc", 4, 1) yields
     * Definition("figure-abc", "Abc", 4, 1, false, 5.0). The five-argument overload is called
     * directly only for entries that need 6.0.
     */
    private static Definition figure(String name, String displayName, int series, int number) {
        return figure(name, displayName, series, number, 5.0D);
    }

    private static Definition figure(String name, String displayName, int series, int number, double shapeHeight) {
        return new Definition("figure-" + name, displayName, series, number, false, shapeHeight);
    }

    /**
     * Always sets the large flag and a shape height of 10.0 and uses the "large-figure-" prefix,
     * so large("abc", ...) yields id large-figure-abc. Any ChaseDefinitions key for it must match
     * that prefix.
     */
    private static Definition large(String name, String displayName, int series, int number) {
        return new Definition("large-figure-" + name, displayName, series, number, true, 10.0D);
    }
}
