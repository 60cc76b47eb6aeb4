// Stand-in for ic2's electric machines (the electric furnace).
package ic2.core.block.machine.tileentity;

import ic2.api.energy.tile.IEnergySink;
import ic2.core.block.TileEntityInventory;
import ic2.core.block.invslot.InvSlotDischarge;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike ic2's electric furnace, this machine never smelts or draws charge from its discharge
 * slot; it only stores injected energy, up to 2000.
 */
public class TileEntityElectricMachine extends TileEntityInventory implements IEnergySink {
	public double energy;
	public final double maxEnergy = 2000;
	public final InvSlotDischarge dischargeSlot = new InvSlotDischarge(this);

	public TileEntityElectricMachine(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
	@Override public double getDemandedEnergy() { return maxEnergy - energy; }
	@Override public int getSinkTier() { return 1; }
	@Override public double injectEnergy(Direction side, double amount, double voltage) { double taken = Math.min(amount, getDemandedEnergy()); energy += taken; setChanged(); return amount - taken; }
	@Override protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { super.loadAdditional(tag, registries); energy = tag.getDouble("energy"); }
	@Override protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { super.saveAdditional(tag, registries); tag.putDouble("energy", energy); }
}
