/*
 * Draws a display case block entity from raw textured quads plus up to six held items. The entry
 * method reads the block state's facing and four connection flags, turns the pose to the facing,
 * computes one light value from the block and its neighbours, then draws caps, glass, frame posts,
 * shelves and items in that order, all with that light and the caller's overlay. The up and down
 * flags decide whether caps are drawn and how far glass and posts reach; the left and right flags
 * decide whether side glass and corner posts are drawn and how wide panes and shelves are.
 * Geometry is written around a centred origin in block units and sent straight to the buffer for
 * each texture's render type.
 */
package com.talrimex.mineheads.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.talrimex.mineheads.block.DisplayCaseBlock;
import com.talrimex.mineheads.block.FigureBlock;
import com.talrimex.mineheads.block.entity.DisplayCaseBlockEntity;
import com.talrimex.mineheads.registry.ModBlocks;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;

public final class DisplayCaseRenderer implements BlockEntityRenderer<DisplayCaseBlockEntity> {

	/**
	 * One texture pixel in block units, 1/16 = 0.0625; most offsets below are written as multiples
	 * of it.
	 */
	private static final float PIXEL = 1.0F / 16.0F;
	/**
	 * Base item scale, 15/16 = 0.9375.
	 */
	private static final float FIGURE_SCALE = 15.0F * PIXEL;
	/**
	 * Extra factor on top of FIGURE_SCALE for large figures: 0.9375 × 1.3333334 ≈ 1.25 overall.
	 */
	private static final float LARGE_GROUND_SCALE_COMPENSATION = 1.333_333_4F;
	/**
	 * Lowers a large figure by 1.25 pixels, -0.078125.
	 */
	private static final float LARGE_DISPLAY_Y_OFFSET = -1.25F * PIXEL;
	/**
	 * Moves a large figure 0.14 toward +Z, which brings a middle slot's -0.14 depth to 0.
	 */
	private static final float LARGE_DISPLAY_DEPTH_OFFSET = 0.14F;
	/**
	 * X offset of the outer slots, 3.65625 × 0.0625 ≈ 0.2285 either side of centre.
	 */
	private static final float SIDE_SLOT_OFFSET = 3.656_25F * PIXEL;
	private static final ResourceLocation SHELF_TEXTURE = ResourceLocation.fromNamespaceAndPath("mineheads", "textures/block/displaycase_shelf.png");
	private static final ResourceLocation GLASS_TEXTURE = ResourceLocation.fromNamespaceAndPath("mineheads", "textures/block/displaycase_glass.png");
	private static final ResourceLocation IRON_TEXTURE = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/block/iron_block.png");
	/**
	 * One row per drawn slot as x, y, z from the centred, rotated origin: slots 0–2 form the lower
	 * row at 4.75 pixels and 3–5 the upper row at 12.5 pixels, and in each row the middle slot
	 * sits 0.14 toward -Z while the outer two sit 0.1 toward +Z. Its length of six bounds the item
	 * loop.
	 */
	private static final float[][] SLOT_POSITIONS = {
		{ SIDE_SLOT_OFFSET, 4.75F * PIXEL, 0.1F },
		{ 0.0F, 4.75F * PIXEL, -0.14F },
		{ -SIDE_SLOT_OFFSET, 4.75F * PIXEL, 0.1F },
		{ SIDE_SLOT_OFFSET, 12.5F * PIXEL, 0.1F },
		{ 0.0F, 12.5F * PIXEL, -0.14F },
		{ -SIDE_SLOT_OFFSET, 12.5F * PIXEL, 0.1F }
	};

	/**
	 * Taken once from the provider context and used only by renderItem.
	 */
	private final ItemRenderer itemRenderer;

	public DisplayCaseRenderer(final BlockEntityRendererProvider.Context context) {
		this.itemRenderer = context.m_234447_();
	}

