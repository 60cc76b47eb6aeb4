// Stand-in for ic2's InvSlotOutput.
package ic2.core.block.invslot;

import ic2.core.block.TileEntityInventory;

import net.minecraft.world.item.ItemStack;

public class InvSlotOutput extends InvSlot {
	public InvSlotOutput(TileEntityInventory base, String name, int count) { super(base, name, Access.O, count); }
	/**
	 * Uses only the first slot; ic2's output fills all its slots.
	 */
	public boolean canAdd(ItemStack stack) { ItemStack there = get(); return there.isEmpty() || ItemStack.isSameItemSameComponents(there, stack) && there.getCount() + stack.getCount() <= there.getMaxStackSize(); }
	public void add(ItemStack stack) { ItemStack there = get(); put(there.isEmpty() ? stack.copy() : there.copyWithCount(there.getCount() + stack.getCount())); }
}
