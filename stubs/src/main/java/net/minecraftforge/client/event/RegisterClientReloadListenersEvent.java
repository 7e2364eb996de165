// Stand-in for Forge 47's net.minecraftforge.client.event.RegisterClientReloadListenersEvent (host stand-in, stubs/).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
}
