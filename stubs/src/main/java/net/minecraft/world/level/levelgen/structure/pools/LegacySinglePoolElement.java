// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.pools.LegacySinglePoolElement (host stand-in, stubs/).
package net.minecraft.world.level.levelgen.structure.pools;

public class LegacySinglePoolElement extends SinglePoolElement {
    protected LegacySinglePoolElement(String location, StructureTemplatePool.Projection projection) {
        super(location, projection);
    }
}
