/*
 * Groups chase figure names by the rare variant each supports, and decides whether a roll yields a
 * rare variant. Pools are fixed at construction.
 */
package com.talrimex.mineheads.loot;

import com.talrimex.mineheads.item.ChaseVariant;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChaseLootPool {
    private final Map<ChaseVariant, List<String>> pools;

    /**
     * For each variant except NORMAL, collects the names whose variant set contains it, sorted so
     * that a given index picks the same figure no matter how the map iterates. NORMAL always maps
     * to an empty list.
     */
    public ChaseLootPool(Map<String, Set<ChaseVariant>> chaseFigures) {
        pools = new EnumMap<>(ChaseVariant.class);
        for (ChaseVariant variant : ChaseVariant.values()) {
            pools.put(variant, variant == ChaseVariant.NORMAL ? List.of()
                    : chaseFigures.entrySet().stream()
                    .filter(entry -> entry.getValue().contains(variant))
                    .map(Map.Entry::getKey)
                    .sorted()
                    .toList());
        }
    }

    public List<String> figures(ChaseVariant variant) {
        return pools.get(variant);
    }

    /**
     * True only when APPEARANCE, GLOW and BOTH each have at least one figure. A rare pick from an
     * empty pool could not choose an index.
     */
    public boolean complete() {
        return !figures(ChaseVariant.APPEARANCE).isEmpty()
                && !figures(ChaseVariant.GLOW).isEmpty()
                && !figures(ChaseVariant.BOTH).isEmpty();
    }

    /**
     * Returns a rare variant chosen by the type roll when the chase roll succeeds and every
     * rare pool is populated; otherwise the normal variant.
     */
    public ChaseVariant variantForRoll(double chaseRoll, int typeRoll, double chaseChance) {
        // Roll and chance ranges are checked before use, so a bad config chance fails loudly
        // instead of silently skewing odds.
        if (chaseRoll < 0D || chaseRoll >= 1D) {
            throw new IllegalArgumentException("Chase roll must be in [0, 1)");
        }
        if (chaseChance < 0D || chaseChance > 1D) {
            throw new IllegalArgumentException("Chase chance must be in [0, 1]");
        }
        // The comparison is strict: with chance 0.05, a roll of 0.03 goes rare but 0.05 stays
        // NORMAL. A chance of 0 never goes rare.
        return chaseRoll < chaseChance && complete() ? ChaseVariant.fromRoll(typeRoll)
                : ChaseVariant.NORMAL;
    }
}
