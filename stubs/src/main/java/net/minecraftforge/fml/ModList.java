// Stand-in for Forge 47's net.minecraftforge.fml.ModList (host stand-in, stubs/).
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    /**
     * Exists only in this stub: it replaces the whole list, and a repeated mod id keeps the last
     * container given, whereas Forge's list is filled by the mod loader.
     */
    public void setMods(List<ModContainer> containers) {
        mods.clear();
        containers.forEach(container -> mods.put(container.getModId(), container));
    }

    public List<ModContainer> mods() {
        return List.copyOf(mods.values());
    }

    public <T> Optional<T> getCustomExtension(String modId, Class<T> point) {
        return getModContainerById(modId).flatMap(container -> container.getCustomExtension(point));
    }
}
