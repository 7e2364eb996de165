/*
 * Defines a figure block whose state carries a ChaseVariant, which decides whether the block
 * glows. The variant is copied between item and block: placement reads it from the held stack, and
 * drops pass it back onto this block's own item. Blocks built with the large flag take their
 * outline from LargeFigureBlock, and the others take it from FigureBlock.
 */
package com.talrimex.mineheads.block;

import com.talrimex.mineheads.config.MineHeadsConfig;
import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class ChaseFigureBlock extends FigureBlock
{
    private final boolean large;
    public static final EnumProperty<ChaseVariant> VARIANT = EnumProperty.m_61587_("variant", ChaseVariant.class);

    public ChaseFigureBlock(BlockBehaviour.Properties blockProperties, double height)
    {
        this(blockProperties, height, false);
    }

    public ChaseFigureBlock(BlockBehaviour.Properties blockProperties, double height, boolean large)
    {
        // The light function given to the properties emits 8 for glowing variants;
        // getLightEmission below reports the configured level instead.
        super(blockProperties.m_60953_(state -> state.m_61143_(VARIANT).glows() ? 8 : 0), height);
        this.large = large;
        // New states default to the NORMAL variant until placement sets one.
        m_49959_(this.m_49966_().m_61124_(VARIANT, ChaseVariant.NORMAL));
    }

    @Override
    public boolean isLarge()
    {
        return large;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos)
    {
        return state.m_61143_(VARIANT).glows() ? MineHeadsConfig.glowLightLevel() : 0;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return large ? LargeFigureBlock.shape(state) : super.m_5940_(state, level, pos, context);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        // Calls the parent first so that FigureBlock's own properties stay in the definition
        // alongside VARIANT.
        super.m_7926_(builder);
        builder.m_61104_(VARIANT);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context)
    {
        // Keeps whatever state FigureBlock chose for placement and only adds the variant taken
        // from the stack being placed.
        return super.m_5573_(context).m_61124_(VARIANT, FigureItem.variant(context.m_43722_()));
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params)
    {
        List<ItemStack> drops = super.m_49635_(state, params);

        for (ItemStack drop : drops)
        {
            // Only drops that are this block's own item are handed the variant; any other loot
            // from the table passes through unchanged.
            if (drop.m_150930_(m_5456_()))
            {
                FigureItem.withVariant(drop, state.m_61143_(VARIANT));
            }
        }

        return drops;
    }
}
