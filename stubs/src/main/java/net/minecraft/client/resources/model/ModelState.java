// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.ModelState (host stand-in, stubs/).
package net.minecraft.client.resources.model;

public interface ModelState {
}
