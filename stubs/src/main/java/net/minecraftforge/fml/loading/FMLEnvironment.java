// Stand-in for Forge 47's net.minecraftforge.fml.loading.FMLEnvironment (host stand-in, stubs/).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
