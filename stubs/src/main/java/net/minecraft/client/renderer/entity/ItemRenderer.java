// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.ItemRenderer (host stand-in, stubs/).
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    public static final ResourceLocation f_273833_ = new ResourceLocation("minecraft", "textures/misc/enchanted_glint_item.png");

    public record Rendered(ItemStack stack, ItemDisplayContext context, int light, int overlay, Matrix4f pose, int seed) {}

    public final List<Rendered> rendered = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffers, Level level, int seed) {
        // Each call is recorded with a copy of the stack and the current pose, which Minecraft's
        // renderer does not do.
        rendered.add(new Rendered(stack.m_41777_(), context, light, overlay, new Matrix4f(poseStack.m_85850_().m_252922_()), seed));
        // Only block items draw geometry here, and other items are just recorded.
        if (!(stack.m_41720_() instanceof BlockItem item)) return;
        BakedModel model = Minecraft.m_91087_().m_91289_().m_110910_(item.m_40614_().m_49966_());
        model = model.m_7343_().m_173464_(model, stack, level instanceof ClientLevel client ? client : null, null, seed);
        poseStack.m_85836_();
        model = model.applyTransform(context, poseStack, false);
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        for (BakedModel pass : model.getRenderPasses(stack, true)) for (RenderType type : pass.getRenderTypes(stack, true)) {
            VertexConsumer out = buffers.m_6299_(type);
            for (Direction side : new Direction[] {null, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST})
                for (BakedQuad quad : pass.m_213637_(null, side, RandomSource.m_216335_(42L))) {
                    int[] data = quad.m_111303_();
                    // Each vertex is written white, with no tint and no normal, unlike Minecraft,
                    // which applies tints and writes normals.
                    for (int at = 0; at < 32; at += 8)
                        out.m_252986_(poseStack.m_85850_().m_252922_(), Float.intBitsToFloat(data[at]),
                                Float.intBitsToFloat(data[at + 1]), Float.intBitsToFloat(data[at + 2])).m_6122_(255, 255, 255, 255)
                                .m_7421_(Float.intBitsToFloat(data[at + 4]), Float.intBitsToFloat(data[at + 5])).m_86008_(overlay).m_85969_(light).m_5752_();
                }
        }
        poseStack.m_85849_();
    }
}
