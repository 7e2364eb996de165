/*
 * Adds Mine Heads rewards to loot tables as a global loot modifier. Each roll first may add a
 * universal box on its own chance, then looks up a per-table rule from MineHeadsConfig and may add
 * one or two figures. Each figure gets a variant from the shared CHASE_POOL and may come boxed.
 * Tables without a rule, and mob kills from spawners when the config forbids them, get no figures.
 */
package com.talrimex.mineheads.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.talrimex.mineheads.MineHeads;
import com.talrimex.mineheads.config.MineHeadsConfig;
import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.ChaseDefinitions;
import com.talrimex.mineheads.registry.ModItems;
import com.talrimex.mineheads.registry.ModLootModifiers;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.NotNull;

public final class AddMineHeadLootModifier extends LootModifier {
    /**
     * Built once when the class loads from ChaseDefinitions.FIGURES and shared by every roll, so
     * it never sees later changes to those definitions.
     */
    private static final ChaseLootPool CHASE_POOL = createChasePool();

    private static ChaseLootPool createChasePool() {
        ChaseLootPool pool = new ChaseLootPool(ChaseDefinitions.FIGURES);
        // If definitions exist but one rare pool is empty, complete() is false and variantForRoll
        // can only return NORMAL, so every figure is normal.
        if (!ChaseDefinitions.FIGURES.isEmpty() && !pool.complete()) {
            MineHeads.LOGGER.warn("Chase disabled: appearance, glow and both must each have a nonempty pool; rewards remain normal.");
        }
        return pool;
    }

    /**
     * The codec reads only the standard loot conditions; this modifier has no fields of its own.
     */
    public static final Codec<AddMineHeadLootModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .apply(inst, AddMineHeadLootModifier::new));

    public AddMineHeadLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        // This roll is independent of the figure rule below. A chance of zero or less draws no
        // random number at all.
        double universalBoxChance = MineHeadsConfig.universalBoxChance(context.getQueriedLootTableId());
        if (universalBoxChance > 0.0D && context.m_230907_().m_188500_() < universalBoxChance) {
            loot.add(new ItemStack(ModItems.UNIVERSAL_BOX.get()));
        }

        // Loot tables without a rule only get the universal box roll.
        MineHeadsConfig.LootRule rule = MineHeadsConfig.lootRule(context.getQueriedLootTableId()).orElse(null);
        // This only applies to the two mob profiles. Returning here keeps any universal box
        // already added but skips all figure rolls.
        if (rule != null && (rule.profile() == MineHeadsConfig.LootProfile.COMMON_MOB
                || rule.profile() == MineHeadsConfig.LootProfile.ELITE_MOB) && !MineHeadsConfig.allowSpawnerMobDrops()
                && SpawnerMobTracker.isSpawnerMob(context.m_78953_(LootContextParams.f_81455_))) {
            return loot;
        }
        // Chest rules keep their configured chances. Other profiles are passed with the looting
        // level through MineHeadsConfig.withLooting.
        if (rule != null && rule.profile() != MineHeadsConfig.LootProfile.CHEST) {
            rule = MineHeadsConfig.withLooting(rule, context.getLootingModifier());
        }
        // The second figure is rolled only after the first succeeds. With chance 0.1 and
        // secondChance 0.5, two figures drop with probability 0.1 × 0.5 = 0.05.
        if (rule != null && context.m_230907_().m_188500_() < rule.chance()) {
            addRandomFigure(loot, context, rule);
            if (rule.secondChance() > 0D && context.m_230907_().m_188500_() < rule.secondChance()) {
                addRandomFigure(loot, context, rule);
            }
        }
        return loot;
    }

    private static void addRandomFigure(ObjectArrayList<ItemStack> loot, LootContext context,
            MineHeadsConfig.LootRule rule) {
        // An empty registry adds nothing, but the caller's loot is still returned.
        List<RegistryObject<Item>> figureItems = List.copyOf(ModItems.FIGURES.values());
        if (figureItems.isEmpty()) return;
        double chaseRoll = context.m_230907_().m_188500_();
        double chaseChance = rule.chaseChance();

        // The type roll is drawn only when the chase will succeed. Otherwise 0 is passed and
        // ignored, since variantForRoll then returns NORMAL. A rule chaseChance outside [0, 1]
        // makes variantForRoll throw.
        ChaseVariant variant = CHASE_POOL.variantForRoll(
                chaseRoll,
                chaseRoll < chaseChance && CHASE_POOL.complete()
                        ? context.m_230907_().m_188503_(100) : 0,
                chaseChance);
        Item figure;
        if (variant == ChaseVariant.NORMAL) {
            // Normal figures are picked uniformly from every registered figure.
            figure = figureItems.get(context.m_230907_().m_188503_(figureItems.size())).get();
        } else {
            // Rare figures come only from that variant's sorted name pool. Those names must be
            // keys of ModItems.FIGURES for the lookup below.
            List<String> rareCandidates = CHASE_POOL.figures(variant);
            String selected = rareCandidates.get(context.m_230907_().m_188503_(rareCandidates.size()));
            figure = ModItems.FIGURES.get(selected).get();
        }
        ItemStack stack = new ItemStack(figure);
        FigureItem.withVariant(stack, variant);
        // Common and elite mob drops are boxed one time in four; chest and any other profile one
        // time in three.
        double boxChance = rule.profile() != MineHeadsConfig.LootProfile.COMMON_MOB
                && rule.profile() != MineHeadsConfig.LootProfile.ELITE_MOB ? 1D / 3D : 0.25D;
        if (context.m_230907_().m_188500_() < boxChance) {
            FigureItem.boxed(stack);
        }
        loot.add(stack);
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return ModLootModifiers.ADD_MINEHEAD.get();
    }
}
