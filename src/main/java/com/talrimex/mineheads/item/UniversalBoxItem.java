/*
 * Repackaging item for placed figures. Used on an unboxed figure block, it replaces the block with
 * the default state of Blocks.f_50016_ and drops the same figure as a boxed stack. It also plays
 * the reward effect and grants the repackage advancement. Block edits, the drop and using up the
 * item happen only in the ServerLevel branch, and the result comes from m_19078_ on the level's
 * f_46443_ flag.
 */
package com.talrimex.mineheads.item;

import com.talrimex.mineheads.block.FigureBlock;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class UniversalBoxItem extends Item {
    public UniversalBoxItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        // Anything that is not a figure, and any figure already boxed, returns PASS so the use is
        // left to other handling.
        if (!(state.m_60734_() instanceof FigureBlock) || state.m_61143_(FigureBlock.BOXED)) {
            return InteractionResult.PASS;
        }

        if (level instanceof ServerLevel serverLevel) {
            // The stack is built before the block is removed, while the state and its variant can
            // still be read.
            ItemStack boxedFigure = FigureItem.boxed(FigureItem.fromState(state));
            // 35: update neighbours and clients, without dropping the block's own loot
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 35);
            Block.m_49840_(level, pos, boxedFigure);
            spawnPackagingEffect(serverLevel, pos);
            if (context.m_43723_() instanceof ServerPlayer serverPlayer) {
                awardRepackageAdvancement(serverPlayer);
            }

            // One item is used per repackage, unless there is no player or the player's ability
            // flag f_35937_ is set.
            if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) {
                context.m_43722_().m_41774_(1);
            }
        }

        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * Does nothing if the server has no advancement mineheads:repackage; otherwise it completes
     * that advancement's repackage_minehead criterion.
     */
    private static void awardRepackageAdvancement(ServerPlayer player) {
        Advancement advancement = player.f_8924_.m_129889_()
                .m_136041_(ResourceLocation.fromNamespaceAndPath("mineheads", "repackage"));
        if (advancement != null) {
            player.m_8960_().m_135988_(advancement, "repackage_minehead");
        }
    }

    /**
     * Centres the effect on the block horizontally, 0.40 above its base.
     */
    private static void spawnPackagingEffect(ServerLevel level, BlockPos pos) {
        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + 0.40D;
        double z = pos.m_123343_() + 0.5D;
        MineHeadRewardEffect.spawn(level, x, y, z);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.mineheads.universal_box.description").m_130940_(ChatFormatting.GRAY));
    }
}
