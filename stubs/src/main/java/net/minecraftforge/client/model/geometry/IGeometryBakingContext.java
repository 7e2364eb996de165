// Stand-in for Forge 47's net.minecraftforge.client.model.geometry.IGeometryBakingContext (host stand-in, stubs/).
package net.minecraftforge.client.model.geometry;

import com.mojang.math.Transformation;

public interface IGeometryBakingContext {
    Transformation getRootTransform();

    boolean isGui3d();
}
