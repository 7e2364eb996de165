// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.BlockItem (host stand-in, stubs/).
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() {
        return block;
    }

    @Override
    public String m_5524_() {
        return descriptionId("block", ForgeRegistries.BLOCKS.getKey(block));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return m_40576_(new BlockPlaceContext(context));
    }

    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) {
            return InteractionResult.FAIL;
        }
        Level level = context.m_43725_();
        BlockState state = block.m_5573_(context);
        // Only survival is checked, while Minecraft also requires the spot to be free of colliding
        // entities.
        if (state == null || !state.m_60710_(level, context.m_8083_())) {
            return InteractionResult.FAIL;
        }
        ItemStack stack = context.m_43722_();
        state = withStateTag(state, stack.m_41737_("BlockStateTag"));
        if (!level.m_7731_(context.m_8083_(), state, 11)) {
            return InteractionResult.FAIL;
        }
        Player player = context.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        // Unlike Minecraft, placing here sets no block entity data, calls no placed-by hook on the
        // block and plays no place sound.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    private static BlockState withStateTag(BlockState state, CompoundTag stateTag) {
        if (stateTag == null) {
            return state;
        }
        for (String name : stateTag.m_128431_()) {
            Property<?> property = state.m_60734_().m_49965_().m_61081_(name);
            Tag value = stateTag.m_128423_(name);
            if (property != null && value != null) {
                state = withValue(state, property, value.m_7916_());
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
        Optional<T> parsed = property.m_6215_(value);
        return parsed.isPresent() ? state.m_61124_(property, parsed.get()) : state;
    }
}
