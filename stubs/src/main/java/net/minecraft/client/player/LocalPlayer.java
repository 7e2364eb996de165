// Stand-in for Minecraft 1.20.1's net.minecraft.client.player.LocalPlayer (host stand-in, stubs/).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) {
        super(level, "Player");
    }
}
