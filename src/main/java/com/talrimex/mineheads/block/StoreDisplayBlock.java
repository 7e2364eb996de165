package com.talrimex.mineheads.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The counter of a village store, one per display wood. It has no state of its own and drops
 * itself through its block loot table.
 */
public final class StoreDisplayBlock extends Block {
    public StoreDisplayBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
