// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
	/**
	 * Returns a fresh object that ignores the texture, unlike Minecraft.
	 */
	public static RenderType entityTranslucent(ResourceLocation texture) { return new RenderType(); }
	public static RenderType entityTranslucentEmissive(ResourceLocation texture) { return new RenderType(); }
}
