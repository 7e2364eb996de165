// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.LevelChunk (host stand-in, stubs/).
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk {
    private final LevelChunkSection[] sections;

    public LevelChunk(Level level, int chunkX, int chunkZ) {
        // Reads the level's blocks once, so later changes to the level do not reach this chunk.
        int count = level.m_151559_();
        int minSection = level.m_151568_(0);
        Map<Integer, Map<BlockPos, BlockState>> bySection = new HashMap<>();
        for (Map.Entry<BlockPos, BlockState> entry : level.blocks().entrySet()) {
            BlockPos pos = entry.getKey();
            int index = (pos.m_123342_() >> 4) - minSection;
            if (pos.m_123341_() >> 4 == chunkX && pos.m_123343_() >> 4 == chunkZ && index >= 0 && index < count) {
                bySection.computeIfAbsent(index, i -> new HashMap<>()).put(pos, entry.getValue());
            }
        }
        sections = new LevelChunkSection[count];
        for (int index = 0; index < count; index++) {
            sections[index] = new LevelChunkSection(chunkX << 4, (minSection + index) << 4, chunkZ << 4,
                    bySection.getOrDefault(index, Map.of()));
        }
    }

    public LevelChunkSection[] m_7103_() { return sections; }
}
