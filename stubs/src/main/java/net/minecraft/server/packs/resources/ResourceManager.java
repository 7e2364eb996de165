// Stand-in for Minecraft 1.20.1's net.minecraft.server.packs.resources.ResourceManager (host stand-in, stubs/).
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;

import host.DataResources;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    /**
     * Always reads under assets/; Minecraft's server-side manager reads data/.
     */
    public Resource m_215593_(ResourceLocation id) throws FileNotFoundException {
        return DataResources.open("assets/" + id.m_135827_() + "/" + id.m_135815_()).map(Resource::new)
                .orElseThrow(() -> new FileNotFoundException(id.toString()));
    }
}
