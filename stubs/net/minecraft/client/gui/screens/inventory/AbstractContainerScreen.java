// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected int imageWidth = 176, imageHeight = 166, leftPos, topPos;

	protected AbstractContainerScreen(T menu, Inventory inventory, Component title) { super(title); this.menu = menu; }
	@Override protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }
	@Override public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Skips the slot, item and tooltip drawing that Minecraft does.
		renderBg(graphics, partialTick, mouseX, mouseY);
		renderLabels(graphics, mouseX - leftPos, mouseY - topPos);
	}
	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
	/**
	 * Empty here, while Minecraft draws the title and inventory labels by default.
	 */
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {}
}
