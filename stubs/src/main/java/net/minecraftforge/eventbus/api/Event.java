// Stand-in for Forge 47's net.minecraftforge.eventbus.api.Event (host stand-in, stubs/).
package net.minecraftforge.eventbus.api;

public class Event {
}
