/*
 * Registers a single creative tab and fills it in a fixed order. First come the display cases and
 * the store displays in DISPLAY_WOODS order, then the universal box and the album. Each figure in
 * ALL follows, with its plain item and then a boxed stack. The first figure's item serves as the
 * icon.
 */
package com.talrimex.mineheads.registry;

import com.talrimex.mineheads.item.FigureItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    private static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(Registries.f_279569_, "mineheads");

    public static final RegistryObject<CreativeModeTab> MINEHEADS_TAB = CREATIVE_MODE_TABS.register("mineheads",
        () -> CreativeModeTab.builder()
        .m_257941_(Component.m_237115_("itemGroup.mineheads"))
        .m_257737_(() -> ModItems.FIGURES.get(FigureDefinitions.ALL.get(0).id()).get().m_7968_())
        .m_257501_((parameters, output) -> {
            // Walks DISPLAY_WOODS instead of the item maps because those maps come from Map.copyOf
            // and have no defined order.
            ModBlocks.DISPLAY_WOODS.forEach(wood -> output.m_246326_(ModItems.DISPLAY_CASES.get(wood).get()));
            ModBlocks.DISPLAY_WOODS.forEach(wood -> output.m_246326_(ModItems.STORE_DISPLAYS.get(wood).get()));
            output.m_246326_(ModItems.UNIVERSAL_BOX.get());
            output.m_246326_(ModItems.ALBUM.get());
            for (FigureDefinitions.Definition definition : FigureDefinitions.ALL) {
                Item item = ModItems.FIGURES.get(definition.id()).get();
                output.m_246326_(item);
                // Adds each figure twice: once as the item and once as the stack that
                // FigureItem.boxed returns for a fresh one-count stack of it.
                output.m_246342_(FigureItem.boxed(new ItemStack(item)));
            }
        })
        .m_257652_());

    private ModCreativeTabs() {
    }

    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
