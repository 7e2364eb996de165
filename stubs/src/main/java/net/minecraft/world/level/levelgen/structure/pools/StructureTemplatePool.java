// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool (host stand-in, stubs/).
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

public class StructureTemplatePool {
    public List<Pair<StructurePoolElement, Integer>> f_210559_; // private final in the game: the mod's access transformer widens it (public-f)
    public final ObjectArrayList<StructurePoolElement> f_210560_ = new ObjectArrayList<>(); // private final in the game: the mod's access transformer widens it (public)
    public int f_210562_ = Integer.MIN_VALUE; // private in the game: the mod's access transformer widens it (public)

    public StructureTemplatePool() {
        this(List.of());
    }

    public StructureTemplatePool(List<Pair<StructurePoolElement, Integer>> rawTemplates) {
        this.f_210559_ = rawTemplates;
        for (Pair<StructurePoolElement, Integer> entry : rawTemplates) {
            for (int i = 0; i < entry.getSecond(); i++) f_210560_.add(entry.getFirst());
        }
    }

    public enum Projection {
        TERRAIN_MATCHING, RIGID
    }
}
