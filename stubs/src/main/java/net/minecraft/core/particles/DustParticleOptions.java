// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.DustParticleOptions (host stand-in, stubs/).
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        // Scale is stored unclamped, unlike Minecraft, which limits it to 0.01..4.
        this.scale = scale;
    }

    @Override
    public String toString() {
        return "dust " + color + " " + scale;
    }
}
