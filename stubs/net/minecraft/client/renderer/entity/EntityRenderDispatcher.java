// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
	/**
	 * Always the identity, not the camera's orientation as in Minecraft.
	 */
	public Quaternionf cameraOrientation() { return new Quaternionf(); }
}
