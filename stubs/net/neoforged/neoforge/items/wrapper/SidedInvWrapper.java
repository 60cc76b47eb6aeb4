// Stand-in for NeoForge's SidedInvWrapper.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class SidedInvWrapper implements IItemHandler {
	private final WorldlyContainer inv;
	private final Direction side;

	public SidedInvWrapper(WorldlyContainer inv, Direction side) { this.inv = inv; this.side = side; }
	/**
	 * An index at or past the face's slot count throws here, where NeoForge's wrapper maps it to
	 * -1 and returns the stack unchanged on insert and an empty stack on extract.
	 */
	private int slot(int index) { return inv.getSlotsForFace(side)[index]; }
	@Override public int getSlots() { return inv.getSlotsForFace(side).length; }
	@Override public ItemStack getStackInSlot(int index) { return inv.getItem(slot(index)); }
	@Override public ItemStack insertItem(int index, ItemStack stack, boolean simulate) {
		int slot = slot(index);
		ItemStack there = inv.getItem(slot);
		if (stack.isEmpty() || !inv.canPlaceItemThroughFace(slot, stack, side) || !there.isEmpty() && !ItemStack.isSameItemSameComponents(there, stack)) return stack;
		int room = Math.min(inv.getMaxStackSize(), stack.getMaxStackSize()) - there.getCount();
		if (room <= 0) return stack;
		int moved = Math.min(room, stack.getCount());
		if (!simulate) { inv.setItem(slot, stack.copyWithCount(there.getCount() + moved)); inv.setChanged(); }
		return stack.copyWithCount(stack.getCount() - moved);
	}
	@Override public ItemStack extractItem(int index, int amount, boolean simulate) {
		int slot = slot(index);
		ItemStack there = inv.getItem(slot);
		if (there.isEmpty() || amount <= 0 || !inv.canTakeItemThroughFace(slot, there, side)) return ItemStack.EMPTY;
		int moved = Math.min(amount, there.getCount());
		if (!simulate) { inv.setItem(slot, there.copyWithCount(there.getCount() - moved)); inv.setChanged(); }
		return there.copyWithCount(moved);
	}
}
