// Stand-in for Minecraft 1.20.1's net.minecraft.util.FormattedCharSequence (host stand-in, stubs/).
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    String text();

    static FormattedCharSequence of(String text) {
        return () -> text;
    }
}
