// Stand-in for ic2's InvSlotDischarge.
package ic2.core.block.invslot;

import ic2.api.item.IElectricItem;
import ic2.core.block.TileEntityInventory;

import net.minecraft.world.item.ItemStack;

public class InvSlotDischarge extends InvSlot {
	public InvSlotDischarge(TileEntityInventory base) { super(base, "discharge", Access.I, 1); }
	@Override public boolean accepts(ItemStack stack) { return stack.getItem() instanceof IElectricItem; }
}
