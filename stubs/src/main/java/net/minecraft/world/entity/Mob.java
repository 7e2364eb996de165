// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Mob (host stand-in, stubs/).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(Level level, String typeId) {
        super(level, typeId, 1.95F);
    }
}
