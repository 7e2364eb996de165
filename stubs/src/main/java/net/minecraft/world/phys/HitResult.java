// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.HitResult (host stand-in, stubs/).
package net.minecraft.world.phys;

public abstract class HitResult {
}
