// Stand-in for Minecraft's DyeItem.
package net.minecraft.world.item;

public class DyeItem extends Item {
	/**
	 * A public field here; Minecraft uses getDyeColor.
	 */
	public final DyeColor colour;
	public DyeItem(DyeColor colour) { super(new Properties()); this.colour = colour; }
}
