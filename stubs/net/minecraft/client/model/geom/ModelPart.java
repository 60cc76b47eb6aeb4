// Stand-in for Minecraft's ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;

public class ModelPart {
	/**
	 * Draws nothing, unlike Minecraft.
	 */
	public void render(PoseStack matrices, VertexConsumer buffer, int light, int overlay) {}
}
