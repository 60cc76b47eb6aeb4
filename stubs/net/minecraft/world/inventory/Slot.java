// Stand-in for Minecraft's menu Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class Slot {
	public final Container container;
	public final int x, y;
	public int index;

	/**
	 * The slot argument is ignored in this stub, unlike Minecraft, which stores it.
	 */
	public Slot(Container container, int slot, int x, int y) { this.container = container; this.x = x; this.y = y; }
}