	/**
	 * Called through BlockEntityRenderer for each case; every stage draws with displayLight rather
	 * than the packedLight passed in.
	 */
	@Override
	public void m_6922_(
		final DisplayCaseBlockEntity displayCase,
		final float partialTick,
		final PoseStack poseStack,
		final MultiBufferSource buffers,
		final int packedLight,
		final int packedOverlay
	) {
		poseStack.m_85836_();
		// The offset (0.5, 0, 0.5) centres the origin on the block horizontally; all case geometry
		// uses X and Z from -0.5 to 0.5, while Y stays 0 to 1.
		poseStack.m_252880_(0.5F, 0.0F, 0.5F);
		final var facing = displayCase.m_58900_().m_61143_(DisplayCaseBlock.FACING);
		final var connectedLeft = displayCase.m_58900_().m_61143_(DisplayCaseBlock.CONNECTED_LEFT);
		final var connectedRight = displayCase.m_58900_().m_61143_(DisplayCaseBlock.CONNECTED_RIGHT);
		final var woodTexture = woodTexture(displayCase);
		// Turns everything drawn after this, shelves and items included, by
		// displayRotation(facing) degrees, so the slot layout and the left/right sides follow the
		// facing.
		poseStack.m_252781_(Axis.f_252436_.m_252977_(displayRotation(facing)));
		// Independent of the rotation; used in place of packedLight for every part and item.
		final var displayLight = surroundingLight(displayCase, packedLight);
		// Top cap fills 15/16 to 1 only when no case is joined above; when joined, glass and posts
		// run up to 1 instead.
		if (!displayCase.m_58900_().m_61143_(DisplayCaseBlock.CONNECTED_UP)) {
			renderCap(poseStack, buffers, woodTexture, 15.0F * PIXEL, 1.0F, displayLight, packedOverlay);
		}
		// Bottom cap is the mirror case, 0 to 1/16, drawn only when nothing is joined below.
		if (!displayCase.m_58900_().m_61143_(DisplayCaseBlock.CONNECTED_DOWN)) {
			renderCap(poseStack, buffers, woodTexture, 0.0F, 1.0F * PIXEL, displayLight, packedOverlay);
		}
		// Unjoined ends stop the glass at 0.063125 and 0.936875, just inside the caps' 0.0625 and
		// 0.9375 faces; joined ends run to 0 or 1.
		renderGlass(
			poseStack,
			buffers,
			displayCase.m_58900_().m_61143_(DisplayCaseBlock.CONNECTED_DOWN) ? 0.0F : 0.063_125F,
			displayCase.m_58900_().m_61143_(DisplayCaseBlock.CONNECTED_UP) ? 1.0F : 0.936_875F,
			displayCase.m_58900_().m_61143_(DisplayCaseBlock.CONNECTED_DOWN),
			displayCase.m_58900_().m_61143_(DisplayCaseBlock.CONNECTED_UP),
			connectedLeft,
			connectedRight,
			displayLight,
			packedOverlay
		);
		// Posts follow the same vertical rule as the glass but stop exactly at the cap faces, 1/16
		// and 15/16, when unjoined.
		renderFrame(
			poseStack,
			buffers,
			displayCase.m_58900_().m_61143_(DisplayCaseBlock.CONNECTED_DOWN) ? 0.0F : 1.0F * PIXEL,
			displayCase.m_58900_().m_61143_(DisplayCaseBlock.CONNECTED_UP) ? 1.0F : 15.0F * PIXEL,
			connectedLeft,
			connectedRight,
			displayLight,
			packedOverlay
		);
		// A joined-below case has no bottom cap, so a thin shelf floor is drawn 1/1024 above its
		// base instead.
		if (displayCase.m_58900_().m_61143_(DisplayCaseBlock.CONNECTED_DOWN)) {
			renderShelfPanel(poseStack, buffers, 1.0F / 1024.0F, connectedLeft, connectedRight, displayLight, packedOverlay);
		}
		// Slot 6 lies past SLOT_POSITIONS and is never drawn as an item; the stack test here only
		// decides whether the middle shelf at 7.75 pixels appears.
		if (!displayCase.getItem(6).m_41619_()) {
			renderShelfPanel(poseStack, buffers, 7.75F * PIXEL, connectedLeft, connectedRight, displayLight, packedOverlay);
		}
		// Slots holding nothing return early inside renderItem.
		for (var slot = 0; slot < SLOT_POSITIONS.length; slot++) {
			renderItem(displayCase, slot, poseStack, buffers, displayLight, packedOverlay);
		}
		poseStack.m_85849_();
	}

