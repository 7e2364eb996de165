// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.RenderShape (host stand-in, stubs/).
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    MODEL
}
