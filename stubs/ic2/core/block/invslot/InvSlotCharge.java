// Stand-in for ic2's InvSlotCharge.
package ic2.core.block.invslot;

import ic2.api.item.*;
import ic2.core.block.TileEntityInventory;

import net.minecraft.world.item.ItemStack;

public class InvSlotCharge extends InvSlot {
	public int tier;

	public InvSlotCharge(TileEntityInventory base, int tier, int count) { super(base, "charge", Access.I, count); this.tier = tier; }
	@Override public boolean accepts(ItemStack stack) { return stack.getItem() instanceof IElectricItem; }
	public double charge(double amount) {
		double charged = 0;
		for (int i = 0; i < size() && charged < amount; i++) charged += ElectricItem.manager.charge(get(i), amount - charged, tier, false, false);
		return charged;
	}
}
