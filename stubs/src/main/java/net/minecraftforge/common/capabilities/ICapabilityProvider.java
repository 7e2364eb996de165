// Stand-in for Forge 47's net.minecraftforge.common.capabilities.ICapabilityProvider (host stand-in, stubs/).
package net.minecraftforge.common.capabilities;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraftforge.common.util.LazyOptional;

public interface ICapabilityProvider {
    <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side);
}
