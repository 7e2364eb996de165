/*
 * Draws a glint overlay on chase figure blocks that are boxed and use a non-default variant. On
 * client ticks it rebuilds a shared list of such positions by scanning a 9 by 9 chunk square
 * around the player. After translucent blocks each frame, it walks that list, culls by distance
 * and frustum, rechecks each block, and emits the sticker glint quads from its model with
 * StickerGlintRenderType.TYPE. Rendering uses the list only while the level it was built for is
 * still current.
 */
package com.talrimex.mineheads.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.talrimex.mineheads.block.ChaseFigureBlock;
import com.talrimex.mineheads.block.FigureBlock;
import com.talrimex.mineheads.client.model.FigureModelLoader;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Sticker glint overlay for boxed chase figure blocks with a non-default variant. */
@Mod.EventBusSubscriber(modid = "mineheads", value = Dist.CLIENT)
public final class StickerGlintWorldRenderer {
    /**
     * Level the positions list was built for; null means no valid scan, which makes render draw
     * nothing.
     */
    private static ClientLevel cachedLevel;
    private static final List<BlockPos> positions = new ArrayList<>();
    /**
     * Counts only ticks where the level and chunk are unchanged, because the increment sits after
     * short-circuiting checks.
     */
    private static int ticks;
    /**
     * Player chunk of the last scan; a right-shifted block coordinate can never equal MIN_VALUE,
     * so the first tick always scans.
     */
    private static int centerX = Integer.MIN_VALUE, centerZ = Integer.MIN_VALUE;

    /**
     * Matches ChaseFigureBlock states whose BOXED property is true and whose VARIANT is any
     * constant but the first; used by both the scan and the per-frame recheck.
     */
    private static boolean eligible(BlockState state) {
        return state.m_60734_() instanceof ChaseFigureBlock
                && state.m_61143_(FigureBlock.BOXED)
                && state.m_61143_(ChaseFigureBlock.VARIANT).ordinal() != 0;
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            positions.clear(); cachedLevel = null; return;
        }
        // Shifting right by 4 floors to the chunk coordinate, negatives included: block x 35 gives
        // 2, block x -1 gives -1.
        int cx = mc.f_91074_.m_20183_().m_123341_() >> 4;
        int cz = mc.f_91074_.m_20183_().m_123343_() >> 4;
        // Rescan when the level or player chunk changes, otherwise once a second
        if (cachedLevel == mc.f_91073_ && cx == centerX && cz == centerZ
                && ++ticks % 20 != 0) return;
        // Each rescan starts from an empty list, so blocks removed since the last scan drop out.
        cachedLevel = mc.f_91073_; centerX = cx; centerZ = cz; positions.clear();
        // Covers chunks cx-4 to cx+4 on each axis, 81 in all; chunks for which the lookup gives
        // null are skipped.
        for (int x = cx - 4; x <= cx + 4; x++) for (int z = cz - 4; z <= cz + 4; z++) {
            LevelChunk chunk = mc.f_91073_.m_7726_().m_7587_(x, z, ChunkStatus.f_62326_, false);
            if (chunk == null) continue;
            LevelChunkSection[] sections = chunk.m_7103_();
            for (int index = 0; index < sections.length; index++) {
                LevelChunkSection section = sections[index];
                // A section is skipped when m_188008_ holds or when m_63109_ on its m_63019_
                // container finds no eligible state, sparing the 4096-state loop.
                if (section.m_188008_() || !section.m_63019_().m_63109_(StickerGlintWorldRenderer::eligible))
                    continue;
                // The shift multiplies m_151568_(index) by 16, so a block in the section sits at
                // baseY + ly.
                int baseY = mc.f_91073_.m_151568_(index) << 4;
                for (int lx = 0; lx < 16; lx++) for (int ly = 0; ly < 16; ly++)
                    for (int lz = 0; lz < 16; lz++)
                        if (eligible(section.m_62982_(lx, ly, lz)))
                            positions.add(new BlockPos((x << 4) + lx, baseY + ly, (z << 4) + lz));
            }
        }
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        // Acts only at the AFTER_TRANSLUCENT_BLOCKS stage, once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn until a scan for the current level has run, so positions from a
        // previous level are never used.
        if (mc.f_91073_ == null || mc.f_91073_ != cachedLevel) return;
        Vec3 camera = event.getCamera().m_90583_();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        VertexConsumer consumer = buffers.m_6299_(StickerGlintRenderType.TYPE);
        for (BlockPos pos : positions) {
            // Positions whose m_203198_ result from the camera coordinates exceeds 4096.0 are
            // dropped before the frustum test and block lookup.
            if (pos.m_203198_(camera.f_82479_, camera.f_82480_, camera.f_82481_) > 4096.0) continue;
            if (!event.getFrustum().m_113029_(new AABB(pos))) continue;
            BlockState state = mc.f_91073_.m_8055_(pos);
            // The list can be up to a second old, so the block is read again and skipped if it no
            // longer qualifies.
            if (!eligible(state)) continue;
            List<BakedQuad> quads = FigureModelLoader.stickerGlint(
                    mc.m_91289_().m_110910_(state), state);
            // An empty quad list skips the pose push and pop entirely.
            if (quads.isEmpty()) continue;
            pose.m_85836_();
            // Vertices are placed relative to the camera: block x 100 with camera x 98.5 gives an
            // offset of 1.5.
            pose.m_85837_(pos.m_123341_() - camera.f_82479_,
                    pos.m_123342_() - camera.f_82480_,
                    pos.m_123343_() - camera.f_82481_);
            for (BakedQuad quad : quads) {
                int[] data = quad.m_111303_();
                // 8 ints per vertex: position at 0..2, UV at 4..5
                for (int vertex = 0; vertex < 4; vertex++) {
                    // Vertex 2 starts at int 16, reading position from 16..18 and UV from 20..21;
                    // the other ints are not emitted.
                    int offset = vertex * 8;
                    consumer.m_252986_(pose.m_85850_().m_252922_(),
                            Float.intBitsToFloat(data[offset]),
                            Float.intBitsToFloat(data[offset + 1]),
                            Float.intBitsToFloat(data[offset + 2]))
                            .m_7421_(Float.intBitsToFloat(data[offset + 4]),
                                    Float.intBitsToFloat(data[offset + 5]))
                            .m_5752_();
                }
            }
            // Pairs with the push above so one block's translation does not carry into the next.
            pose.m_85849_();
        }
        // Called once after the loop, on the same buffer source and type the consumer came from,
        // covering every block's quads together.
        buffers.m_109912_(StickerGlintRenderType.TYPE);
    }
}
