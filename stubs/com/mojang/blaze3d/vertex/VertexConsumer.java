// Stand-in for Minecraft's VertexConsumer.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	/**
	 * Every method ignores its arguments; Minecraft's write vertex data.
	 */
	default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) { return this; }
	default VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }
	default VertexConsumer setUv(float u, float v) { return this; }
	default VertexConsumer setOverlay(int overlay) { return this; }
	default VertexConsumer setLight(int light) { return this; }
	default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
}
