/*
 * Declares which figures have chase variants and which variants each one offers, keyed by figure
 * id. ModBlocks checks at registration that every key here matches an id in FigureDefinitions.ALL,
 * and uses membership in this map to give a figure a ChaseFigureBlock instead of a plain figure
 * block. forVariant turns the map the other way round for a single variant.
 */
package com.talrimex.mineheads.registry;

import com.talrimex.mineheads.item.ChaseVariant;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChaseDefinitions {
    /**
     * Map.ofEntries throws at class load if a key repeats or a key or value is null, and Set.of
     * throws on a repeated variant within one entry. Each set here is either GLOW alone or
     * APPEARANCE, GLOW and BOTH together, so GLOW is present in every entry.
     */
    public static final Map<String, Set<ChaseVariant>> FIGURES = Map.ofEntries(
        Map.entry("figure-luffy", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-zoro", Set.of(ChaseVariant.GLOW)), Map.entry("figure-usopp", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-mario", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)), Map.entry("figure-link", Set.of(ChaseVariant.GLOW)),
        Map.entry("figure-blaziken", Set.of(ChaseVariant.GLOW)), Map.entry("figure-deoxysattack", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-cynthia", Set.of(ChaseVariant.GLOW)), Map.entry("figure-lucario", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-greninja", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-incineroar", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-gokublue", Set.of(ChaseVariant.GLOW)), Map.entry("figure-gogetassj4", Set.of(ChaseVariant.GLOW)),
        Map.entry("figure-gokublackrose", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-vegitoblue", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-eren", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)), Map.entry("figure-levi", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("large-figure-attacktitan", Set.of(ChaseVariant.GLOW)), Map.entry("large-figure-penitentone", Set.of(ChaseVariant.GLOW)),
        Map.entry("figure-hornet", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)), Map.entry("figure-shinchan", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-ultraheroe", Set.of(ChaseVariant.GLOW)), Map.entry("figure-axelblaze", Set.of(ChaseVariant.GLOW)),
        Map.entry("figure-shanks", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)), Map.entry("figure-enel", Set.of(ChaseVariant.GLOW)),
        Map.entry("figure-ace", Set.of(ChaseVariant.GLOW)), Map.entry("figure-trafalgar", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-doflamingo", Set.of(ChaseVariant.GLOW)), Map.entry("figure-tanjiro", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-zenitsu", Set.of(ChaseVariant.GLOW)), Map.entry("figure-inosuke", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-akaza", Set.of(ChaseVariant.GLOW)), Map.entry("figure-pussinboots", Set.of(ChaseVariant.GLOW)),
        Map.entry("figure-finn", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)), Map.entry("figure-jake", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)),
        Map.entry("figure-steve", Set.of(ChaseVariant.APPEARANCE, ChaseVariant.GLOW, ChaseVariant.BOTH)), Map.entry("figure-creeper", Set.of(ChaseVariant.GLOW))
    );

    private ChaseDefinitions() {
    }

    /**
     * Filters the entries whose set contains the variant and sorts their keys in natural string
     * order, which keeps the result stable even though Map.ofEntries has no defined iteration
     * order. Because every set holds GLOW, forVariant(GLOW) returns every key, while
     * forVariant(APPEARANCE) returns only the keys with the three-variant set. The returned list
     * is unmodifiable, and a null variant makes the immutable sets' contains throw
     * NullPointerException.
     */
    public static List<String> forVariant(ChaseVariant variant) {
        return FIGURES.entrySet().stream().filter(entry -> entry.getValue().contains(variant))
            .map(Map.Entry::getKey).sorted().toList();
    }
}
