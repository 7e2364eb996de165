// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component (host stand-in, stubs/).
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;

public interface Component {
    String getString();

    /**
     * Minecraft keeps formatting in a Style and has no formats() list.
     */
    List<ChatFormatting> formats();

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, null);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(null, text);
    }

    static MutableComponent m_237119_() {
        return new MutableComponent(null, "");
    }
}
