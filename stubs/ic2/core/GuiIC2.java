// Stand-in for ic2's GuiIC2.
package ic2.core;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public abstract class GuiIC2<T extends ContainerBase<?>> extends AbstractContainerScreen<T> {
	protected GuiIC2(T container, Inventory inventory, Component title, int width, int height) { super(container, inventory, title); imageWidth = width; imageHeight = height; }
	public Component getName() { return title; }
	@Override public Component getTitle() { return getName(); }
	public abstract ResourceLocation getResourceLocation();
	@Override protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		graphics.blit(getResourceLocation(), leftPos, topPos, 0, 0, imageWidth, imageHeight);
		drawBackground(graphics, partialTick, mouseX, mouseY);
	}
	@Override protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) { drawForeground(graphics, mouseX, mouseY); }
	protected void drawBackground(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {}
	protected void drawForeground(GuiGraphics graphics, int mouseX, int mouseY) {}
	protected void drawTexturedModalRect(GuiGraphics graphics, int x, int y, int u, int v, int width, int height) { graphics.blit(getResourceLocation(), x, y, u, v, width, height); }
}
