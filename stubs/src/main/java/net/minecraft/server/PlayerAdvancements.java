// Stand-in for Minecraft 1.20.1's net.minecraft.server.PlayerAdvancements (host stand-in, stubs/).
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;

public class PlayerAdvancements {
    private final Map<Advancement, Set<String>> awarded = new HashMap<>();

    /**
     * Only records the criterion, with none of Minecraft's reward granting or progress saving.
     */
    public boolean m_135988_(Advancement advancement, String criterion) {
        return advancement.getCriteria().contains(criterion)
                && awarded.computeIfAbsent(advancement, a -> new LinkedHashSet<>()).add(criterion);
    }

    public Set<String> awarded(Advancement advancement) {
        return Set.copyOf(awarded.getOrDefault(advancement, Set.of()));
    }
}
