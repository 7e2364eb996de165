// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.SimpleParticleType (host stand-in, stubs/).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(ResourceLocation id) {
        super(id);
    }
}
