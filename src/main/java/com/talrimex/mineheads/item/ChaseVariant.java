/*
 * Lists the four figure variants, each with the name it serializes to and whether it glows, plus
 * lookups by name and by a roll from 0 to 99.
 */
package com.talrimex.mineheads.item;

import net.minecraft.util.StringRepresentable;

public enum ChaseVariant implements StringRepresentable {
    NORMAL("normal", false),
    APPEARANCE("chase_appearance", false),
    GLOW("chase_glow", true),
    BOTH("chase_both", true);

    private final String name;
    private final boolean glow;

    ChaseVariant(String name, boolean glow) {
        this.name = name;
        this.glow = glow;
    }

    @Override
    public String m_7912_() {
        return this.name;
    }

    public boolean glows() {
        return this.glow;
    }

    /**
     * Unknown or null names fall back to NORMAL instead of failing, so a missing tag reads as a
     * plain figure.
     */
    public static ChaseVariant parse(String name) {
        for (ChaseVariant variant : values()) {
            if (variant.name.equals(name)) {
                return variant;
            }
        }
        return NORMAL;
    }

    /**
     * Picks only among the three variants other than NORMAL; for example, roll 39 gives
     * APPEARANCE, 79 gives GLOW and 80 gives BOTH.
     */
    public static ChaseVariant fromRoll(int roll) {
        if (roll < 0 || roll >= 100) {
            throw new IllegalArgumentException("Roll must be 0..99");
        }
        if (roll < 40) return APPEARANCE; // 40%
        if (roll < 80) return GLOW; // 40%
        return BOTH; // 20%
    }
}