	/**
	 * Draws a one-pixel-thick slab from bottomY to bottomY + 1/16, inset to ±0.375 on Z and on any
	 * X side not joined to a neighbour; a joined side extends to ±0.5. Top and bottom faces map
	 * the whole texture, the four edges map a single texel row.
	 */
	private static void renderShelfPanel(
		final PoseStack poseStack,
		final MultiBufferSource buffers,
		final float bottomY,
		final boolean connectedLeft,
		final boolean connectedRight,
		final int packedLight,
		final int packedOverlay
	) {
		final var vertices = buffers.m_6299_(RenderType.m_110452_(SHELF_TEXTURE));
		final var minX = connectedLeft ? -0.5F : -0.375F;
		final var maxX = connectedRight ? 0.5F : 0.375F;
		final var minZ = -0.375F;
		final var maxZ = 0.375F;
		final var topY = bottomY + PIXEL;
		// V 0.03125 is 1/32; each edge strip samples that one row across its full width instead of
		// squashing the whole texture into a one-pixel band.
		final var edgeV = 0.031_25F;
		// Bottom face, normal -Y; its corner order is the reverse of the top face's so each
		// single-sided face points outward.
		renderSingleSidedQuad(vertices, poseStack.m_85850_(), minX, bottomY, minZ, maxX, bottomY, minZ, maxX, bottomY, maxZ, minX, bottomY, maxZ, 0.0F, -1.0F, 0.0F, packedLight, packedOverlay);
		renderSingleSidedQuad(vertices, poseStack.m_85850_(), minX, topY, maxZ, maxX, topY, maxZ, maxX, topY, minZ, minX, topY, minZ, 0.0F, 1.0F, 0.0F, packedLight, packedOverlay);
		// The four edges follow in order -Z, +Z, -X, +X, each with its outward normal.
		renderSingleSidedQuadStrip(vertices, poseStack.m_85850_(), minX, topY, minZ, maxX, topY, minZ, maxX, bottomY, minZ, minX, bottomY, minZ, 0.0F, 0.0F, -1.0F, edgeV, packedLight, packedOverlay);
		renderSingleSidedQuadStrip(vertices, poseStack.m_85850_(), maxX, topY, maxZ, minX, topY, maxZ, minX, bottomY, maxZ, maxX, bottomY, maxZ, 0.0F, 0.0F, 1.0F, edgeV, packedLight, packedOverlay);
		renderSingleSidedQuadStrip(vertices, poseStack.m_85850_(), minX, topY, maxZ, minX, topY, minZ, minX, bottomY, minZ, minX, bottomY, maxZ, -1.0F, 0.0F, 0.0F, edgeV, packedLight, packedOverlay);
		renderSingleSidedQuadStrip(vertices, poseStack.m_85850_(), maxX, topY, minZ, maxX, topY, maxZ, maxX, bottomY, maxZ, maxX, bottomY, minZ, 1.0F, 0.0F, 0.0F, edgeV, packedLight, packedOverlay);
	}

	/**
	 * Emits one front-only quad with UV (0,1), (1,1), (1,0), (0,0) on corners one to four, mapping
	 * the whole texture once.
	 */
	private static void renderSingleSidedQuad(
		final VertexConsumer vertices,
		final PoseStack.Pose pose,
		final float x1,
		final float y1,
		final float z1,
		final float x2,
		final float y2,
		final float z2,
		final float x3,
		final float y3,
		final float z3,
		final float x4,
		final float y4,
		final float z4,
		final float normalX,
		final float normalY,
		final float normalZ,
		final int packedLight,
		final int packedOverlay
	) {
		addVertex(vertices, pose, x1, y1, z1, 0.0F, 1.0F, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x2, y2, z2, 1.0F, 1.0F, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x3, y3, z3, 1.0F, 0.0F, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x4, y4, z4, 0.0F, 0.0F, normalX, normalY, normalZ, packedLight, packedOverlay);
	}

	/**
	 * Like renderSingleSidedQuad but every corner shares the same v, so the quad shows one line of
	 * texels stretched across U 0..1.
	 */
	private static void renderSingleSidedQuadStrip(
		final VertexConsumer vertices,
		final PoseStack.Pose pose,
		final float x1,
		final float y1,
		final float z1,
		final float x2,
		final float y2,
		final float z2,
		final float x3,
		final float y3,
		final float z3,
		final float x4,
		final float y4,
		final float z4,
		final float normalX,
		final float normalY,
		final float normalZ,
		final float v,
		final int packedLight,
		final int packedOverlay
	) {
		addVertex(vertices, pose, x1, y1, z1, 0.0F, v, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x2, y2, z2, 1.0F, v, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x3, y3, z3, 1.0F, v, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x4, y4, z4, 0.0F, v, normalX, normalY, normalZ, packedLight, packedOverlay);
	}

