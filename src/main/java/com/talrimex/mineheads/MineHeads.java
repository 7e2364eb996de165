/*
 * Forge builds this class as the mod's entry point. Its constructor registers the common config
 * spec and adds a config screen only on the client. It then hands the mod event bus to each
 * content registry, sets up the collection network, and logs the mod's name and version.
 */
package com.talrimex.mineheads;

import com.mojang.logging.LogUtils;
import com.talrimex.mineheads.client.MineHeadsClient;
import com.talrimex.mineheads.collection.CollectionNetwork;
import com.talrimex.mineheads.config.MineHeadsConfig;
import com.talrimex.mineheads.registry.ModBlockEntities;
import com.talrimex.mineheads.registry.ModBlocks;
import com.talrimex.mineheads.registry.ModCreativeTabs;
import com.talrimex.mineheads.registry.ModItems;
import com.talrimex.mineheads.registry.ModLootModifiers;
import com.talrimex.mineheads.registry.ModMenus;
import com.talrimex.mineheads.registry.ModRecipes;
import com.talrimex.mineheads.registry.ModVillagers;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

/**
 * The id in this annotation repeats MOD_ID, so a change to one needs the same change to the other.
 */
@Mod("mineheads")
public final class MineHeads
{
    public static final String MOD_ID = "mineheads";
    public static final String MOD_NAME = "MineHeads";
    public static final String VERSION = "2.1.0+1.20.1";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MineHeads(FMLJavaModLoadingContext context)
    {
        final IEventBus modBus = context.getModEventBus();

        context.registerConfig(ModConfig.Type.COMMON, MineHeadsConfig.SPEC);

        // Checked against the running distribution so that the client-only screen code is never
        // called on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT)
        {
            MineHeadsClient.registerConfigScreen(context);
        }

        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModBlockEntities.register(modBus);
        ModMenus.register(modBus);
        ModRecipes.register(modBus);
        ModCreativeTabs.register(modBus);
        ModLootModifiers.register(modBus);
        ModVillagers.register(modBus);
        // Unlike the registries above, the network setup takes no event bus.
        CollectionNetwork.register();

        LOGGER.info("Loading {} {}", MOD_NAME, VERSION);
    }
}
