// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.ModelBaker (host stand-in, stubs/).
package net.minecraft.client.resources.model;

public interface ModelBaker {
}
