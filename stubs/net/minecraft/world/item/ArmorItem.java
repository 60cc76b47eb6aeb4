// Stand-in for Minecraft's ArmorItem.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
	public final Holder<ArmorMaterial> material;
	public final Type type;

	public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) { super(properties.stacksTo(1)); this.material = material; this.type = type; }
	public EquipmentSlot getEquipmentSlot() { return type.slot; }

	public enum Type {
		HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET), BODY(EquipmentSlot.CHEST);
		public final EquipmentSlot slot;
		Type(EquipmentSlot slot) { this.slot = slot; }
	}
}
