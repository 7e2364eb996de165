// Stand-in for Forge 47's net.minecraftforge.network.NetworkDirection (host stand-in, stubs/).
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_CLIENT }
