/*
 * One block entity class serves four kinds of solar panel, and each factory passes its own block
 * entity type and config group. Each server update rereads the sky into generation, adds the
 * matching power to storage up to maxStorage, and lets the charge slots take from storage. The
 * energy net then reads getOfferedEnergy and calls drawEnergy to remove what it sent. storage is
 * the only field this class saves: power, capacity and tier come from config each time the block
 * entity is built, and onLoaded recomputes generation.
 */
package com.chocohead.advsolar.tiles;

import com.chocohead.advsolar.AspConfig;
import com.chocohead.advsolar.gui.ContainerAsp;
import com.chocohead.advsolar.ref.AspBlockEntities;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.tile.IEnergySource;
import ic2.core.ContainerBase;
import ic2.core.IHasGui;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.invslot.InvSlotCharge;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The four solar panels: generates by day, night or not at all into its buffer, charges the items in its charge slots, then
 * offers the rest to the energy net.
 */
public class TileEntitySolarPanel extends TileEntityInventory implements IEnergySource, IHasGui {
	/**
	 * Copied from config in the constructor and not saved, so a config change applies to every
	 * panel built afterwards, including panels loaded from a save.
	 */
	public int maxStorage, dayPower, nightPower, tier;
	/**
	 * Buffered EU, kept between 0 and maxStorage. It is a double, so fractional amounts from
	 * charging or from the net are kept.
	 */
	public double storage;
	public GenerationState generation = GenerationState.NONE;
	/** Counts this panel's own server updates. */
	public int ticker;
	public final InvSlotCharge chargeSlots;

	public TileEntitySolarPanel(BlockEntityType<?> type, BlockPos pos, BlockState state, AspConfig.Solar config) {
		super(type, pos, state);
		this.dayPower = config.day().get();
		this.nightPower = config.night().get();
		this.maxStorage = config.storage().get();
		this.tier = config.tier().get();
		// Built after tier is assigned, because the four charge slots take the panel's tier.
		this.chargeSlots = new InvSlotCharge(this, this.tier, 4);
	}

	public static TileEntitySolarPanel advanced(BlockPos pos, BlockState state) {
		return new TileEntitySolarPanel(AspBlockEntities.ADVANCED_SOLAR_PANEL.get(), pos, state, AspConfig.ADVANCED);
	}

	public static TileEntitySolarPanel hybrid(BlockPos pos, BlockState state) {
		return new TileEntitySolarPanel(AspBlockEntities.HYBRID_SOLAR_PANEL.get(), pos, state, AspConfig.HYBRID);
	}

	public static TileEntitySolarPanel ultimate(BlockPos pos, BlockState state) {
		return new TileEntitySolarPanel(AspBlockEntities.ULTIMATE_SOLAR_PANEL.get(), pos, state, AspConfig.ULTIMATE);
	}

	public static TileEntitySolarPanel quantum(BlockPos pos, BlockState state) {
		return new TileEntitySolarPanel(AspBlockEntities.QUANTUM_SOLAR_PANEL.get(), pos, state, AspConfig.QUANTUM);
	}

	public enum GenerationState {
		NONE, DAY, NIGHT
	}

	/** No sky access gives NONE; night, or rain in a biome with precipitation, gives NIGHT; otherwise DAY. */
	public static GenerationState sky(Level level, BlockPos pos) {
		// The block above the panel must see the sky; a panel covered by any block makes nothing,
		// day or night.
		if (!level.canSeeSky(pos.above())) return GenerationState.NONE;
		// && binds tighter than ||, so rain only counts where the biome has precipitation; rain
		// over a desert still gives DAY in daylight.
		if (level.isNight() || level.isRaining() && level.getBiome(pos).value().hasPrecipitation()) return GenerationState.NIGHT;
		return GenerationState.DAY;
	}

	public void checkTheSky() {
		this.generation = sky(this.level, this.worldPosition);
	}

	/** The EU/t the current generation gives. */
	public int output() {
		return this.generation == GenerationState.DAY ? this.dayPower : this.generation == GenerationState.NIGHT ? this.nightPower : 0;
	}

	/** Adds up to the free buffer space; summing as doubles keeps a large amount from overflowing. */
	public void tryGenerateEnergy(int amount) {
		// With storage 31990, maxStorage 32000 and an amount of 16, storage becomes 32000 and the
		// extra 6 is lost.
		this.storage = Math.min(this.maxStorage, this.storage + amount);
	}

	@Override
	public void onLoaded() {
		super.onLoaded();
		// Sets generation at load, before the first server update runs.
		checkTheSky();
	}

	@Override
	protected void updateEntityServer() {
		this.ticker++;
		// Rechecked on every update, so changes of time or weather take effect at once.
		checkTheSky();
		double before = this.storage;
		tryGenerateEnergy(output());
		// Charging only happens when something is buffered; the EU that charge reports is then
		// taken from storage.
		double charged = this.storage > 0 ? this.chargeSlots.charge(this.storage) : 0;
		this.storage -= charged;
		// Marks the block dirty only when storage changed or an item was charged, so a full, idle
		// panel is not saved on every tick.
		if (this.storage != before || charged > 0) setChanged();
	}

	@Override
	public double getOfferedEnergy() {
		// Capped at the power of the panel's tier, so a large buffer never offers more than one
		// tier's worth per tick.
		return Math.min(this.storage, EnergyNet.instance.getPowerFromTier(this.tier));
	}

	@Override
	public void drawEnergy(double amount) {
		// A negative amount is a refund from the energy net.
		this.storage = Math.max(0, this.storage - amount);
		setChanged();
	}

	@Override
	public int getSourceTier() {
		return this.tier;
	}

	@Override
	public ContainerBase<?> getGuiContainer(int windowId, Inventory inventory) {
		return new ContainerAsp.Solar(windowId, inventory, this);
	}

	@Override
	public ContainerBase<?> getGuiContainer(int windowId, Inventory inventory, RegistryFriendlyByteBuf buf) {
		return new ContainerAsp.Solar(windowId, inventory, this);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		// Only storage is read; the other values come from config in the constructor and from the
		// sky check in onLoaded.
		this.storage = tag.getDouble("storage");
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putDouble("storage", this.storage);
	}
}
