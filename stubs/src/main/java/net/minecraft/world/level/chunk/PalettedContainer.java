// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.PalettedContainer (host stand-in, stubs/).
package net.minecraft.world.level.chunk;

import java.util.Set;
import java.util.function.Predicate;

public class PalettedContainer<T> {
    private final Set<T> palette;

    public PalettedContainer(Set<T> palette) {
        this.palette = palette;
    }

    public boolean m_63109_(Predicate<T> predicate) {
        return palette.stream().anyMatch(predicate);
    }
}