	/**
	 * Returns fallback when the entity has no level. Otherwise it reads the two light components,
	 * named here block and sky, at the case and each of its six neighbours, keeps the largest of
	 * each, and repacks them. For example, a case with block 0, sky 15 beside a neighbour with
	 * block 14, sky 0 yields block 14, sky 15.
	 */
	private static int surroundingLight(final DisplayCaseBlockEntity displayCase, final int fallback) {
		if (displayCase.m_58904_() == null) {
			return fallback;
		}
		final var origin = displayCase.m_58899_();
		var blockLight = LightTexture.m_109883_(LevelRenderer.m_109541_(displayCase.m_58904_(), origin));
		var skyLight = LightTexture.m_109894_(LevelRenderer.m_109541_(displayCase.m_58904_(), origin));
		// Maxima are kept per component, so the two can come from different neighbours.
		for (final var direction : Direction.values()) {
			final var sample = LevelRenderer.m_109541_(displayCase.m_58904_(), origin.m_121945_(direction));
			blockLight = Math.max(blockLight, LightTexture.m_109883_(sample));
			skyLight = Math.max(skyLight, LightTexture.m_109894_(sample));
		}
		return LightTexture.m_109885_(blockLight, skyLight);
	}

	/**
	 * Draws a full-width wooden slab from minY to maxY as six double-sided faces. Side faces take
	 * V 0..thickness, so a 1/16-thick cap shows one sixteenth of the plank texture at full-block
	 * texel size, while top and bottom take the whole texture.
	 */
	private static void renderCap(
		final PoseStack poseStack,
		final MultiBufferSource buffers,
		final ResourceLocation woodTexture,
		final float minY,
		final float maxY,
		final int packedLight,
		final int packedOverlay
	) {
		final var vertices = buffers.m_6299_(RenderType.m_110452_(woodTexture));
		final var pose = poseStack.m_85850_();
		final var thickness = maxY - minY;
		renderDoubleSidedQuadScaled(vertices, pose, -0.5F, minY, -0.5F, 0.5F, minY, -0.5F, 0.5F, maxY, -0.5F, -0.5F, maxY, -0.5F, 0.0F, 0.0F, -1.0F, 1.0F, thickness, packedLight, packedOverlay);
		renderDoubleSidedQuadScaled(vertices, pose, 0.5F, minY, 0.5F, -0.5F, minY, 0.5F, -0.5F, maxY, 0.5F, 0.5F, maxY, 0.5F, 0.0F, 0.0F, 1.0F, 1.0F, thickness, packedLight, packedOverlay);
		renderDoubleSidedQuadScaled(vertices, pose, -0.5F, minY, 0.5F, -0.5F, minY, -0.5F, -0.5F, maxY, -0.5F, -0.5F, maxY, 0.5F, -1.0F, 0.0F, 0.0F, 1.0F, thickness, packedLight, packedOverlay);
		renderDoubleSidedQuadScaled(vertices, pose, 0.5F, minY, -0.5F, 0.5F, minY, 0.5F, 0.5F, maxY, 0.5F, 0.5F, maxY, -0.5F, 1.0F, 0.0F, 0.0F, 1.0F, thickness, packedLight, packedOverlay);
		renderDoubleSidedQuad(vertices, pose, -0.5F, minY, -0.5F, 0.5F, minY, -0.5F, 0.5F, minY, 0.5F, -0.5F, minY, 0.5F, 0.0F, -1.0F, 0.0F, packedLight, packedOverlay);
		renderDoubleSidedQuad(vertices, pose, -0.5F, maxY, 0.5F, 0.5F, maxY, 0.5F, 0.5F, maxY, -0.5F, -0.5F, maxY, -0.5F, 0.0F, 1.0F, 0.0F, packedLight, packedOverlay);
	}

	/**
	 * Builds a minecraft-namespace path from the name ModBlocks.displayWood gives for this block:
	 * a result of oak gives textures/block/oak_planks.png, so that name must match an existing
	 * planks texture.
	 */
	private static ResourceLocation woodTexture(final DisplayCaseBlockEntity displayCase) {
		return ResourceLocation.fromNamespaceAndPath(
			"minecraft",
			"textures/block/" + ModBlocks.displayWood(displayCase.m_58900_().m_60734_()) + "_planks.png"
		);
	}

