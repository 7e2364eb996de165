// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.culling.Frustum (host stand-in, stubs/).
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
    public boolean m_113029_(AABB box) {
        return true;
    }
}
