// Stand-in for Minecraft's EquipmentSlot.
package net.minecraft.world.entity;

public enum EquipmentSlot {
	/**
	 * The hands get -1 here, while Minecraft's getIndex gives them 0 and 1.
	 */
	FEET(0), LEGS(1), CHEST(2), HEAD(3), MAINHAND(-1), OFFHAND(-1);
	public final int armourIndex;
	EquipmentSlot(int armourIndex) { this.armourIndex = armourIndex; }
}
