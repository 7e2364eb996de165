// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.ChunkSource (host stand-in, stubs/).
package net.minecraft.world.level.chunk;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;

public class ChunkSource {
    private final Level level;

    public ChunkSource(Level level) {
        this.level = level;
    }

    /**
     * Always returns a new chunk, ignoring status and load; the game returns null for an unloaded
     * chunk when load is false.
     */
    @Nullable
    public LevelChunk m_7587_(int chunkX, int chunkZ, ChunkStatus status, boolean load) {
        return new LevelChunk(level, chunkX, chunkZ);
    }
}
