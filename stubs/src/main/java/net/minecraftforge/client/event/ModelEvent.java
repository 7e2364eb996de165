// Stand-in for Forge 47's net.minecraftforge.client.event.ModelEvent (host stand-in, stubs/).
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.eventbus.api.Event;

public abstract class ModelEvent extends Event {
    public static class RegisterGeometryLoaders extends ModelEvent {
        private final String namespace;
        private final Map<ResourceLocation, IGeometryLoader<?>> loaders = new LinkedHashMap<>();

        public RegisterGeometryLoaders(String namespace) {
            this.namespace = namespace;
        }

        public void register(String name, IGeometryLoader<?> loader) {
            // A repeated name replaces the earlier loader here; Forge throws on a duplicate.
            loaders.put(new ResourceLocation(namespace, name), loader);
        }

        public Map<ResourceLocation, IGeometryLoader<?>> loaders() {
            return loaders;
        }
    }
}
