/*
 * Block item for figures whose stack data can carry two values under BlockStateTag: a chase
 * variant and a boxed marker. Static helpers turn placed block states into stacks and add or strip
 * each value, deleting tags left empty. They also keep the count within 16 for loose stacks and 1
 * for boxed ones. The display name and tooltip read the same values, so a boxed stack shows its
 * own name and a mint condition line.
 */
package com.talrimex.mineheads.item;

import com.talrimex.mineheads.block.ChaseFigureBlock;
import com.talrimex.mineheads.block.FigureBlock;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FigureItem extends BlockItem {
    public static final int NORMAL_MAX_STACK_SIZE = 16;
    public static final int BOXED_MAX_STACK_SIZE = 1;
    public static final String BLOCK_STATE_TAG = "BlockStateTag";
    public static final String BOXED_TAG_KEY = "boxed";
    private final String boxedTranslationKey;
    private final int seriesNumber;
    private final boolean large;
    /**
     * May be null, in which case the tooltip has no collection line.
     */
    private final String collectionProfile;

    public FigureItem(Block block, Properties properties, String boxedTranslationKey, int seriesNumber, boolean large, String collectionProfile) {
        super(block, properties.m_41487_(NORMAL_MAX_STACK_SIZE));
        this.boxedTranslationKey = boxedTranslationKey;
        this.seriesNumber = seriesNumber;
        this.large = large;
        this.collectionProfile = collectionProfile;
    }

    /**
     * Boxed stacks cap at 1 and others at 16, the same limits normalizeStackLimit enforces.
     */
    @Override
    public int getMaxStackSize(ItemStack stack) {
        return isBoxed(stack) ? BOXED_MAX_STACK_SIZE : NORMAL_MAX_STACK_SIZE;
    }

    /**
     * Only items whose block is a ChaseFigureBlock carry a variant; all other stacks, and any
     * stack without BlockStateTag, read as NORMAL.
     */
    public static ChaseVariant variant(ItemStack stack) {
        if (!(stack.m_41720_() instanceof FigureItem figure) || !(figure.m_40614_() instanceof ChaseFigureBlock)) {
            return ChaseVariant.NORMAL;
        }

        CompoundTag blockTag = stack.m_41737_(BLOCK_STATE_TAG);
        return blockTag == null ? ChaseVariant.NORMAL : ChaseVariant.parse(blockTag.m_128461_("variant"));
    }

    /**
     * Edits the stack in place and returns the same instance. Setting NORMAL removes the variant
     * key, then BlockStateTag if it is left empty, then the whole tag if that is left empty. Items
     * that are not chase figures pass through untouched.
     */
    public static ItemStack withVariant(ItemStack stack, ChaseVariant variant) {
        if (!(stack.m_41720_() instanceof FigureItem figure) || !(figure.m_40614_() instanceof ChaseFigureBlock)) {
            return stack;
        }

        CompoundTag blockTag = stack.m_41698_(BLOCK_STATE_TAG);
        if (variant == ChaseVariant.NORMAL) {
            blockTag.m_128473_("variant");
            if (blockTag.m_128456_()) {
                stack.m_41783_().m_128473_(BLOCK_STATE_TAG);
            }
            if (stack.m_41783_().m_128456_()) {
                stack.m_41751_(null);
            }
        } else {
            blockTag.m_128359_("variant", variant.m_7912_());
        }
        return stack;
    }

    /**
     * Builds a stack from a placed figure's state: the block's item, plus the variant when the
     * state has that property, boxed when BOXED is true.
     */
    public static ItemStack fromState(BlockState state) {
        ItemStack stack = new ItemStack(state.m_60734_().m_5456_());
        if (state.m_61138_(ChaseFigureBlock.VARIANT)) {
            withVariant(stack, state.m_61143_(ChaseFigureBlock.VARIANT));
        }

        if (state.m_61143_(FigureBlock.BOXED)) {
            return boxed(stack);
        }
        return stack;
    }

    public static ItemStack boxed(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return stack;
        }

        // The value is written as the string "true", which isBoxed accepts in any letter case.
        CompoundTag blockTag = stack.m_41698_(BLOCK_STATE_TAG);
        blockTag.m_128359_(BOXED_TAG_KEY, "true");
        // The stack may hold more than one item at this point, so the count is cut to the boxed
        // limit.
        normalizeStackLimit(stack);
        return stack;
    }

    /**
     * Mirrors boxed: it drops the boxed key, then BlockStateTag and the whole tag if either is
     * left empty, but leaves the count as it is.
     */
    public static ItemStack unboxed(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return stack;
        }

        CompoundTag tag = stack.m_41783_();
        // 10 is the compound tag type id
        if (tag != null && tag.m_128425_(BLOCK_STATE_TAG, 10)) {
            CompoundTag blockTag = tag.m_128469_(BLOCK_STATE_TAG);
            blockTag.m_128473_(BOXED_TAG_KEY);
            if (blockTag.m_128456_()) {
                tag.m_128473_(BLOCK_STATE_TAG);
            }
            if (tag.m_128456_()) {
                stack.m_41751_(null);
            }
        }

        return stack;
    }

    /**
     * Empty or null stacks, and stacks without a compound BlockStateTag or the boxed key, are not
     * boxed. The strings "true" and "false" in any case are decided directly, and any other value
     * falls to m_128471_ on the same key.
     */
    public static boolean isBoxed(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }

        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128425_(BLOCK_STATE_TAG, 10)) {
            return false;
        }

        CompoundTag blockTag = tag.m_128469_(BLOCK_STATE_TAG);
        if (!blockTag.m_128441_(BOXED_TAG_KEY)) {
            return false;
        }

        String value = blockTag.m_128461_(BOXED_TAG_KEY);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return blockTag.m_128471_(BOXED_TAG_KEY);
    }

    /**
     * Only lowers the count: a boxed stack of 5 becomes 1 and the other 4 are dropped, not split
     * off, while a loose stack of 5 stays as it is.
     */
    public static ItemStack normalizeStackLimit(ItemStack stack) {
        if (stack == null || stack.m_41619_() || !(stack.m_41720_() instanceof FigureItem)) {
            return stack;
        }

        int maxStackSize = isBoxed(stack) ? BOXED_MAX_STACK_SIZE : NORMAL_MAX_STACK_SIZE;
        if (stack.m_41613_() > maxStackSize) {
            stack.m_41764_(maxStackSize);
        }
        return stack;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return isBoxed(stack) ? Component.m_237115_(this.boxedTranslationKey) : super.m_7626_(stack);
    }

    /**
     * Lines come in a fixed order: variant (only if not NORMAL), collection, series number, mint
     * condition when boxed, then the display case note for large figures.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        ChaseVariant variant = variant(stack);
        if (variant != ChaseVariant.NORMAL) {
            tooltip.add(Component.m_237115_("tooltip.mineheads." + variant.m_7912_()).m_130940_(ChatFormatting.GOLD));
        }
        // Lower-casing lets the profile map to its translation key whatever case it was given in.
        if (collectionProfile != null) {
            tooltip.add(Component.m_237115_("collection.mineheads." + collectionProfile.toLowerCase())
                    .m_130940_(ChatFormatting.GREEN));
        }

        // Zero-padded to three digits, so 7 shows as #007 and 1234 as #1234.
        tooltip.add(Component.m_237113_("#%03d".formatted(this.seriesNumber))
                .m_130940_(ChatFormatting.GREEN));

        if (isBoxed(stack)) {
            tooltip.add(Component.m_237115_("tooltip.mineheads.mint_condition").m_130940_(ChatFormatting.AQUA));
        }
        if (this.large) {
            tooltip.add(Component.m_237115_("tooltip.mineheads.requires_empty_display_case")
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC));
        }
    }
}