	/**
	 * Draws front and back panes plus a side pane on each X side not joined to a neighbour; a
	 * joined side drops its pane and stretches front and back to ±0.5.
	 */
	private static void renderGlass(
		final PoseStack poseStack,
		final MultiBufferSource buffers,
		final float minY,
		final float maxY,
		final boolean connectedDown,
		final boolean connectedUp,
		final boolean connectedLeft,
		final boolean connectedRight,
		final int packedLight,
		final int packedOverlay
	) {
		final var vertices = buffers.m_6299_(RenderType.m_110452_(GLASS_TEXTURE));
		final var pose = poseStack.m_85850_();
		final var minX = connectedLeft ? -0.5F : -0.375F;
		final var maxX = connectedRight ? 0.5F : 0.375F;
		final var minZ = -0.375F;
		final var maxZ = 0.375F;
		// Front and back planes sit at ±0.405625, within the corner posts' ±0.375..±0.4375 span;
		// side panes reuse these values as their X.
		final var near = -0.405_625F;
		final var far = 0.405_625F;
		// V runs from minV at the top to maxV at the bottom, so a joined end drops the outer
		// sixteenth of the texture on that edge: joined above gives 1/16..1, joined below gives
		// 0..15/16.
		final var minV = connectedUp ? 1.0F / 16.0F : 0.0F;
		final var maxV = connectedDown ? 15.0F / 16.0F : 1.0F;
		renderDoubleSidedQuadUv(vertices, pose, minX, minY, near, maxX, minY, near, maxX, maxY, near, minX, maxY, near, 0.0F, 0.0F, -1.0F, minV, maxV, packedLight, packedOverlay);
		renderDoubleSidedQuadUv(vertices, pose, maxX, minY, far, minX, minY, far, minX, maxY, far, maxX, maxY, far, 0.0F, 0.0F, 1.0F, minV, maxV, packedLight, packedOverlay);
		if (!connectedLeft) {
			renderDoubleSidedQuadUv(vertices, pose, near, minY, maxZ, near, minY, minZ, near, maxY, minZ, near, maxY, maxZ, -1.0F, 0.0F, 0.0F, minV, maxV, packedLight, packedOverlay);
		}
		if (!connectedRight) {
			renderDoubleSidedQuadUv(vertices, pose, far, minY, minZ, far, minY, maxZ, far, maxY, maxZ, far, maxY, minZ, 1.0F, 0.0F, 0.0F, minV, maxV, packedLight, packedOverlay);
		}
	}

	/**
	 * Draws one-pixel-square iron posts at the corners from minY to maxY; a side joined to a
	 * neighbour loses both its posts, front and back. For an unjoined case each post spans 1/16 to
	 * 15/16, height 0.875.
	 */
	private static void renderFrame(
		final PoseStack poseStack,
		final MultiBufferSource buffers,
		final float minY,
		final float maxY,
		final boolean connectedLeft,
		final boolean connectedRight,
		final int packedLight,
		final int packedOverlay
	) {
		final var vertices = buffers.m_6299_(RenderType.m_110452_(IRON_TEXTURE));
		final var pose = poseStack.m_85850_();
		// Posts occupy ±0.375..±0.4375 on both X and Z, the outermost pixel at each corner of a
		// 0.875-wide square.
		final var low = -0.437_5F;
		final var lowInner = low + PIXEL;
		final var high = 0.437_5F;
		final var highInner = high - PIXEL;
		if (!connectedLeft) {
			renderCuboid(vertices, pose, low, lowInner, minY, maxY, low, lowInner, packedLight, packedOverlay);
			renderCuboid(vertices, pose, low, lowInner, minY, maxY, highInner, high, packedLight, packedOverlay);
		}
		if (!connectedRight) {
			renderCuboid(vertices, pose, highInner, high, minY, maxY, low, lowInner, packedLight, packedOverlay);
			renderCuboid(vertices, pose, highInner, high, minY, maxY, highInner, high, packedLight, packedOverlay);
		}
	}

