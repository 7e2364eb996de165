/*
 * Registers the codec for AddMineHeadLootModifier as a global loot modifier serializer named
 * add_minehead in the mineheads namespace, so loot modifier data naming it can be decoded. Nothing
 * is registered until register hands SERIALIZERS to an event bus, and ADD_MINEHEAD resolves only
 * after that.
 */
package com.talrimex.mineheads.registry;

import com.mojang.serialization.Codec;
import com.talrimex.mineheads.loot.AddMineHeadLootModifier;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModLootModifiers {

    private static final DeferredRegister<Codec<? extends IGlobalLootModifier>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "mineheads");

    public static final RegistryObject<Codec<AddMineHeadLootModifier>> ADD_MINEHEAD =
            SERIALIZERS.register("add_minehead", () -> AddMineHeadLootModifier.CODEC);

    private ModLootModifiers() {
    }

    public static void register(final IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }
}
