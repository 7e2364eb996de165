// Stand-in for Minecraft 1.20.1's net.minecraft.server.ServerAdvancementManager (host stand-in, stubs/).
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;

import host.DataResources;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public ServerAdvancementManager() {
        // Reads only each file's criteria names; Minecraft also loads parents, requirements,
        // rewards and display.
        DataResources.listJson("data", "advancements").forEach((id, json) -> {
            JsonObject criteria = json.getAsJsonObject().getAsJsonObject("criteria");
            advancements.put(id, new Advancement(criteria == null ? java.util.Set.of() : criteria.keySet()));
        });
    }

    @Nullable
    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
}
