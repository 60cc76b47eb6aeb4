/*
 * Draws the molecular transformer block entity. The constructor builds and bakes a ten-part model
 * once, and render draws it every frame. While the entity is active and the config flag is on,
 * render also draws two camera-facing animated quads at the block centre. billboard picks one
 * frame cell out of a square sprite sheet for each quad.
 */
package com.chocohead.advsolar.client;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.AspConfig;
import com.chocohead.advsolar.tiles.TileEntityMolecularAssembler;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class MolecularRenderer implements BlockEntityRenderer<TileEntityMolecularAssembler> {
	/**
	 * Baked once per renderer and reused for every block entity it draws.
	 */
	private final ModelPart model;

	public MolecularRenderer(BlockEntityRendererProvider.Context context) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		// Boxes are measured in pixels (1/16 block), and every part is pivoted at y=16. The render
		// transform below maps that pivot onto the block.
		root.addOrReplaceChild("coreBottom", CubeListBuilder.create().texOffs(0, 0).mirror().addBox(-5.0F, 4.0F, -5.0F, 10.0F, 3.0F, 10.0F), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, 0.0F, 0.0F, 0.0F));
		root.addOrReplaceChild("coreWorkZone", CubeListBuilder.create().texOffs(0, 44).mirror().addBox(-3.0F, -4.0F, -3.0F, 6.0F, 9.0F, 6.0F), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, 0.0F, 0.0F, 0.0F));
		root.addOrReplaceChild("coreTopElectr", CubeListBuilder.create().texOffs(25, 44).mirror().addBox(-2.0F, -8.0F, -1.466667F, 3.0F, 2.0F, 3.0F), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, 0.0F, 0.0F, 0.0F));
		root.addOrReplaceChild("coreTopPlate", CubeListBuilder.create().texOffs(0, 30).mirror().addBox(-5.0F, -7.0F, -4.5F, 9.0F, 3.0F, 9.0F), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, 0.0F, 0.0F, 0.0F));
		root.addOrReplaceChild("firstElTop", CubeListBuilder.create().texOffs(20, 16).mirror().addBox(3.0F, -8.0F, -5.0F, 4.0F, 3.0F, 10.0F), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, 0.0F, 0.0F, 0.0F));
		root.addOrReplaceChild("firstElBottom", CubeListBuilder.create().texOffs(49, 16).mirror().addBox(4.0F, 3.0F, -3.0F, 3.0F, 5.0F, 6.0F), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, 0.0F, 0.0F, 0.0F));
		// -2.094395 and 2.094395 radians are ∓120°. The second and third electrode pairs reuse the
		// first pair's boxes rotated about Y, which gives three evenly spaced copies around the
		// core.
		root.addOrReplaceChild("secondElTop", CubeListBuilder.create().texOffs(20, 16).mirror().addBox(3.0F, -8.0F, -5.0F, 4.0F, 3.0F, 10.0F), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, 0.0F, -2.094395F, 0.0F));
		root.addOrReplaceChild("secondElBottom", CubeListBuilder.create().texOffs(49, 16).mirror().addBox(4.0F, 3.0F, -3.0F, 3.0F, 5.0F, 6.0F), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, 0.0F, -2.094395F, 0.0F));
		root.addOrReplaceChild("thirdElTop", CubeListBuilder.create().texOffs(20, 16).mirror().addBox(3.0F, -8.0F, -5.0F, 4.0F, 3.0F, 10.0F), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, 0.0F, 2.094395F, 0.0F));
		root.addOrReplaceChild("thirdElBottom", CubeListBuilder.create().texOffs(49, 16).mirror().addBox(4.0F, 3.0F, -3.0F, 3.0F, 5.0F, 6.0F), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, 0.0F, 2.094395F, 0.0F));

		// 128×64 is the texture size that the texOffs values above index into.
		model = LayerDefinition.create(mesh, 128, 64).bakeRoot();
	}

	@Override
	public void render(TileEntityMolecularAssembler entity, float partialTicks, PoseStack matrices, MultiBufferSource buffer, int light, int overlay) {
		matrices.pushPose();

		// Together with the flip below, this turns model space (y down, pivot at 16 px) into block
		// space: model y = 16 + v px lands at world y = 0.5 - v/16. For example, coreBottom's v =
		// 4..7 lands at 0.25..0.0625, and the top electrodes' v = -8 lands at 1.0.
		matrices.translate(0.5, 1.5, 0.5);
		matrices.scale(-1.0F, -1.0F, 1.0F);

		model.render(matrices, buffer.getBuffer(RenderType.entityTranslucent(AdvancedSolarPanels.id("textures/models/texturemoleculartransformer.png"))), light, overlay);
		matrices.popPose();

		// When the entity is null, only the static model is drawn.
		if (entity != null && entity.getActive() && AspConfig.DRAW_ACTIVE_CORE.get()) {
			matrices.pushPose();
			matrices.translate(0.5, 0.5, 0.5);
			// Rotating by the camera orientation makes the quads drawn next always face the
			// viewer.
			matrices.mulPose(Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation());

			float time = entity.getLevel().getGameTime() + partialTicks;
			// The cast applies before %, so the game time plus partial ticks is truncated and then
			// wrapped to 0..15. For example, 1000.7 gives 1000 % 16 = 8.
			int frame = (int) time % 16;
			// A 4×4 sheet holds exactly the 16 frames.
			billboard(matrices, buffer, overlay, "plazma", frame, 4, 0.35F, 0xC0, 0xFF, 0xFF);
			// On the 8×8 sheet, frames 24..39 cover row 3 and row 4. The size swings between 0.3
			// and 0.5 with a period of 20π ticks, about 63.
			billboard(matrices, buffer, overlay, "particles", frame + 24, 8, 0.4F + 0.1F * (float) Math.sin(time / 10), 0xFF, 0xFF, 0xFF);
			matrices.popPose();
		}
	}

	/**
	 * Emits one quad with half-width size, centred on the current pose origin, textured with cell
	 * frame of a grid×grid sheet and tinted with the given opaque colour.
	 */
	private static void billboard(PoseStack matrices, MultiBufferSource buffer, int overlay, String texture, int frame, int grid, float size, int red, int green, int blue) {
		// u and v are the top-left corner of the cell. For example, frame 6 on a 4-grid gives u =
		// 0.5 and v = 0.25. d is slightly less than one cell, so the quad stays just inside its
		// cell.
		final float u = (float) (frame % grid) / grid, v = (float) (frame / grid) / grid, d = 1 / (float) grid - 1e-5F;
		VertexConsumer out = buffer.getBuffer(RenderType.entityTranslucentEmissive(AdvancedSolarPanels.id("textures/models/" + texture + ".png")));
		PoseStack.Pose mat = matrices.last();

		// Lower vertices (-size) take the lower texture row (v + d), so the frame is drawn
		// upright. The light is packed at 15,15, full brightness, whatever light value the caller
		// passed in.
		out.addVertex(mat, -size, -size, 0).setColor(red, green, blue, 0xFF).setUv(u, v + d).setOverlay(overlay).setLight(LightTexture.pack(15, 15)).setNormal(mat, 0, 0, 1);
		out.addVertex(mat, size, -size, 0).setColor(red, green, blue, 0xFF).setUv(u + d, v + d).setOverlay(overlay).setLight(LightTexture.pack(15, 15)).setNormal(mat, 0, 0, 1);
		out.addVertex(mat, size, size, 0).setColor(red, green, blue, 0xFF).setUv(u + d, v).setOverlay(overlay).setLight(LightTexture.pack(15, 15)).setNormal(mat, 0, 0, 1);
		out.addVertex(mat, -size, size, 0).setColor(red, green, blue, 0xFF).setUv(u, v).setOverlay(overlay).setLight(LightTexture.pack(15, 15)).setNormal(mat, 0, 0, 1);
	}
}
