// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	public static boolean shiftDown;
	protected final Component title;
	public final List<AbstractWidget> renderables = new ArrayList<>();
	public int width, height;
	protected Minecraft minecraft;
	protected Font font;

	protected Screen(Component title) { this.title = title; }
	public Component getTitle() { return title; }
	public final void init(Minecraft minecraft, int width, int height) { this.minecraft = minecraft; this.font = minecraft.font; this.width = width; this.height = height; renderables.clear(); init(); }
	protected void init() {}
	/**
	 * Draws nothing, while Minecraft renders the widgets.
	 */
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
	protected <T extends AbstractWidget> T addRenderableWidget(T widget) { renderables.add(widget); return widget; }
	/**
	 * Reads the shiftDown flag, not the keyboard as Minecraft does.
	 */
	public static boolean hasShiftDown() { return shiftDown; }
	public boolean isPauseScreen() { return true; }
}
