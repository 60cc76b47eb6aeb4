// Stand-in for Minecraft's NativeImage.
package com.mojang.blaze3d.platform;

import java.io.IOException;
import java.nio.file.Path;

public class NativeImage implements AutoCloseable {
	public void writeToFile(Path path) throws IOException {}
	/**
	 * Always 0; Minecraft's returns the pixel.
	 */
	public int getPixelRGBA(int x, int y) { return 0; }
	@Override public void close() {}
}
