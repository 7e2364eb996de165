// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics (host stand-in, stubs/).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

/**
 * Unlike Minecraft, nothing is drawn: each call is recorded into the public lists below, with
 * positions run through the current pose matrix.
 */
public class GuiGraphics {
    public record Text(String text, float x, float y, int color, boolean shadow, float scale) {}

    public record Blit(ResourceLocation texture, float x, float y, float u, float v, int width, int height,
                       int textureWidth, int textureHeight) {}

    public record Fill(float x1, float y1, float x2, float y2, int color) {}

    public record Item(ItemStack stack, float x, float y) {}

    public record Tooltip(List<Component> lines, ItemStack stack, int x, int y) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Tooltip> tooltips = new ArrayList<>();

    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    private Vector3f at(float x, float y) {
        return pose.m_85850_().m_252922_().transformPosition(x, y, 0.0F, new Vector3f());
    }

    private int text(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector3f position = at(x, y);
        // The recorded scale is only the matrix's m00 entry, so rotation or uneven scaling is not
        // captured.
        texts.add(new Text(text, position.x, position.y, color, shadow, pose.m_85850_().m_252922_().m00()));
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return text(font, text.getString(), x, y, color(text, color), shadow);
    }

    private static int color(Component text, int color) {
        // The whole string takes the last colour found among the component's formats, unlike
        // Minecraft, which colours each styled part on its own.
        for (ChatFormatting format : text.formats()) if (format.m_126665_() != null) color = format.m_126665_();
        return color;
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return text(font, text, x, y, color, shadow);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return text(font, text.text(), x, y, color, shadow);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return text(font, text, x, y, color, true);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280137_(font, text.getString(), x, y, color(text, color));
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Vector3f position = at(x, y);
        blits.add(new Blit(texture, position.x, position.y, u, v, width, height, textureWidth, textureHeight));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Vector3f from = at(x1, y1);
        Vector3f to = at(x2, y2);
        fills.add(new Fill(from.x, from.y, to.x, to.y, color));
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        Vector3f position = at(x, y);
        items.add(new Item(stack.m_41777_(), position.x, position.y));
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        tooltips.add(new Tooltip(List.of(text), null, x, y));
    }

    /**
     * Tooltips are only recorded, with no line wrapping or placement against the screen edges.
     */
    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        tooltips.add(new Tooltip(List.copyOf(lines), null, x, y));
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        tooltips.add(new Tooltip(List.of(), stack.m_41777_(), x, y));
    }

    public List<String> strings() {
        return texts.stream().map(Text::text).toList();
    }
}
