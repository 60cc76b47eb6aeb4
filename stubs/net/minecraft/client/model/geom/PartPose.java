// Stand-in for Minecraft's PartPose.
package net.minecraft.client.model.geom;

public class PartPose {
	/**
	 * Ignores all arguments, unlike Minecraft.
	 */
	public static PartPose offsetAndRotation(float x, float y, float z, float xRot, float yRot, float zRot) { return new PartPose(); }
}
