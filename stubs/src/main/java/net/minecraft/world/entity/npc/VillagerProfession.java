// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.VillagerProfession (host stand-in, stubs/).
package net.minecraft.world.entity.npc;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public record VillagerProfession(String name, Predicate<Holder<PoiType>> heldJobSite,
        Predicate<Holder<PoiType>> acquirableJobSite, ImmutableSet<Item> requestedItems,
        ImmutableSet<Block> secondaryPoi, @Nullable SoundEvent workSound) {

    public static final VillagerProfession NONE = vanilla("none");
    /**
     * Built here with no job site, requested items, secondary POI or work sound, while Minecraft's
     * farmer has all of these.
     */
    public static final VillagerProfession FARMER = vanilla("farmer");

    private static VillagerProfession vanilla(String name) {
        VillagerProfession profession = new VillagerProfession(name, holder -> false, holder -> false,
                ImmutableSet.of(), ImmutableSet.of(), null);
        ForgeRegistries.VILLAGER_PROFESSIONS.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), profession);
        return profession;
    }

    @Override
    public String toString() { return name; }
}
