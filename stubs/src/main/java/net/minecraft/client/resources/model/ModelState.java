// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.ModelState (host stand-in, stubs/).
package net.minecraft.client.resources.model;

import com.mojang.math.Transformation;

public interface ModelState {
    default Transformation m_6189_() {
        return Transformation.m_121093_();
    }
}
