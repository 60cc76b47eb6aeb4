// Stand-in for Minecraft's LightTexture.
package net.minecraft.client.renderer;

public class LightTexture {
	public static int pack(int block, int sky) { return sky << 16 | block; }
}
