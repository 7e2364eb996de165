// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.ItemRenderer (host stand-in, stubs/).
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

/** Records the stacks it is asked to render, with the pose at that moment. */
public class ItemRenderer {
    /** ENCHANTED_GLINT_ITEM. */
    public static final ResourceLocation f_273833_ = new ResourceLocation("minecraft", "textures/misc/enchanted_glint_item.png");

    public record Rendered(ItemStack stack, ItemDisplayContext context, int light, int overlay, Matrix4f pose, int seed) {}

    /** Host-side: everything rendered so far. */
    public final List<Rendered> rendered = new ArrayList<>();

    /** renderStatic(stack, context, light, overlay, poseStack, buffers, level, seed). */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffers, Level level, int seed) {
        rendered.add(new Rendered(stack.m_41777_(), context, light, overlay, new Matrix4f(poseStack.m_85850_().m_252922_()), seed));
    }
}
