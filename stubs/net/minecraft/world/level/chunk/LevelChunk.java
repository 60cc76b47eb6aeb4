// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

public class LevelChunk {
	private boolean unsaved;
	public void setUnsaved(boolean unsaved) { this.unsaved = unsaved; }
	public boolean isUnsaved() { return unsaved; }
}
