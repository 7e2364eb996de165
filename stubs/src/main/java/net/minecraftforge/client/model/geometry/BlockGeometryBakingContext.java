// Stand-in for Forge 47's net.minecraftforge.client.model.geometry.BlockGeometryBakingContext (host stand-in, stubs/).
package net.minecraftforge.client.model.geometry;

import com.mojang.math.Transformation;

import net.minecraft.client.renderer.block.model.BlockModel;

public class BlockGeometryBakingContext implements IGeometryBakingContext {
    private final BlockModel owner;
    private Transformation rootTransform = Transformation.m_121093_();

    public BlockGeometryBakingContext(BlockModel owner) {
        this.owner = owner;
    }

    @Override
    public Transformation getRootTransform() {
        return rootTransform;
    }

    public void setRootTransform(Transformation rootTransform) {
        this.rootTransform = rootTransform;
    }

    @Override
    public boolean isGui3d() {
        return !owner.json().has("gui_light") || !"front".equals(owner.json().get("gui_light").getAsString());
    }
}
