// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel (host stand-in, stubs/).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final List<SentParticles> particles = new ArrayList<>();
    @Nullable
    private ClientLevel clientCopy;

    public ServerLevel(MinecraftServer server) {
        super(false, server);
    }

    public void setClientCopy(@Nullable ClientLevel clientCopy) {
        this.clientCopy = clientCopy;
    }

    @Override
    protected void blockChanged(BlockPos pos, BlockState old, BlockState state, int flags) {
        if (clientCopy != null) clientCopy.copyBlock(pos, state);
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState old, BlockState state, int flags) {
        if (clientCopy == null) return;
        BlockEntity server = m_7702_(pos);
        BlockEntity client = clientCopy.m_7702_(pos);
        if (server != null && client != null && server.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) {
            client.onDataPacket(null, packet);
        }
    }

    /**
     * Records the call and always returns 1; Minecraft returns how many players received the
     * particles.
     */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(options, x, y, z, count, dx, dy, dz, speed));
        return 1;
    }

    public List<SentParticles> particles() { return particles; }

    public record SentParticles(ParticleOptions options, double x, double y, double z, int count,
                                double dx, double dy, double dz, double speed) {
    }
}
