// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.BlockAndTintGetter (host stand-in, stubs/).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    default int m_45517_(LightLayer layer, BlockPos pos) {
        return layer == LightLayer.SKY ? 15 : m_8055_(pos).getLightEmission(this, pos);
    }
}
