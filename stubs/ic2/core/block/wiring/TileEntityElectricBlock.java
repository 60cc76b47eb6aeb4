// Stand-in for ic2's storage blocks (BatBox, MFSU).
package ic2.core.block.wiring;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.tile.*;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.invslot.*;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike ic2's storage blocks, this block never charges or discharges the items in its two slots
 * by itself; energy only moves through the energy-net methods below.
 */
public class TileEntityElectricBlock extends TileEntityInventory implements IEnergySink, IEnergySource {
	public final int tier;
	public final double capacity;
	public double energy;
	public final InvSlotCharge chargeSlot;
	public final InvSlotDischarge dischargeSlot;

	public TileEntityElectricBlock(BlockEntityType<?> type, BlockPos pos, BlockState state, int tier, double capacity) {
		super(type, pos, state);
		this.tier = tier; this.capacity = capacity;
		chargeSlot = new InvSlotCharge(this, tier, 1);
		dischargeSlot = new InvSlotDischarge(this);
	}
	@Override public double getDemandedEnergy() { return capacity - energy; }
	@Override public int getSinkTier() { return tier; }
	@Override public boolean acceptsEnergyFrom(Direction side) { return side != getFacing(); }
	@Override public double injectEnergy(Direction side, double amount, double voltage) { double taken = Math.min(amount, getDemandedEnergy()); energy += taken; setChanged(); return amount - taken; }
	@Override public double getOfferedEnergy() { return Math.min(energy, EnergyNet.instance.getPowerFromTier(tier)); }
	@Override public int getSourceTier() { return tier; }
	@Override public boolean emitsEnergyTo(Direction side) { return side == getFacing(); }
	@Override public void drawEnergy(double amount) { energy -= amount; setChanged(); }
	@Override protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { super.loadAdditional(tag, registries); energy = tag.getDouble("energy"); }
	@Override protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { super.saveAdditional(tag, registries); tag.putDouble("energy", energy); }
}
