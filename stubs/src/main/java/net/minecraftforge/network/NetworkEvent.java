// Stand-in for Forge 47's net.minecraftforge.network.NetworkEvent (host stand-in, stubs/).
package net.minecraftforge.network;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
    }
}
