/*
 * Electric helmet made in three grades, where the grade sets the armour material, rarity,
 * capacity, transfer rate, tier, absorption and config. On each server-side armour tick it toggles
 * a HUD mode with a cooldown kept in the stack's custom data. Non-advanced grades also refill air,
 * and every grade gathers solar output according to the sky above the player. That energy goes
 * first to worn armour, then, unless the config limits it to armour, to the offhand and inventory.
 * Whatever is left charges the helmet itself.
 */
package com.chocohead.advsolar.items;

import com.chocohead.advsolar.AspConfig;
import com.chocohead.advsolar.ref.AspArmorMaterials;
import com.chocohead.advsolar.tiles.TileEntitySolarPanel;

import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.item.armor.ItemArmorElectric;
import ic2.core.util.Keyboard;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class ItemArmourSolarHelmet extends ItemArmorElectric {
	public final Type type;

	public ItemArmourSolarHelmet(Type type) {
		// Advanced gets 1,000,000 capacity, 3000 transfer and tier 3; the other grades get
		// 10,000,000, 10000 and tier 4.
		super(type == Type.ADVANCED ? AspArmorMaterials.ADVANCED : type == Type.HYBRID ? AspArmorMaterials.HYBRID : AspArmorMaterials.ULTIMATE,
				ArmorItem.Type.HELMET,
				new Item.Properties().rarity(type == Type.ADVANCED ? Rarity.UNCOMMON : type == Type.HYBRID ? Rarity.RARE : Rarity.EPIC),
				type == Type.ADVANCED ? 1000000.0D : 10000000.0D,
				type == Type.ADVANCED ? 3000.0D : 10000.0D,
				type == Type.ADVANCED ? 3 : 4);
		this.type = type;
	}

	public double getDamageAbsorptionRatio() {
		return this.type == Type.ADVANCED ? 0.9D : 1.0D;
	}

	public int getEnergyPerDamage() {
		return this.type == Type.ADVANCED ? 800 : 2000;
	}

	public AspConfig.Solar config() {
		return this.type == Type.ADVANCED ? AspConfig.ADVANCED : this.type == Type.HYBRID ? AspConfig.HYBRID : AspConfig.ULTIMATE;
	}

	public boolean canBeDyed() {
		return this.type != Type.ADVANCED;
	}

	/** A stack of this helmet at full charge. */
	public ItemStack charged() {
		ItemStack stack = new ItemStack(this);
		// Charging with Integer.MAX_VALUE as the tier and the capacity as the amount fills the new
		// stack in one call.
		ElectricItem.manager.charge(stack, this.getMaxCharge(stack), Integer.MAX_VALUE, true, false);
		return stack;
	}

	public int getHudMode(ItemStack stack) {
		int hudMode = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt("hudMode");
		// floorMod keeps the mode in 0-3 even for a negative stored value, so -1 becomes 3.
		return Math.floorMod(hudMode, 4);
	}

	@Override
	public void onArmorTick(Level level, Player player, ItemStack stack) {
		if (level.isClientSide) return;

		// copyTag returns a copy, so the edits only take effect when stack.set writes the data
		// back below.
		CompoundTag data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		int timer = data.getInt("toggleTimer");
		// Setting the timer to 10, then counting down one per tick, allows at most one toggle
		// every ten ticks while the keys are held.
		if (Keyboard.isAltKeyDown(player) && Keyboard.isHudModeKeyDown(player) && timer == 0) {
			int mode = (getHudMode(stack) + 1) % 4;
			data.putInt("hudMode", mode);
			timer = 10;
			player.displayClientMessage(Component.translatable("advanced_solar_panels.hud.mode." + mode), false);
		}
		data.putInt("toggleTimer", Math.max(0, timer - 1));
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));

		// Below 100 air, spending 1000 EU adds 200 air, capped at the player's maximum.
		if (this.type != Type.ADVANCED && player.getAirSupply() < 100) {
			if (ElectricItem.manager.use(stack, 1000.0D, null)) {
				player.setAirSupply(Math.min(player.getMaxAirSupply(), player.getAirSupply() + 200));
			}
		}

		TileEntitySolarPanel.GenerationState sky = TileEntitySolarPanel.sky(level, player.blockPosition());
		double output = sky == TileEntitySolarPanel.GenerationState.DAY ? this.config().day().get() : sky == TileEntitySolarPanel.GenerationState.NIGHT ? this.config().night().get() : 0.0D;
		// Boots, then leggings, then chest; each charge returns the amount accepted, and that
		// amount is taken off the remaining output.
		for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST }) {
			if (output <= 0.0D) break;
			output -= this.charge(player.getItemBySlot(slot), output);
		}
		if (!AspConfig.HELMET_ARMOUR_ONLY.get()) {
			if (output > 0.0D) output -= this.charge(player.getOffhandItem(), output);
			for (ItemStack item : player.getInventory().items) {
				if (output <= 0.0D) break;
				// The helmet's own stack is skipped by identity, so it only takes the leftover at
				// the end.
				if (item == stack) continue;
				output -= this.charge(item, output);
			}
		}
		if (output > 0.0D) ElectricItem.manager.charge(stack, output, Integer.MAX_VALUE, true, false);
	}

	private double charge(ItemStack stack, double amount) {
		// Non-electric items accept nothing; electric ones are charged no higher than this
		// helmet's tier.
		return stack.getItem() instanceof IElectricItem ? ElectricItem.manager.charge(stack, amount, this.tier, false, false) : 0.0D;
	}

	public enum Type {
		ADVANCED,
		HYBRID,
		ULTIMATE
	}
}
