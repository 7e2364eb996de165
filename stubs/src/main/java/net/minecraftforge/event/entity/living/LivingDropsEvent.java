// Stand-in for Forge 47's net.minecraftforge.event.entity.living.LivingDropsEvent (host stand-in, stubs/).
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

public class LivingDropsEvent extends LivingEvent {
    private final Collection<ItemEntity> drops;
    private final int lootingLevel;

    public LivingDropsEvent(LivingEntity entity, Collection<ItemEntity> drops, int lootingLevel) {
        super(entity);
        this.drops = drops;
        this.lootingLevel = lootingLevel;
    }

    public Collection<ItemEntity> getDrops() {
        return drops;
    }

    public int getLootingLevel() {
        return lootingLevel;
    }
}
