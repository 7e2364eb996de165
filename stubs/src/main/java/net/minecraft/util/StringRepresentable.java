// Stand-in for Minecraft 1.20.1's net.minecraft.util.StringRepresentable (host stand-in, stubs/).
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
