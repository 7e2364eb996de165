/*
 * Registers every block under the mineheads namespace: a display case and a store display for each
 * wood, plus one block per FigureDefinitions.ALL entry. The class of each figure block depends on
 * the large flag and on whether ChaseDefinitions lists the figure. Static initializers run in
 * textual order, so the wood maps exist before DISPLAY_CASE and STORE_DISPLAY read them. The chase
 * catalog is also checked against the figure ids before any figure is registered. displayWood maps
 * a placed display case back to its wood name.
 */
package com.talrimex.mineheads.registry;

import com.talrimex.mineheads.block.ChaseFigureBlock;
import com.talrimex.mineheads.block.DisplayCaseBlock;
import com.talrimex.mineheads.block.FigureBlock;
import com.talrimex.mineheads.block.LargeFigureBlock;
import com.talrimex.mineheads.block.StoreDisplayBlock;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    /**
     * Each wood name becomes a registry-name prefix, such as oak_display_case. "oak" must stay in
     * the list because the default fields below and displayWood rely on it.
     */
    public static final List<String> DISPLAY_WOODS = List.of("oak", "spruce", "birch", "jungle", "acacia");

    /**
     * Declared before the maps because their initializers call BLOCKS.register, and it would still
     * be null if it came later in textual order.
     */
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "mineheads");

    public static final Map<String, RegistryObject<Block>> DISPLAY_CASES = registerDisplayCases();
    public static final Map<String, RegistryObject<Block>> STORE_DISPLAYS = registerStoreDisplays();
    public static final RegistryObject<Block> DISPLAY_CASE = DISPLAY_CASES.get("oak");
    public static final RegistryObject<Block> STORE_DISPLAY = STORE_DISPLAYS.get("oak");
    public static final Map<String, RegistryObject<Block>> FIGURES = registerFigures();

    public static final RegistryObject<Block> FIGURE_LUFFY = FIGURES.get("figure-luffy");

    public static final RegistryObject<Block> LARGE_FIGURE_JIMBE = FIGURES.get("large-figure-jimbe");

    private ModBlocks() {
    }

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }

    /**
     * Compares by identity against each registered display case, which requires the blocks to be
     * registered already. Any other block, including a store display or a figure, falls through to
     * "oak".
     */
    public static String displayWood(Block block) {
        for (Map.Entry<String, RegistryObject<Block>> entry : DISPLAY_CASES.entrySet()) {
            if (entry.getValue().get() == block) {
                return entry.getKey();
            }
        }
        return "oak";
    }

    private static Map<String, RegistryObject<Block>> registerDisplayCases() {
        Map<String, RegistryObject<Block>> blocks = new LinkedHashMap<>();
        for (String wood : DISPLAY_WOODS) {
            blocks.put(wood, BLOCKS.register(wood + "_display_case", () -> new DisplayCaseBlock(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283825_).m_60978_(0.5F).m_60918_(SoundType.f_56736_).m_60955_())));
        }
        // Map.copyOf returns an unmodifiable map with unspecified iteration order, so the
        // LinkedHashMap's wood order is lost. Code that needs the wood order iterates
        // DISPLAY_WOODS instead.
        return Map.copyOf(blocks);
    }

    private static Map<String, RegistryObject<Block>> registerStoreDisplays() {
        Map<String, RegistryObject<Block>> blocks = new LinkedHashMap<>();
        for (String wood : DISPLAY_WOODS) {
            blocks.put(wood, BLOCKS.register(wood + "_store_display", () -> new StoreDisplayBlock(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283825_).m_60978_(0.8F).m_60918_(SoundType.f_56736_).m_60955_())));
        }
        return Map.copyOf(blocks);
    }

    private static Map<String, RegistryObject<Block>> registerFigures() {
        // Every chase entry must point at a figure that actually gets registered
        Set<String> known = FigureDefinitions.ALL.stream()
            .map(FigureDefinitions.Definition::id)
            .collect(Collectors.toSet());
        // Throws during class initialization, which stops the blocks from loading, if a chase key
        // is missing from ALL. Ids in ALL that have no chase entry are allowed.
        if (!known.containsAll(ChaseDefinitions.FIGURES.keySet())) {
            throw new IllegalStateException("Generated Chase catalog references unknown figure IDs");
        }
        Map<String, RegistryObject<Block>> blocks = new LinkedHashMap<>();
        for (FigureDefinitions.Definition definition : FigureDefinitions.ALL) {
            // The lambda captures this definition and runs later, at registry time, so each figure
            // builds its own Properties then.
            blocks.put(definition.id(), BLOCKS.register(definition.id(), () -> {
                BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_284310_()
                    .m_284180_(definition.large() ? MapColor.f_283748_ : MapColor.f_283889_)
                    .m_60978_(0.5F).m_60918_(SoundType.f_56742_).m_60955_();
                // Figures with chase variants get their own block type
                if (ChaseDefinitions.FIGURES.containsKey(definition.id())) {
                    // Chase blocks take the large flag themselves instead of branching to
                    // LargeFigureBlock, and they keep the definition's height, for example 10.0
                    // for a large figure.
                    return new ChaseFigureBlock(properties, definition.shapeHeight(), definition.large());
                }
                // LargeFigureBlock takes no height, so the 10.0 stored on large definitions
                // reaches only chase blocks.
                return definition.large() ? new LargeFigureBlock(properties) : new FigureBlock(properties, definition.shapeHeight());
            }));
        }
        return Map.copyOf(blocks);
    }
}
