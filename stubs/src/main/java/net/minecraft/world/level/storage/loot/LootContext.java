// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.LootContext (host stand-in, stubs/).
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootContext {
    private final RandomSource random;
    private final ResourceLocation queriedLootTableId;
    private final int lootingModifier;
    @Nullable
    private final Entity thisEntity;

    public LootContext(RandomSource random, ResourceLocation queriedLootTableId, int lootingModifier, @Nullable Entity thisEntity) {
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
        this.lootingModifier = lootingModifier;
        this.thisEntity = thisEntity;
    }

    public RandomSource m_230907_() {
        return random;
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }

    public int getLootingModifier() {
        return lootingModifier;
    }

    /**
     * Answers for one parameter only and gives null for every other, while the game returns
     * whatever its loot params hold.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T m_78953_(LootContextParam<T> param) {
        return param == LootContextParams.f_81455_ ? (T) thisEntity : null;
    }
}
