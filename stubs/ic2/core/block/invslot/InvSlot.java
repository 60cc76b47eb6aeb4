// Stand-in for ic2's InvSlot.
package ic2.core.block.invslot;

import ic2.core.block.TileEntityInventory;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class InvSlot {
	public enum Access {
		NONE(false, false), I(true, false), O(false, true), IO(true, true);
		public final boolean input, output;
		Access(boolean input, boolean output) { this.input = input; this.output = output; }
	}
	public final TileEntityInventory base;
	public final String name;
	public final Access access;
	private final NonNullList<ItemStack> contents;

	public InvSlot(TileEntityInventory base, String name, Access access, int count) { this.base = base; this.name = name; this.access = access; contents = NonNullList.withSize(count, ItemStack.EMPTY); base.addInvSlot(this); }
	public int size() { return contents.size(); }
	public ItemStack get() { return get(0); }
	public ItemStack get(int index) { return contents.get(index); }
	public void put(ItemStack stack) { put(0, stack); }
	public void put(int index, ItemStack stack) { contents.set(index, stack); base.setChanged(); }
	public boolean isEmpty() { return contents.stream().allMatch(ItemStack::isEmpty); }
	public void clear() { for (int i = 0; i < size(); i++) contents.set(i, ItemStack.EMPTY); base.setChanged(); }
	public boolean accepts(ItemStack stack) { return true; }
	public CompoundTag save(HolderLookup.Provider registries) { CompoundTag tag = new CompoundTag(); for (int i = 0; i < size(); i++) tag.put("" + i, get(i).saveOptional(registries)); return tag; }
	public void load(CompoundTag tag, HolderLookup.Provider registries) { for (int i = 0; i < size(); i++) contents.set(i, ItemStack.parseOptional(registries, tag.getCompound("" + i))); }
}
