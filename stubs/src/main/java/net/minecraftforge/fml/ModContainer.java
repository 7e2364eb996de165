// Stand-in for Forge 47's net.minecraftforge.fml.ModContainer (host stand-in, stubs/).
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * Holds only an id, a version string and extension suppliers, and is built from those two strings;
 * Forge's container is built from the loader's mod info and also tracks loading state.
 */
public class ModContainer {
    public record ModInfo(String getModId, Version getVersion) {
    }

    public record Version(String version) {
        @Override
        public String toString() {
            return version;
        }
    }

    private final ModInfo info;
    private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

    public ModContainer(String modId, String version) {
        this.info = new ModInfo(modId, new Version(version));
    }

    public String getModId() {
        return info.getModId();
    }

    public ModInfo getModInfo() {
        return info;
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<? extends T> extension) {
        extensions.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(extensions.get(point)).map(supplier -> point.cast(supplier.get()));
    }
}
