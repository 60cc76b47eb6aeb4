// Stand-in for Minecraft's Screenshot.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;

public class Screenshot {
	/**
	 * Returns a blank image and ignores the target, which Minecraft reads its pixels from.
	 */
	public static NativeImage takeScreenshot(RenderTarget target) { return new NativeImage(); }
}
