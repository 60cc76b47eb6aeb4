/*
 * Once the GUI has rendered, draws electric-item tooltip lines at the top left, but only when the
 * player wears a charged solar helmet whose HUD mode is not 0. Mode 1 shows the four armour slots,
 * mode 2 prefixes each line with the item name, and mode 3 also adds the hotbar. Lines start at
 * y=5 and step down 11 px each.
 */
package com.chocohead.advsolar.client;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.items.ItemArmourSolarHelmet;

import ic2.api.item.ElectricItem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = AdvancedSolarPanels.MODID, value = Dist.CLIENT)
public class SolarHud {
	@SubscribeEvent
	static void draw(RenderGuiEvent.Post event) {
		Minecraft mc = Minecraft.getInstance();
		// Nothing is drawn without a player, while the GUI is hidden, or while any screen is open.
		if (mc.player == null || mc.options.hideGui || mc.screen != null) return;

		ItemStack stack = mc.player.getItemBySlot(EquipmentSlot.HEAD);
		// The pattern binds helmet for the mode reads. An empty charge or mode 0 turns the HUD
		// off.
		if (!(stack.getItem() instanceof ItemArmourSolarHelmet helmet) || ElectricItem.manager.getCharge(stack) <= 0 || helmet.getHudMode(stack) == 0) return;

		final int mode = helmet.getHudMode(stack);

		int y = 5;

		for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET }) {
			ItemStack item = mc.player.getItemBySlot(slot);
			String tip = ElectricItem.manager.getToolTip(item);
			// Slots whose tooltip is null get no line, so the lines that are drawn stay packed
			// with no gaps.
			if (tip != null) {
				event.getGuiGraphics().drawString(mc.font, (mode > 1 ? item.getHoverName().getString() + ": " : "") + tip, 5, y, 0xFFC0FFFF);
				y += 11;
			}
		}

		if (mode == 3) {
			// Slots 0..8 of the main inventory are the hotbar. These lines always carry the item
			// name.
			for (ItemStack item : mc.player.getInventory().items.subList(0, 9)) {
				String tip = ElectricItem.manager.getToolTip(item);
				if (tip != null) {
					event.getGuiGraphics().drawString(mc.font, item.getHoverName().getString() + ": " + tip, 5, y, 0xFFC0FFFF);
					y += 11;
				}
			}
		}
	}
}
