// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents (host stand-in, stubs/).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * Defines only three of Minecraft's sound events, none of them registered.
 */
public final class SoundEvents {
    public static final SoundEvent f_11713_ = event("item.book.page_turn");
    public static final SoundEvent f_11871_ = event("entity.experience_orb.pickup");
    public static final Holder.Reference<SoundEvent> f_12210_ = new Holder.Reference<>(event("block.note_block.bell"));

    private SoundEvents() {
    }

    private static SoundEvent event(String path) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
    }
}
