/*
 * Registers three armour materials through one deferred register, and reg builds each material
 * only when the registry fills in its entry. reg sets every armour slot to zero defense and names
 * the texture layers after the material. The dye flag decides two things: whether the base layer
 * takes dye, and whether an undyed overlay layer follows it.
 */
package com.chocohead.advsolar.ref;

import com.chocohead.advsolar.AdvancedSolarPanels;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem.Type;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterial.Layer;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Our {@link ArmorMaterial armour materials}.
 * <p>
 * Each carries the layers for the renders, with an extra overlay layer for the dyeable ones. All have zero protection.
 */
public class AspArmorMaterials {
	/**
	 * Must stay above the holders below, since static fields initialise top to bottom and reg
	 * would otherwise call register on a null field.
	 */
	public static final DeferredRegister<ArmorMaterial> REGISTRY = DeferredRegister.create(Registries.ARMOR_MATERIAL, AdvancedSolarPanels.MODID);

	public static final Holder<ArmorMaterial> ADVANCED = reg("advanced_solar", false);
	public static final Holder<ArmorMaterial> HYBRID = reg("hybrid_solar", true);
	public static final Holder<ArmorMaterial> ULTIMATE = reg("ultimate_solar", true);

	private static Holder<ArmorMaterial> reg(String name, boolean dye) {
		return REGISTRY.register(name, () -> {
			EnumMap<Type, Integer> defense = new EnumMap<>(Type.class);
			for (Type t : Type.values()) {
				defense.put(t, 0);
			}

			List<Layer> layers = new ArrayList<>();
			layers.add(new Layer(AdvancedSolarPanels.id(name), "", dye));

			if (dye) {
				layers.add(new Layer(AdvancedSolarPanels.id(name), "_overlay", false));
			}

			// Enchantability, toughness and knockback resistance are all zero, and the repair
			// supplier returns an empty ingredient.
			return new ArmorMaterial(defense, 0, SoundEvents.ARMOR_EQUIP_DIAMOND, () -> Ingredient.EMPTY, layers, 0, 0);
		});
	}
}
