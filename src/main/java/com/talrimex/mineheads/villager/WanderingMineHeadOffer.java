/*
 * Holds the decision logic for the wandering trader's figure offer, taking every random value as a
 * parameter so the outcome depends only on its inputs.
 */
package com.talrimex.mineheads.villager;

import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.loot.ChaseLootPool;

import java.util.List;

public final class WanderingMineHeadOffer {

    public static final double OFFER_CHANCE = 0.25D;
    public static final double CHASE_CHANCE = 0.02D;
    public static final int MAX_USES = 2;

    private WanderingMineHeadOffer() {
    }

    /**
     * Offers only when roll is below 0.25: a roll of 0.2 offers, a roll of exactly 0.25 does not.
     */
    public static boolean shouldOffer(final double roll) {
        return roll < OFFER_CHANCE;
    }

    public static Selection select(final ChaseLootPool chasePool, final List<String> normalIds,
            final double chaseRoll, final int typeRoll, final int figureRoll) {
        final ChaseVariant variant = chasePool.variantForRoll(chaseRoll, typeRoll, CHASE_CHANCE);
        // A NORMAL result draws from the caller's normal ids, any other variant from the chase
        // pool's figures for that variant.
        final List<String> candidates = variant == ChaseVariant.NORMAL ? normalIds : chasePool.figures(variant);
        if (candidates.isEmpty()) {
            throw new IllegalArgumentException("No MineHeads available for trade");
        }
        // floorMod keeps the index in range even for a negative figureRoll: -7 with 3 candidates
        // gives index 2.
        return new Selection(candidates.get(Math.floorMod(figureRoll, candidates.size())), variant);
    }

    public record Selection(String id, ChaseVariant variant) {
    }
}
