// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.Advancement (host stand-in, stubs/).
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final Set<String> criteria;

    public Advancement(ResourceLocation id, Set<String> criteria) {
        this.id = id;
        this.criteria = Set.copyOf(criteria);
    }

    public ResourceLocation getId() { return id; }
    public Set<String> getCriteria() { return criteria; }
}
