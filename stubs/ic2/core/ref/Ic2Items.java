// Stand-in for ic2's items.
package ic2.core.ref;

import java.util.*;
import java.util.function.Supplier;

import ic2.core.item.ItemElectric;
import ic2.core.item.armor.ItemArmorElectric;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Ingredient;

public final class Ic2Items {
	private static final Holder<ArmorMaterial> ARMOUR = Holder.direct(new ArmorMaterial(new EnumMap<>(ArmorItem.Type.class), 0, SoundEvents.ARMOR_EQUIP_DIAMOND, () -> Ingredient.EMPTY, List.of(), 0, 0));
	public static final Supplier<Item> RE_BATTERY = reg("re_battery", new ItemElectric(10_000, 100, 1));
	public static final Supplier<Item> ENERGY_PACK = armour("energy_pack", ArmorItem.Type.CHESTPLATE, 60_000, 100, 2);
	public static final Supplier<Item> ELECTRIC_JETPACK = armour("electric_jetpack", ArmorItem.Type.CHESTPLATE, 30_000, 60, 1);
	public static final Supplier<Item> NANO_HELMET = armour("nano_helmet", ArmorItem.Type.HELMET, 1_000_000, 1_600, 3);
	public static final Supplier<Item> QUANTUM_HELMET = armour("quantum_helmet", ArmorItem.Type.HELMET, 10_000_000, 12_000, 4);

	public static Item get(String name) { return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("ic2", name)); }
	private static Supplier<Item> armour(String name, ArmorItem.Type type, double capacity, double transferLimit, int tier) { return reg(name, new ItemArmorElectric(ARMOUR, type, new Item.Properties(), capacity, transferLimit, tier)); }
	private static Supplier<Item> reg(String name, Item item) { BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("ic2", name), item); return () -> item; }
}
