/*
 * Draws the screen for any ContainerAsp, choosing its size, texture and title from the menu
 * subclass and the block's registry path. The background draws bars and icons from the tile fields
 * the menus sync, and the foreground writes labels scaled to fit their space. For the quantum
 * menu, init adds two rows of buttons that send numeric event strings to the server.
 * ContainerAsp.Quantum parses those strings back into integers for its tile.
 */
package com.chocohead.advsolar.gui;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.tiles.TileEntitySolarPanel;

import ic2.api.energy.EnergyNet;
import ic2.core.GuiIC2;
import ic2.core.network.ContainerEventPayload;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class GuiAsp extends GuiIC2<ContainerAsp<?>> {
	private final String kind, texture;

	public GuiAsp(ContainerAsp<?> container, Inventory inventory, Component title) {
		// These sizes match the widths the containers pass to their constructor: Solar 194x168,
		// Molecular 220x193, Quantum 176x193.
		super(container, inventory, title, container instanceof ContainerAsp.Solar ? 194 : container instanceof ContainerAsp.Molecular ? 220 : 176, container instanceof ContainerAsp.Solar ? 168 : 193);
		// The block's registry path becomes the suffix of the title's translation key.
		this.kind = BuiltInRegistries.BLOCK.getKey(container.base.getBlockState().getBlock()).getPath();
		this.texture = container instanceof ContainerAsp.Solar ? "advancedsolarpanel" : container instanceof ContainerAsp.Molecular ? "moleculartransformer" : "quantumgenerator";
	}

	@Override
	public Component getName() {
		return Component.translatable("block.advanced_solar_panels." + kind);
	}

	@Override
	public ResourceLocation getResourceLocation() {
		return AdvancedSolarPanels.id("textures/gui/" + texture + ".png");
	}

	@Override
	protected void init() {
		super.init();
		if (menu instanceof ContainerAsp.Quantum) {
			// The x and w arrays place the six production buttons in one row at y 40, with the
			// wider buttons for ±100.
			int[] x = { 6, 39, 66, 89, 110, 137 };
			int[] w = { 32, 26, 20, 20, 26, 32 };
			String[] labels = { "-100", "-10", "-1", "+1", "+10", "+100" };
			for (int n = 0; n < 6; n++) {
				final int event = n;
				//Production events are 0-5 (10-15 with shift held), tier events are 20-25
				this.addRenderableWidget(Button.builder(Component.literal(labels[n]), button -> this.send(event + (this.hasShiftDown() ? 10 : 0))).bounds(this.leftPos + x[n], this.topPos + 40, w[n], 20).build());
				// The second row holds tier buttons 1-5 spaced 26 px apart; the sixth is the wider
				// "max" button and sends 25.
				this.addRenderableWidget(Button.builder(n == 5 ? Component.translatable("advanced_solar_panels.gui.max") : Component.literal("" + (n + 1)), button -> this.send(20 + event)).bounds(this.leftPos + 6 + n * 26, this.topPos + 84, n == 5 ? 34 : 24, 20).build());
			}
		}
	}

	private void send(int event) {
		PacketDistributor.sendToServer(new ContainerEventPayload(this.menu.containerId, "" + event));
	}

	private void text(GuiGraphics graphics, String text, int x, int y, int max) {
		// Text is only ever shrunk, never enlarged: 274 px of text in a 137 px space gives scale
		// 0.5. Math.max(1, …) keeps an empty string from dividing by zero.
		float scale = Math.min(1.0F, (float)max / Math.max(1, this.font.width(text)));
		// Pushing and popping the pose limits the translate and scale to this one string.
		graphics.pose().pushPose();
		graphics.pose().translate(x, y, 0.0F);
		graphics.pose().scale(scale, scale, 1.0F);
		graphics.drawString(this.font, text, 0, 0, 0xFFFFFF, false);
		graphics.pose().popPose();
	}

	private String tr(String key) {
		return Component.translatable("advanced_solar_panels.gui." + key).getString();
	}

	@Override
	protected void drawBackground(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		if (menu instanceof ContainerAsp.Solar solar) {
			// The 24 px bar fills in proportion to stored energy; storage 500 of 1000 draws 12 px.
			int w = (int)(24.0D * solar.base.storage / solar.base.maxStorage);
			this.drawTexturedModalRect(graphics, this.leftPos + 19, this.topPos + 24, 195, 0, w, 14);
			// The day icon comes from u 195 and the night icon from u 210; nothing is drawn in the
			// NONE state.
			if (solar.base.generation != TileEntitySolarPanel.GenerationState.NONE) this.drawTexturedModalRect(graphics, this.leftPos + 24, this.topPos + 41, solar.base.generation == TileEntitySolarPanel.GenerationState.DAY ? 195 : 210, 15, 14, 14);
		}
		if (menu instanceof ContainerAsp.Quantum quantum && quantum.base.getOfferedEnergy() > 0.0D) this.drawTexturedModalRect(graphics, this.leftPos + 145, this.topPos + 21, 176, 3, 14, 14);
		// The totalEU > 0 check keeps the division from being by zero. The bar's height grows to
		// 15 px as energyUsed reaches totalEU.
		if (menu instanceof ContainerAsp.Molecular molecular && molecular.base.totalEU > 0L) this.drawTexturedModalRect(graphics, this.leftPos + 23, this.topPos + 48, 221, 7, 10, (int)(15.0D * molecular.base.energyUsed / molecular.base.totalEU));
	}

	@Override
	protected void drawForeground(GuiGraphics graphics, int mouseX, int mouseY) {
		if (menu instanceof ContainerAsp.Solar solar) {
			this.text(graphics, this.tr("storage") + " " + (long)solar.base.storage + " / " + solar.base.maxStorage, 50, 22, 137);
			this.text(graphics, this.tr("maxOutput") + " " + (long)EnergyNet.instance.getPowerFromTier(solar.base.tier) + " EU/t", 50, 32, 137);
			this.text(graphics, this.tr("generating") + " " + solar.base.output() + " EU/t", 50, 42, 137);
		}
		if (menu instanceof ContainerAsp.Quantum quantum) {
			this.text(graphics, this.tr("output") + " " + quantum.base.production, 12, 25, 126);
			// Tier 6 is shown with the translated "max" label instead of the number.
			this.text(graphics, this.tr("tier") + " " + (quantum.base.tier == 6 ? this.tr("max") : quantum.base.tier), 40, 69, 120);
		}
		if (menu instanceof ContainerAsp.Molecular molecular) {
			// Five label/value rows, 12 px apart from y 26: labels at x 46 within 61 px, values at
			// x 112 within 101 px.
			String[] keys = { "input", "output", "energyPerOperation", "energyPerTick", "progress" };
			String[] values = {
				molecular.base.reserved.isEmpty() ? "" : molecular.base.reserved.getHoverName().getString(),
				molecular.base.result.isEmpty() ? "" : molecular.base.result.getHoverName().getString(),
				molecular.base.totalEU + " EU",
				(long)molecular.base.lastEnergyGiven + " EU/t",
				molecular.base.totalEU == 0L ? "0%" : String.format(Locale.ROOT, "%.1f%%", 100.0D * molecular.base.energyUsed / molecular.base.totalEU)
			};
			for (int n = 0; n < 5; n++) {
				this.text(graphics, this.tr(keys[n]), 46, 26 + 12 * n, 61);
				this.text(graphics, values[n], 112, 26 + 12 * n, 101);
			}
		}
	}
}