	/**
	 * Draws an axis-aligned box from its min and max corners as six double-sided faces. Each
	 * face's UV extent equals its size in block units so texels keep full-block size: a 0.0625 ×
	 * 0.875 post face reads U 0..0.0625, V 0..0.875.
	 */
	private static void renderCuboid(
		final VertexConsumer vertices,
		final PoseStack.Pose pose,
		final float minX,
		final float maxX,
		final float minY,
		final float maxY,
		final float minZ,
		final float maxZ,
		final int packedLight,
		final int packedOverlay
	) {
		final var width = maxX - minX;
		final var height = maxY - minY;
		final var depth = maxZ - minZ;
		renderDoubleSidedQuadScaled(vertices, pose, minX, minY, minZ, maxX, minY, minZ, maxX, maxY, minZ, minX, maxY, minZ, 0.0F, 0.0F, -1.0F, width, height, packedLight, packedOverlay);
		renderDoubleSidedQuadScaled(vertices, pose, maxX, minY, maxZ, minX, minY, maxZ, minX, maxY, maxZ, maxX, maxY, maxZ, 0.0F, 0.0F, 1.0F, width, height, packedLight, packedOverlay);
		renderDoubleSidedQuadScaled(vertices, pose, minX, minY, maxZ, minX, minY, minZ, minX, maxY, minZ, minX, maxY, maxZ, -1.0F, 0.0F, 0.0F, depth, height, packedLight, packedOverlay);
		renderDoubleSidedQuadScaled(vertices, pose, maxX, minY, minZ, maxX, minY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, 1.0F, 0.0F, 0.0F, depth, height, packedLight, packedOverlay);
		renderDoubleSidedQuadScaled(vertices, pose, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ, 0.0F, -1.0F, 0.0F, width, depth, packedLight, packedOverlay);
		renderDoubleSidedQuadScaled(vertices, pose, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, minX, maxY, minZ, 0.0F, 1.0F, 0.0F, width, depth, packedLight, packedOverlay);
	}

	/**
	 * Double-sided quad mapping the whole texture once, uMax and vMax both 1.
	 */
	private static void renderDoubleSidedQuad(
		final VertexConsumer vertices,
		final PoseStack.Pose pose,
		final float x1,
		final float y1,
		final float z1,
		final float x2,
		final float y2,
		final float z2,
		final float x3,
		final float y3,
		final float z3,
		final float x4,
		final float y4,
		final float z4,
		final float normalX,
		final float normalY,
		final float normalZ,
		final int packedLight,
		final int packedOverlay
	) {
		renderDoubleSidedQuadScaled(vertices, pose, x1, y1, z1, x2, y2, z2, x3, y3, z3, x4, y4, z4, normalX, normalY, normalZ, 1.0F, 1.0F, packedLight, packedOverlay);
	}

	/**
	 * Writes the quad with the given normal, then the same four corners in reverse order with the
	 * normal negated, so the face is drawn from both sides. UV covers only 0..uMax and 0..vMax, so
	 * extents below 1 crop the texture rather than shrink it.
	 */
	private static void renderDoubleSidedQuadScaled(
		final VertexConsumer vertices,
		final PoseStack.Pose pose,
		final float x1,
		final float y1,
		final float z1,
		final float x2,
		final float y2,
		final float z2,
		final float x3,
		final float y3,
		final float z3,
		final float x4,
		final float y4,
		final float z4,
		final float normalX,
		final float normalY,
		final float normalZ,
		final float uMax,
		final float vMax,
		final int packedLight,
		final int packedOverlay
	) {
		addVertex(vertices, pose, x1, y1, z1, 0.0F, vMax, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x2, y2, z2, uMax, vMax, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x3, y3, z3, uMax, 0.0F, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x4, y4, z4, 0.0F, 0.0F, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x4, y4, z4, 0.0F, 0.0F, -normalX, -normalY, -normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x3, y3, z3, uMax, 0.0F, -normalX, -normalY, -normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x2, y2, z2, uMax, vMax, -normalX, -normalY, -normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x1, y1, z1, 0.0F, vMax, -normalX, -normalY, -normalZ, packedLight, packedOverlay);
	}

