// Stand-in for Minecraft 1.20.1's net.minecraft.network.Connection (host stand-in, stubs/).
package net.minecraft.network;

public class Connection {
}
