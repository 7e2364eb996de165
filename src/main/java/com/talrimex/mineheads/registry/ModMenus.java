/*
 * Registers one menu type, display_case, whose menus are built by DisplayCaseMenu::new through
 * IForgeMenuType.create, so the client-side constructor also receives the extra buffer data sent
 * when the menu opens. DISPLAY_CASE resolves only after register has handed MENU_TYPES to an event
 * bus.
 */
package com.talrimex.mineheads.registry;

import com.talrimex.mineheads.inventory.DisplayCaseMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {

    private static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "mineheads");

    public static final RegistryObject<MenuType<DisplayCaseMenu>> DISPLAY_CASE = MENU_TYPES.register(
            "display_case", () -> IForgeMenuType.create(DisplayCaseMenu::new));

    private ModMenus() {
    }

    public static void register(final IEventBus eventBus) {
        MENU_TYPES.register(eventBus);
    }
}
