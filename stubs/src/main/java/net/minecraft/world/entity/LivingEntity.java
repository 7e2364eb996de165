// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity (host stand-in, stubs/).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;

    protected LivingEntity(Level level, String typeId, float bbHeight) {
        super(level, typeId, bbHeight);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }

    public List<ItemEntity> die(@Nullable Entity killer, int looting) {
        ResourceLocation table = ResourceLocation.fromNamespaceAndPath("minecraft", "entities/" + getTypeId());
        LootContext context = new LootContext(m_217043_(), table, looting, this);
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : LootModifierManager.roll(table, context)) {
            drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
        }
        m_146870_();
        // Cancellation of the event is never checked, so every drop is still added to the level,
        // while in Forge a canceled drops event stops the drops from spawning.
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops));
        drops.forEach(m_9236_()::m_7967_);
        return drops;
    }
}
