/*
 * Registers the one block entity type used by display cases, valid on every wood variant of the
 * display-case block, and hands its deferred register to the mod event bus.
 */
package com.talrimex.mineheads.registry;

import com.talrimex.mineheads.block.entity.DisplayCaseBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "mineheads");

    /**
     * The supplier runs only when block entity types are being registered, and it calls get() on
     * every display-case block, so those blocks must already be registered at that point. The
     * valid-block array follows the unspecified iteration order of DISPLAY_CASES, which is
     * harmless because it is only a set of allowed blocks.
     */
    public static final RegistryObject<BlockEntityType<DisplayCaseBlockEntity>> DISPLAY_CASE =
        BLOCK_ENTITY_TYPES.register("display_case", () -> BlockEntityType.Builder.m_155273_(DisplayCaseBlockEntity::new,
            ModBlocks.DISPLAY_CASES.values().stream().map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));

    private ModBlockEntities() {
    }

    /**
     * Without this call the deferred entry never reaches the registry.
     */
    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITY_TYPES.register(modEventBus);
    }
}
