// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelReader (host stand-in, stubs/).
package net.minecraft.world.level;

public interface LevelReader extends BlockAndTintGetter {
}
