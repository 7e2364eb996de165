// Stand-in for Minecraft 1.20.1's net.minecraft.network.Connection (host stand-in, stubs/).
package net.minecraft.network;

/** The stand-in has no sockets; a connection is only passed along. */
public class Connection {
}
