// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes (host stand-in, stubs/).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType f_123815_ = new SimpleParticleType(new ResourceLocation("minecraft", "firework"));

    private ParticleTypes() {
    }
}
