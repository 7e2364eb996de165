// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level (host stand-in, stubs/).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    @Nullable
    private final MinecraftServer server;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private long dayTime;

    protected Level(boolean clientSide, @Nullable MinecraftServer server) {
        this.f_46443_ = clientSide;
        this.server = server;
    }

    public boolean m_5776_() { return f_46443_; }

    @Nullable
    public MinecraftServer m_7654_() { return server; }

    public long m_46468_() { return dayTime; }

    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursion) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        putState(pos, state);
        old.m_60753_(this, pos, state, (flags & 64) != 0);
        BlockEntity created = placeBlockEntity(pos, old, state);
        blockChanged(pos, old, state, flags);
        if (created != null) created.onLoad();
        // Only shape updates reach neighbours here, with no neighbour-change calls, client sync or
        // lighting as the real level does by flags.
        if ((flags & 16) == 0 && recursion > 0) {
            int passed = flags & -34;
            for (Direction direction : Direction.values()) {
                BlockPos neighbourPos = pos.m_121945_(direction);
                BlockState neighbour = m_8055_(neighbourPos);
                if (neighbour.m_60795_()) continue;
                BlockState updated = neighbour.m_60728_(direction.m_122424_(), state, this, neighbourPos, pos);
                if (updated == neighbour) continue;
                // passed never holds 32, so a neighbour that becomes air always drops.
                if (updated.m_60795_()) destroyBlock(neighbourPos, true, recursion - 1);
                else setBlock(neighbourPos, updated, passed, recursion - 1);
            }
        }
        return true;
    }

    protected void blockChanged(BlockPos pos, BlockState old, BlockState state, int flags) {
    }

    protected void putState(BlockPos pos, BlockState state) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    @Nullable
    protected BlockEntity placeBlockEntity(BlockPos pos, BlockState old, BlockState state) {
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null && state.m_155947_() && old.m_60734_() == state.m_60734_()) {
            existing.m_155250_(state);
            return null;
        }
        if (existing != null) m_46747_(pos);
        if (!state.m_155947_()) return null;
        BlockEntity created = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
        if (created == null) return null;
        created.m_142339_(this);
        blockEntities.put(pos, created);
        return created;
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.m_7651_();
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        return destroyBlock(pos, drop, 512);
    }

    /**
     * Always leaves air and plays no break effect, while the real method leaves the block's fluid,
     * so waterlogged blocks become water.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop, int recursion) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) Block.m_49881_(state, this, pos, m_7702_(pos));
        return setBlock(pos, Blocks.f_50016_.m_49966_(), 3, recursion);
    }

    /**
     * Empty here, while a real server sends the change to watching clients.
     */
    public void m_7260_(BlockPos pos, BlockState old, BlockState state, int flags) {
    }

    /**
     * A cancelled join event still adds the entity and returns true, unlike Forge, where
     * cancelling keeps it out.
     */
    public boolean m_7967_(Entity entity) {
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        entities.add(entity);
        return true;
    }

    public List<Entity> entities() { return entities; }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        sounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    public List<PlayedSound> sounds() { return sounds; }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    public ChunkSource m_7726_() { return new ChunkSource(this); }

    /**
     * Fixed values, while the real level takes its height range from the dimension type.
     */
    public int m_141937_() { return -64; }

    public int m_151559_() { return 24; }

    public int m_151568_(int sectionIndex) { return sectionIndex + (m_141937_() >> 4); }

    public Map<BlockPos, BlockState> blocks() { return blocks; }
}
