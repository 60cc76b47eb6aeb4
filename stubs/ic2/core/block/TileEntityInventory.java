// Stand-in for ic2's TileEntityInventory.
package ic2.core.block;

import java.util.*;
import java.util.stream.IntStream;

import ic2.core.block.invslot.InvSlot;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityInventory extends TileEntityBlock implements WorldlyContainer {
	private final List<InvSlot> invSlots = new ArrayList<>();

	public TileEntityInventory(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
	public void addInvSlot(InvSlot slot) { invSlots.add(slot); }
	public int indexOf(InvSlot slot) { int index = 0; for (InvSlot other : invSlots) { if (other == slot) return index; index += other.size(); } throw new IllegalArgumentException(slot.name); }
	private InvSlot slotOf(int index) { for (InvSlot slot : invSlots) { if (index < slot.size()) return slot; index -= slot.size(); } throw new IndexOutOfBoundsException(index); }
	@Override public int getContainerSize() { return invSlots.stream().mapToInt(InvSlot::size).sum(); }
	@Override public ItemStack getItem(int index) { InvSlot slot = slotOf(index); return slot.get(index - indexOf(slot)); }
	@Override public void setItem(int index, ItemStack stack) { InvSlot slot = slotOf(index); slot.put(index - indexOf(slot), stack); }
	/**
	 * The side is ignored here, though ic2's slots also carry a preferred side for choosing which
	 * face reaches them.
	 */
	@Override public int[] getSlotsForFace(Direction side) { return IntStream.range(0, getContainerSize()).filter(i -> slotOf(i).access != InvSlot.Access.NONE).toArray(); }
	@Override public boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction side) { InvSlot slot = slotOf(index); return slot.access.input && slot.accepts(stack); }
	@Override public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction side) { return slotOf(index).access.output; }
	@Override public int getMaxStackSize() { return 64; }
	@Override protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { for (InvSlot slot : invSlots) slot.load(tag.getCompound(slot.name), registries); }
	@Override protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { for (InvSlot slot : invSlots) tag.put(slot.name, slot.save(registries)); }
}
