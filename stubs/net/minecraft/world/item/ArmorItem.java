// Stand-in for Minecraft's ArmorItem.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class ArmorItem extends Item {
	/**
	 * Material and type are public fields here; Minecraft exposes getMaterial and getType.
	 */
	public final Holder<ArmorMaterial> material;
	public final Type type;

	public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) { super(properties.stacksTo(1)); this.material = material; this.type = type; }

	public enum Type { HELMET, CHESTPLATE, LEGGINGS, BOOTS, BODY }
}
