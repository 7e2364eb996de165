// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.Advancement (host stand-in, stubs/).
package net.minecraft.advancements;

import java.util.Set;

public class Advancement {
    private final Set<String> criteria;

    public Advancement(Set<String> criteria) {
        this.criteria = Set.copyOf(criteria);
    }

    public Set<String> getCriteria() { return criteria; }
}
