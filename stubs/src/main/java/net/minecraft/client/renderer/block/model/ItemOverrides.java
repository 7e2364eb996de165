// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.model.ItemOverrides (host stand-in, stubs/).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemOverrides {
    public static final ItemOverrides f_111734_ = new ItemOverrides();

    public BakedModel m_173464_(BakedModel model, ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        // Every instance returns the model unchanged, while Minecraft picks an override model from
        // the item's properties.
        return model;
    }
}
