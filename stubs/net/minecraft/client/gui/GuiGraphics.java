// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

public class GuiGraphics {
	public final List<String> strings = new ArrayList<>();
	private final PoseStack pose = new PoseStack();

	public PoseStack pose() { return pose; }
	public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }
	/**
	 * Only records the text in strings and draws nothing, while Minecraft renders the glyphs.
	 */
	public int drawString(Font font, String text, int x, int y, int color, boolean shadow) { strings.add(text); return x + font.width(text); }
	public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text.getString(), x, y, color); }
	public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}
	public void fill(int x1, int y1, int x2, int y2, int color) {}
	/** Items with a custom renderer are drawn through it, as the game's item renderer does. */
	public void renderItem(ItemStack stack, int x, int y) {
		// Unlike Minecraft, ignores x and y and draws nothing for items without a custom renderer.
		IClientItemExtensions extensions = RegisterClientExtensionsEvent.ITEMS.get(stack.getItem());
		if (extensions != null && extensions.getCustomRenderer() != null) extensions.getCustomRenderer().renderByItem(stack, ItemDisplayContext.GUI, pose, type -> new VertexConsumer() {}, 0xF000F0, 0);
	}
	public void flush() {}
}
