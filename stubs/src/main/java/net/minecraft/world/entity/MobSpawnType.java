// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.MobSpawnType (host stand-in, stubs/).
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, CHUNK_GENERATION, SPAWNER, STRUCTURE, BREEDING, MOB_SUMMONED, EVENT, CONVERSION, SPAWN_EGG, COMMAND
}
