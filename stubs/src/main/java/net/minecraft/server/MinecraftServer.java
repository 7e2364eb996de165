// Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer (host stand-in, stubs/).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    public final List<ServerLevel> levels = new ArrayList<>();
    public final List<ServerPlayer> players = new ArrayList<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private int tickCount;

    public int m_129921_() { return tickCount; }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public RegistryAccess m_206579_() { return registryAccess; }

    /**
     * Only advances the counter that m_129921_ reports; Minecraft's tick runs the whole server.
     */
    public void tick() { tickCount++; }
}
