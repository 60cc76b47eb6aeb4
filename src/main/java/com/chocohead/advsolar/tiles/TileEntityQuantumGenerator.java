/*
 * Offers production EU per tick at the chosen tier without storing any energy. getOfferedEnergy
 * reports production unless the block gets a redstone signal, and drawEnergy ignores what the net
 * takes, so the supply never runs out. event() turns screen button codes into changes of
 * production or tier. Both values start from config and are saved with the block.
 */
package com.chocohead.advsolar.tiles;

import com.chocohead.advsolar.AspConfig;
import com.chocohead.advsolar.gui.ContainerAsp;
import com.chocohead.advsolar.ref.AspBlockEntities;

import ic2.api.energy.tile.IEnergySource;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityInventory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.state.BlockState;

/**
 * An endless source of {@link #production} EU/t at {@link #tier}, stopped by a redstone signal.
 */
public class TileEntityQuantumGenerator extends TileEntityInventory implements IEnergySource, IHasGui {
	/** The steps of the six production buttons; shift multiplies them by {@link #SHIFT}. */
	private static final int[] STEPS = { -100, -10, -1, 1, 10, 100 };
	private static final int SHIFT = 5;
	/**
	 * Config defaults are read when the block entity is created; loadAdditional overwrites them
	 * for a saved block.
	 */
	public int production = AspConfig.QG_PRODUCTION.get();
	public int tier = AspConfig.QG_TIER.get();

	public TileEntityQuantumGenerator(BlockPos pos, BlockState state) {
		super(AspBlockEntities.QUANTUM_GENERATOR.get(), pos, state);
	}

	/** 0-5 change production, 10-15 the same with shift, 20-25 set the tier to 1-6; anything else is ignored. */
	public void event(int event) {
		if (event >= 20 && event <= 25) {
			// Event 20 gives tier 1 and event 25 gives tier 6.
			this.tier = event - 19;
		} else if (event >= 0 && event <= 5 || event >= 10 && event <= 15) {
			// event % 10 picks the button, so 13 is the +1 button times 5. Adding the long step to
			// production widens the sum to long, so it cannot overflow int.
			long step = STEPS[event % 10] * (event >= 10 ? SHIFT : 1);
			// The sum is clamped to 0..Integer.MAX_VALUE before narrowing: 512 with event 10
			// (-500) gives 12, and MAX_VALUE with event 15 stays MAX_VALUE.
			this.production = (int) Math.max(0, Math.min(Integer.MAX_VALUE, this.production + step));
		} else {
			// Unknown codes return early, so they neither change values nor mark the block dirty.
			return;
		}
		setChanged();
	}

	@Override
	public double getOfferedEnergy() {
		// Any redstone signal into the block drops the offer to 0; with no level yet, production
		// is offered.
		return this.level != null && this.level.hasNeighborSignal(this.worldPosition) ? 0 : this.production;
	}

	/**
	 * Nothing is stored, so what the net draws leaves the next offer unchanged.
	 */
	@Override
	public void drawEnergy(double amount) {
	}

	@Override
	public int getSourceTier() {
		return this.tier;
	}

	@Override
	public ContainerBase<?> getGuiContainer(int windowId, Inventory inventory) {
		return new ContainerAsp.Quantum(windowId, inventory, this);
	}

	@Override
	public ContainerBase<?> getGuiContainer(int windowId, Inventory inventory, RegistryFriendlyByteBuf buf) {
		return new ContainerAsp.Quantum(windowId, inventory, this);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		this.production = tag.getInt("production");
		this.tier = tag.getInt("tier");
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putInt("production", this.production);
		tag.putInt("tier", this.tier);
	}
}
