// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement (host stand-in, stubs/).
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.resources.ResourceLocation;

public class SinglePoolElement extends StructurePoolElement {
    private final ResourceLocation location;

    protected SinglePoolElement(String location, StructureTemplatePool.Projection projection) {
        super(projection);
        this.location = new ResourceLocation(location);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + location + "]";
    }
}
