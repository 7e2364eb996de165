// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.sounds.SimpleSoundInstance (host stand-in, stubs/).
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

/**
 * Holds only the event, volume and pitch, while Minecraft's instance also stores source, position,
 * looping and attenuation.
 */
public class SimpleSoundInstance {
    public final SoundEvent event;
    public final float volume;
    public final float pitch;

    public SimpleSoundInstance(SoundEvent event, float volume, float pitch) {
        this.event = event;
        this.volume = volume;
        this.pitch = pitch;
    }

    public static SimpleSoundInstance m_119752_(SoundEvent event, float pitch) {
        return new SimpleSoundInstance(event, 0.25F, pitch);
    }
}
