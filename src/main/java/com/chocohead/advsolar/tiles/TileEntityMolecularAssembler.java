/*
 * Runs one transformation job at a time. On each server update, work() matches the input slot
 * against molecular recipes when idle: it moves the recipe's count of items into reserved and
 * records the result and the energy cost. The energy net's injectEnergy calls then add to
 * energyUsed until it reaches totalEU, and a later work() call puts the result into the output
 * slot and clears the job. reserved, result, energyUsed and totalEU are the shared job state and
 * are saved with the block, so a half-paid job resumes after loading. lastEnergyGiven is not
 * saved.
 */
package com.chocohead.advsolar.tiles;

import com.chocohead.advsolar.gui.ContainerAsp;
import com.chocohead.advsolar.recipe.MolecularRecipe;
import com.chocohead.advsolar.ref.AspBlockEntities;
import com.chocohead.advsolar.ref.AspRecipes;

import ic2.api.energy.tile.IEnergySink;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.invslot.InvSlot;
import ic2.core.block.invslot.InvSlotOutput;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The molecular transformer: reserves a recipe's input, takes EU until the recipe's energy is paid, then outputs the result.
 */
public class TileEntityMolecularAssembler extends TileEntityInventory implements IEnergySink, IHasGui {
	public final InvSlot inputSlot = new InvSlot(this, "input", InvSlot.Access.I, 1);
	public final InvSlotOutput outputSlot = new InvSlotOutput(this, "output", 1);
	public ItemStack reserved = ItemStack.EMPTY, result = ItemStack.EMPTY;
	/**
	 * EU paid so far for the reserved job; it cannot pass totalEU, because injectEnergy takes at
	 * most the remaining demand.
	 */
	public double energyUsed;
	public long totalEU;
	/**
	 * EU taken by the latest injectEnergy call, zero when nothing was demanded.
	 */
	public double lastEnergyGiven;

	public TileEntityMolecularAssembler(BlockPos pos, BlockState state) {
		super(AspBlockEntities.MOLECULAR_TRANSFORMER.get(), pos, state);
	}

	@Override
	protected void updateEntityServer() {
		work();
	}

	/** Reserves a new job when idle, and outputs a paid job; false when a finished job waits for room in the output. */
	public boolean work() {
		if (this.reserved.isEmpty()) {
			// Matching only runs while idle, so a reserved job is never replaced by a new recipe.
			Optional<RecipeHolder<MolecularRecipe>> recipe = this.level.getRecipeManager().getRecipeFor(AspRecipes.MOLECULAR.get(), new SingleRecipeInput(this.inputSlot.get()), this.level);
			if (recipe.isPresent()) {
				// split takes the recipe's count from the slot's stack and returns those items, so
				// they leave the input at once; with 3 wool and a count of 1, the slot keeps 2.
				this.reserved = this.inputSlot.get().split(recipe.get().value().count());
				this.result = recipe.get().value().result(this.level.registryAccess());
				// Starting from zero keeps EU from a finished job out of the new one.
				this.totalEU = recipe.get().value().energy();
				this.energyUsed = 0;
				setActive(true);
				setChanged();
			}
		}

		// This check runs in the same call as reserving, so a job paid during earlier updates is
		// output on the next server update.
		if (!this.reserved.isEmpty() && this.energyUsed >= this.totalEU) {
			// A full output leaves the job and its paid energy untouched, and the demand stays 0,
			// so no more EU is taken while the job waits.
			if (!this.outputSlot.canAdd(this.result)) return false;
			this.outputSlot.add(this.result);
			// With reserved empty, the next work() call matches the input again; for example, the
			// next wool in the stack is reserved on the following update.
			this.reserved = this.result = ItemStack.EMPTY;
			this.energyUsed = this.totalEU = 0;
			setActive(false);
			setChanged();
		}
		return true;
	}

	@Override
	public double getDemandedEnergy() {
		// With totalEU 500000 and energyUsed 400000 the demand is 100000; an idle machine demands
		// 0, and the clamp keeps the demand from going negative.
		return this.reserved.isEmpty() ? 0 : Math.max(0, this.totalEU - this.energyUsed);
	}

	@Override
	public int getSinkTier() {
		// The largest int, so no source tier is ever above this sink's tier.
		return Integer.MAX_VALUE;
	}

	@Override
	public double injectEnergy(Direction side, double amount, double voltage) {
		// NaN is handed back before it reaches energyUsed, where it would spoil every later sum
		// and comparison.
		if (Double.isNaN(amount)) return amount;
		// Takes the smaller of the offer and the demand, never below zero, so a negative amount
		// adds nothing.
		double taken = Math.max(0, Math.min(amount, getDemandedEnergy()));
		this.energyUsed += taken;
		this.lastEnergyGiven = taken;
		if (taken > 0) setChanged();
		// The untaken part goes back to the net; 600000 offered against a demand of 500000 returns
		// 100000.
		return amount - taken;
	}

	@Override
	public ContainerBase<?> getGuiContainer(int windowId, Inventory inventory) {
		return new ContainerAsp.Molecular(windowId, inventory, this);
	}

	@Override
	public ContainerBase<?> getGuiContainer(int windowId, Inventory inventory, RegistryFriendlyByteBuf buf) {
		return new ContainerAsp.Molecular(windowId, inventory, this);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		// parseOptional gives ItemStack.EMPTY for a missing or empty compound, so a save made
		// while idle loads as idle.
		this.reserved = ItemStack.parseOptional(registries, tag.getCompound("reserved"));
		this.result = ItemStack.parseOptional(registries, tag.getCompound("result"));
		this.energyUsed = tag.getDouble("energyUsed");
		this.totalEU = tag.getLong("totalEU");
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.put("reserved", this.reserved.saveOptional(registries));
		tag.put("result", this.result.saveOptional(registries));
		tag.putDouble("energyUsed", this.energyUsed);
		tag.putLong("totalEU", this.totalEU);
	}
}
