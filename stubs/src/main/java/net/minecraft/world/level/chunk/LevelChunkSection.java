// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.LevelChunkSection (host stand-in, stubs/).
package net.minecraft.world.level.chunk;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private final int originX, originY, originZ;
    private final Map<BlockPos, BlockState> blocks;
    private final PalettedContainer<BlockState> states;

    public LevelChunkSection(int originX, int originY, int originZ, Map<BlockPos, BlockState> blocks) {
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.blocks = blocks;
        Set<BlockState> palette = new HashSet<>(blocks.values());
        palette.add(Blocks.f_50016_.m_49966_());
        this.states = new PalettedContainer<>(palette);
    }

    /**
     * True only with no entries at all; the game instead counts non-air blocks.
     */
    public boolean m_188008_() { return blocks.isEmpty(); }

    public BlockState m_62982_(int x, int y, int z) {
        return blocks.getOrDefault(new BlockPos(originX + x, originY + y, originZ + z), Blocks.f_50016_.m_49966_());
    }

    public PalettedContainer<BlockState> m_63019_() { return states; }
}
