// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import org.joml.Quaternionf;

public class PoseStack {
	private final Pose pose = new Pose();

	/**
	 * All transforms do nothing; Minecraft's change the matrix.
	 */
	public void pushPose() {}
	public void popPose() {}
	public void translate(double x, double y, double z) {}
	public void translate(float x, float y, float z) {}
	public void scale(float x, float y, float z) {}
	public void mulPose(Quaternionf rotation) {}
	public Pose last() { return pose; }

	public static final class Pose {}
}
