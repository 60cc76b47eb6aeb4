// Stand-in for ic2's SlotInvSlot.
package ic2.core.slot;

import ic2.core.block.invslot.InvSlot;

import net.minecraft.world.inventory.Slot;

public class SlotInvSlot extends Slot {
	public SlotInvSlot(InvSlot slot, int index, int x, int y) { super(slot.base, slot.base.indexOf(slot) + index, x, y); }
}
