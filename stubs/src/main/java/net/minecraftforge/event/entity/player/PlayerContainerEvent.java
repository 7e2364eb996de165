// Stand-in for Forge 47's net.minecraftforge.event.entity.player.PlayerContainerEvent (host stand-in, stubs/).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/**
 * No container is carried, unlike Forge's getContainer().
 */
public class PlayerContainerEvent extends PlayerEvent {
    public PlayerContainerEvent(Player player) {
        super(player);
    }

    public static class Close extends PlayerContainerEvent {
        public Close(Player player) {
            super(player);
        }
    }
}
