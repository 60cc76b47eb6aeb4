// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	private final Component message;
	public final int x, y, width, height;
	protected AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }
	public Component getMessage() { return message; }
	/**
	 * In Minecraft, onPress belongs to AbstractButton, not to this class.
	 */
	public abstract void onPress();
}
