// Stand-in for Minecraft 1.20.1's net.minecraft.server.packs.resources.Resource (host stand-in, stubs/).
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Resource {
    private final InputStream stream;

    public Resource(InputStream stream) {
        this.stream = stream;
    }

    /**
     * Every reader shares one stream; Minecraft opens a fresh stream on each call.
     */
    public BufferedReader m_215508_() throws IOException {
        return new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }
}
