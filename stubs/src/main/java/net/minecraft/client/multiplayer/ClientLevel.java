// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientLevel (host stand-in, stubs/).
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true, null);
    }

    /**
     * Minecraft's ClientLevel has no such method.
     */
    public void copyBlock(BlockPos pos, BlockState state) {
        BlockState old = m_8055_(pos);
        if (old == state) return;
        putState(pos, state);
        BlockEntity created = placeBlockEntity(pos, old, state);
        if (created != null) created.onLoad();
    }
}