	/**
	 * Same two-pass layout as renderDoubleSidedQuadScaled, but U always spans 0..1 and V spans
	 * minV..maxV, with maxV on the first two corners and minV on the last two.
	 */
	private static void renderDoubleSidedQuadUv(
		final VertexConsumer vertices,
		final PoseStack.Pose pose,
		final float x1,
		final float y1,
		final float z1,
		final float x2,
		final float y2,
		final float z2,
		final float x3,
		final float y3,
		final float z3,
		final float x4,
		final float y4,
		final float z4,
		final float normalX,
		final float normalY,
		final float normalZ,
		final float minV,
		final float maxV,
		final int packedLight,
		final int packedOverlay
	) {
		addVertex(vertices, pose, x1, y1, z1, 0.0F, maxV, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x2, y2, z2, 1.0F, maxV, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x3, y3, z3, 1.0F, minV, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x4, y4, z4, 0.0F, minV, normalX, normalY, normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x4, y4, z4, 0.0F, minV, -normalX, -normalY, -normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x3, y3, z3, 1.0F, minV, -normalX, -normalY, -normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x2, y2, z2, 1.0F, maxV, -normalX, -normalY, -normalZ, packedLight, packedOverlay);
		addVertex(vertices, pose, x1, y1, z1, 0.0F, maxV, -normalX, -normalY, -normalZ, packedLight, packedOverlay);
	}

	/**
	 * Writes one vertex: position through pose.m_252922_(), colour 255 on all four channels, then
	 * UV, overlay, light and the normal through pose.m_252943_(). Each caller's corner order
	 * decides which way the quad faces.
	 */
	private static void addVertex(
		final VertexConsumer vertices,
		final PoseStack.Pose pose,
		final float x,
		final float y,
		final float z,
		final float u,
		final float v,
		final float normalX,
		final float normalY,
		final float normalZ,
		final int packedLight,
		final int packedOverlay
	) {
		vertices.m_252986_(pose.m_252922_(), x, y, z)
			.m_6122_(255, 255, 255, 255)
			.m_7421_(u, v)
			.m_86008_(packedOverlay)
			.m_85969_(packedLight)
			.m_252939_(pose.m_252943_(), normalX, normalY, normalZ)
			.m_5752_();
	}

	/**
	 * Positions, scales and draws one slot's stack in the GROUND display context, with a lower,
	 * deeper placement and extra scale for large figures.
	 */
	private void renderItem(
		final DisplayCaseBlockEntity displayCase,
		final int slot,
		final PoseStack poseStack,
		final MultiBufferSource buffers,
		final int packedLight,
		final int packedOverlay
	) {
		final var stack = displayCase.getItem(slot);
		// A slot failing this stack test draws nothing and leaves the pose stack untouched, since
		// the return comes before any transform.
		if (stack.m_41619_()) {
			return;
		}
		// Large only when the item's block is a FigureBlock whose isLarge() is true; any other
		// item, block item or figure uses normal placement.
		final var largeFigure = stack.m_41720_() instanceof BlockItem blockItem
			&& blockItem.m_40614_() instanceof FigureBlock figure
			&& figure.isLarge();
		final var position = SLOT_POSITIONS[slot];
		poseStack.m_85836_();
		// Offsets are applied before scaling, so they stay in block units. Example: a large figure
		// in slot 1 lands at (0, 0.296875 − 0.078125, −0.14 + 0.14) = (0, 0.21875, 0).
		poseStack.m_252880_(position[0], position[1] + (largeFigure ? LARGE_DISPLAY_Y_OFFSET : 0.0F), position[2] + (largeFigure ? LARGE_DISPLAY_DEPTH_OFFSET : 0.0F));
		poseStack.m_85841_(FIGURE_SCALE, FIGURE_SCALE, FIGURE_SCALE);
		// Compounds with FIGURE_SCALE: about 1.25 overall for large figures, 0.9375 otherwise.
		if (largeFigure) {
			poseStack.m_85841_(LARGE_GROUND_SCALE_COMPENSATION, LARGE_GROUND_SCALE_COMPENSATION, LARGE_GROUND_SCALE_COMPENSATION);
		}
		// The last argument is the position's hash plus the slot index, so the six slots of one
		// case always pass different values.
		this.itemRenderer.m_269128_(
			stack,
			ItemDisplayContext.GROUND,
			packedLight,
			packedOverlay,
			poseStack,
			buffers,
			displayCase.m_58904_(),
			displayCase.m_58899_().hashCode() + slot
		);
		poseStack.m_85849_();
	}

	/**
	 * Degrees for the rotation at the top of the render method; EAST, NORTH and WEST step by 90,
	 * and SOUTH or any other value gives 0.
	 */
	private static float displayRotation(final Direction facing) {
		return switch (facing) {
			case EAST -> 90.0F;
			case NORTH -> 180.0F;
			case WEST -> 270.0F;
			default -> 0.0F;
		};
	}
}
