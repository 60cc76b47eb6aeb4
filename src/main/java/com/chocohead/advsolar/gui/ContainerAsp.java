/*
 * Builds the menus for three machine kinds. The shared constructor lays out the player inventory,
 * using a custom wide grid when the width is 220 and the base helper otherwise. Each nested
 * subclass then adds its machine slots and registers getter/setter pairs through sync, which copy
 * tile fields into the client-side tile. The Quantum menu also turns incoming event strings into
 * integers for its tile.
 */
package com.chocohead.advsolar.gui;

import com.chocohead.advsolar.ref.AspMenus;
import com.chocohead.advsolar.tiles.TileEntityMolecularAssembler;
import com.chocohead.advsolar.tiles.TileEntityQuantumGenerator;
import com.chocohead.advsolar.tiles.TileEntitySolarPanel;

import ic2.core.ContainerBase;
import ic2.core.block.TileEntityInventory;
import ic2.core.slot.SlotInvSlot;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class ContainerAsp<T extends TileEntityInventory> extends ContainerBase<T> {
	protected ContainerAsp(int windowId, Inventory inventory, T tile, int width, int height) {
		super(AspMenus.TILE.get(), windowId, inventory, tile);
		if (width == 220) {
			//The wide GUI spaces the player inventory slots out further than normal
			for (int row = 0; row < 3; row++) {
				// Slot indices start at 9 to skip the hotbar, and the pitch is 21 px instead of
				// 18; for example row 1, col 2 is inventory index 20 at x 60, y 119.
				for (int col = 0; col < 9; col++) this.addSlot(new Slot(inventory, col + row * 9 + 9, 18 + col * 21, 98 + row * 21));
			}
			// Hotbar indices 0-8 sit on their own row at y 165, below the three main rows.
			for (int col = 0; col < 9; col++) this.addSlot(new Slot(inventory, col, 18 + col * 21, 165));
		} else {
			this.addPlayerInventorySlots(inventory, width, height);
		}
	}

	public static class Solar extends ContainerAsp<TileEntitySolarPanel> {
		public Solar(int windowId, Inventory inv, TileEntitySolarPanel tile) {
			super(windowId, inv, tile, 194, 168);
			for (int n = 0; n < 4; n++) this.addSlot(new SlotInvSlot(tile.chargeSlots, n, 17 + n * 18, 59));
			this.sync(() -> tile.maxStorage, value -> tile.maxStorage = (int)value);
			this.sync(() -> tile.dayPower, value -> tile.dayPower = (int)value);
			this.sync(() -> tile.nightPower, value -> tile.nightPower = (int)value);
			this.sync(() -> tile.tier, value -> tile.tier = (int)value);
			this.sync(() -> tile.storage, value -> tile.storage = value);
			// The received ordinal is clamped to 0-2 before indexing values(), so a value such as
			// 5 maps to index 2 instead of throwing.
			this.sync(() -> tile.generation.ordinal(), value -> tile.generation = TileEntitySolarPanel.GenerationState.values()[Math.max(0, Math.min(2, (int)value))]);
		}
	}

	public static class Quantum extends ContainerAsp<TileEntityQuantumGenerator> {
		public Quantum(int windowId, Inventory inv, TileEntityQuantumGenerator tile) {
			super(windowId, inv, tile, 176, 193);
			this.sync(() -> tile.production, value -> tile.production = (int)value);
			this.sync(() -> tile.tier, value -> tile.tier = (int)value);
		}

		@Override
		public void onContainerEvent(String event) {
			try {
				// Event strings that are not numbers fall into the empty catch and do nothing.
				this.base.event(Integer.parseInt(event));
			} catch (NumberFormatException ignored) {}
		}
	}

	public static class Molecular extends ContainerAsp<TileEntityMolecularAssembler> {
		/**
		 * Hold the last registry ids received from the server for the reserved and result items.
		 */
		private int inputId, outputId;

		public Molecular(int windowId, Inventory inv, TileEntityMolecularAssembler tile) {
			super(windowId, inv, tile, 220, 193);
			this.addSlot(new SlotInvSlot(tile.inputSlot, 0, 20, 27));
			this.addSlot(new SlotInvSlot(tile.outputSlot, 0, 20, 68));
			this.sync(() -> tile.energyUsed, value -> tile.energyUsed = value);
			this.sync(() -> tile.totalEU, value -> tile.totalEU = (long)value);
			this.sync(() -> tile.lastEnergyGiven, value -> tile.lastEnergyGiven = value);
			this.sync(() -> BuiltInRegistries.ITEM.getId(tile.reserved.getItem()), value -> {
						this.inputId = (int)value;
						// Id 0 is treated as empty; any other id becomes a fresh one-item stack of
						// that item, so only the item type reaches the client, not the count or
						// data.
						tile.reserved = this.inputId == 0 ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.byId(this.inputId));
					});
			this.sync(() -> BuiltInRegistries.ITEM.getId(tile.result.getItem()), value -> {
				this.outputId = (int)value;
				tile.result = this.outputId == 0 ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.byId(this.outputId));
			});
		}
	}
}
