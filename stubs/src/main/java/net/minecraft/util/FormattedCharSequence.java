// Stand-in for Minecraft 1.20.1's net.minecraft.util.FormattedCharSequence (host stand-in, stubs/).
package net.minecraft.util;

/** A line of text ready to draw; the stand-in keeps its plain string. */
@FunctionalInterface
public interface FormattedCharSequence {
    /** Host-side: the characters of the line. */
    String text();

    /** Host-side: a sequence of a plain string. */
    static FormattedCharSequence of(String text) {
        return () -> text;
    }
}
