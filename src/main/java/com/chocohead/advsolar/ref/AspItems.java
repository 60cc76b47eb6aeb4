/*
 * Registers the items: a block item for each of the six blocks in AspBlocks, fourteen plain
 * crafting ingredients, three solar helmets and one double stone slab. All go through the one
 * deferred register, and the creative tab walks its entries in registration order, so the field
 * order here is the order shown in the tab. Block items differ only in rarity, while the helmets
 * and slab use their own item classes.
 */
package com.chocohead.advsolar.ref;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.items.ItemArmourSolarHelmet;
import com.chocohead.advsolar.items.ItemDoubleSlab;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Item.Properties;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registrar for our various {@link Item items}.
 * <p>
 * Inside are a few categories of items: the {@link BlockItem block items}, 'ingredients' that {@link AspRecipes recipes} use,
 * and 3 pieces of {@link ItemArmourSolarHelmet wearable armour}.
 * <p>
 * These all have {@link DeferredItem deferred instances} with assorted {@link Rarity rarities}.
 */
public final class AspItems {
	/**
	 * Declared first because the fields below call it during static initialisation; placed lower,
	 * it would still be null when they run.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems(AdvancedSolarPanels.MODID);

	/**
	 * registerSimpleBlockItem names each item after its block's registry name and takes only the
	 * block holder, so the block is not created here; rarity sets the colour of the item name.
	 */
	public static final DeferredItem<BlockItem> MOLECULAR_TRANSFORMER = REGISTRY.registerSimpleBlockItem(AspBlocks.MOLECULAR_TRANSFORMER, new Properties().rarity(Rarity.RARE));
	public static final DeferredItem<BlockItem> QUANTUM_GENERATOR = REGISTRY.registerSimpleBlockItem(AspBlocks.QUANTUM_GENERATOR, new Properties().rarity(Rarity.EPIC));

	public static final DeferredItem<BlockItem> ADVANCED_SOLAR_PANEL = REGISTRY.registerSimpleBlockItem(AspBlocks.ADVANCED_SOLAR_PANEL, new Properties().rarity(Rarity.UNCOMMON));
	public static final DeferredItem<BlockItem> HYBRID_SOLAR_PANEL = REGISTRY.registerSimpleBlockItem(AspBlocks.HYBRID_SOLAR_PANEL, new Properties().rarity(Rarity.RARE));
	public static final DeferredItem<BlockItem> ULTIMATE_SOLAR_PANEL = REGISTRY.registerSimpleBlockItem(AspBlocks.ULTIMATE_SOLAR_PANEL, new Properties().rarity(Rarity.EPIC));
	public static final DeferredItem<BlockItem> QUANTUM_SOLAR_PANEL = REGISTRY.registerSimpleBlockItem(AspBlocks.QUANTUM_SOLAR_PANEL, new Properties().rarity(Rarity.EPIC));

	/**
	 * Plain items with default properties, so they have common rarity, a stack size of 64 and no
	 * behaviour of their own.
	 */
	private static DeferredItem<Item> simple(String name) {
		return REGISTRY.registerSimpleItem(name);
	}

	public static final DeferredItem<Item> SUNNARIUM = simple("sunnarium");
	public static final DeferredItem<Item> SUNNARIUM_PART = simple("sunnarium_part");
	public static final DeferredItem<Item> SUNNARIUM_ALLOY = simple("sunnarium_alloy");

	public static final DeferredItem<Item> IRRADIANT_URANIUM = simple("irradiant_uranium");
	public static final DeferredItem<Item> ENRICHED_SUNNARIUM = simple("enriched_sunnarium");
	public static final DeferredItem<Item> ENRICHED_SUNNARIUM_ALLOY = simple("enriched_sunnarium_alloy");

	public static final DeferredItem<Item> IRRADIANT_GLASS_PANE = simple("irradiant_glass_pane");
	public static final DeferredItem<Item> IRIDIUM_IRON_PLATE = simple("iridium_iron_plate");
	public static final DeferredItem<Item> REINFORCED_IRIDIUM_IRON_PLATE = simple("reinforced_iridium_iron_plate");
	public static final DeferredItem<Item> IRRADIANT_REINFORCED_PLATE = simple("irradiant_reinforced_plate");

	public static final DeferredItem<Item> IRIDIUM_INGOT = simple("iridium_ingot");
	public static final DeferredItem<Item> URANIUM_INGOT = simple("uranium_ingot");

	public static final DeferredItem<Item> MT_CORE = simple("mt_core");
	public static final DeferredItem<Item> QUANTUM_CORE = simple("quantum_core");

	/**
	 * The three helmets share one class, and the Type constant passed in picks the tier.
	 */
	public static final DeferredItem<ItemArmourSolarHelmet> ADVANCED_SOLAR_HELMET = REGISTRY.register("advanced_solar_helmet", () -> new ItemArmourSolarHelmet(ItemArmourSolarHelmet.Type.ADVANCED));
	public static final DeferredItem<ItemArmourSolarHelmet> HYBRID_SOLAR_HELMET = REGISTRY.register("hybrid_solar_helmet", () -> new ItemArmourSolarHelmet(ItemArmourSolarHelmet.Type.HYBRID));
	public static final DeferredItem<ItemArmourSolarHelmet> ULTIMATE_SOLAR_HELMET = REGISTRY.register("ultimate_solar_helmet", () -> new ItemArmourSolarHelmet(ItemArmourSolarHelmet.Type.ULTIMATE));

	/**
	 * Built with default properties, so unlike the block items it carries no rarity setting.
	 */
	public static final DeferredItem<ItemDoubleSlab> DOUBLE_STONE_SLAB = REGISTRY.register("double_stone_slab", () -> new ItemDoubleSlab(new Properties()));

	private AspItems() {
	}
}
