// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.WanderingTrader (host stand-in, stubs/).
package net.minecraft.world.entity.npc;

import net.minecraft.world.level.Level;

public class WanderingTrader extends AbstractVillager {
    public WanderingTrader(Level level) {
        super(level, "wandering_trader");
    }
}
