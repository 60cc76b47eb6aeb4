// Stand-in for Minecraft's player Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	public final Player player;
	public int selected;

	public Inventory(Player player) { this.player = player; }
	public ItemStack getSelected() { return items.get(selected); }
	private NonNullList<ItemStack> list(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
	private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }
	@Override public int getContainerSize() { return 41; }
	/**
	 * A slot past 40 throws here, while Minecraft returns an empty stack and ignores the write.
	 */
	@Override public ItemStack getItem(int slot) { return list(slot).get(index(slot)); }
	@Override public void setItem(int slot, ItemStack stack) { list(slot).set(index(slot), stack); }
	@Override public void setChanged() {}
	public void clearContent() { for (int i = 0; i < 41; i++) setItem(i, ItemStack.EMPTY); }
}
