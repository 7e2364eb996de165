/*
 * Registers the items: a BlockItem per display case and store display, a FigureItem per
 * FigureDefinitions.ALL entry bound to the block with the same id, and two standalone items,
 * universal box and album. Item names reuse the block names. The item suppliers call get() on
 * block RegistryObjects, so the blocks must be registered before the items are built.
 */
package com.talrimex.mineheads.registry;

import com.talrimex.mineheads.item.AlbumItem;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.item.UniversalBoxItem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mineheads");

    /**
     * Reading ModBlocks.DISPLAY_CASES triggers ModBlocks' static initialization first, so the
     * block maps exist before these items are registered.
     */
    public static final Map<String, RegistryObject<Item>> DISPLAY_CASES = registerBlockItems(ModBlocks.DISPLAY_CASES, "display_case");
    public static final Map<String, RegistryObject<Item>> STORE_DISPLAYS = registerBlockItems(ModBlocks.STORE_DISPLAYS, "store_display");
    public static final RegistryObject<Item> DISPLAY_CASE = DISPLAY_CASES.get("oak");
    public static final RegistryObject<Item> STORE_DISPLAY = STORE_DISPLAYS.get("oak");
    public static final Map<String, RegistryObject<Item>> FIGURES = registerFigures();

    public static final RegistryObject<Item> FIGURE_LUFFY = FIGURES.get("figure-luffy");

    public static final RegistryObject<Item> LARGE_FIGURE_JIMBE = FIGURES.get("large-figure-jimbe");
    public static final RegistryObject<Item> UNIVERSAL_BOX = ITEMS.register("universal_box",
        () -> new UniversalBoxItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ALBUM = ITEMS.register("album",
        () -> new AlbumItem(new Item.Properties().m_41487_(1)));

    private ModItems() {
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }

    private static Map<String, RegistryObject<Item>> registerBlockItems(Map<String, RegistryObject<Block>> blocks, String suffix) {
        Map<String, RegistryObject<Item>> items = new LinkedHashMap<>();
        // The name is wood + "_" + suffix, so "oak" with "display_case" gives oak_display_case,
        // the same name ModBlocks registered the block under. block.get() is deferred inside the
        // supplier until registry time.
        blocks.forEach((wood, block) -> items.put(wood, ITEMS.register(wood + "_" + suffix, () -> new BlockItem(block.get(), new Item.Properties()))));
        return Map.copyOf(items);
    }

    private static Map<String, RegistryObject<Item>> registerFigures() {
        Map<String, RegistryObject<Item>> items = new LinkedHashMap<>();
        for (FigureDefinitions.Definition definition : FigureDefinitions.ALL) {
            // Passes the block with the same id, a key string such as
            // item.mineheads.figure-abc.boxed, the catalog number, the large flag and the series
            // profile, which is null if the series has no COLLECTIONS entry.
            items.put(definition.id(), ITEMS.register(definition.id(), () -> new FigureItem(
                ModBlocks.FIGURES.get(definition.id()).get(), new Item.Properties(),
                "item.mineheads." + definition.id() + ".boxed", definition.number(),
                definition.large(), definition.profile())));
        }
        return Map.copyOf(items);
    }
}
