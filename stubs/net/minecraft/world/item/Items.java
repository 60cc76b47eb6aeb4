// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public final class Items {
	public static final Item AIR = BuiltInRegistries.ITEM.register(ResourceLocation.parse("air"), new Item(new Item.Properties()));
	public static final Item SMOOTH_STONE_SLAB = block(Blocks.SMOOTH_STONE_SLAB);
	/**
	 * The wool, glowstone and ingots are read from the item registry by id rather than created,
	 * unlike Minecraft, which creates each item in this class.
	 */
	public static final Item YELLOW_WOOL = get("yellow_wool");
	public static final Item GLOWSTONE = get("glowstone");
	public static final Item IRON_INGOT = get("iron_ingot");
	public static final Item GOLD_INGOT = get("gold_ingot");
	public static final Item BLUE_DYE;
	static {
		for (DyeColor colour : DyeColor.values()) BuiltInRegistries.ITEM.register(ResourceLocation.parse(colour.getName() + "_dye"), new DyeItem(colour));
		BLUE_DYE = get("blue_dye");
	}

	private static Item get(String id) { return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)); }
	private static Item block(net.minecraft.world.level.block.Block block) {
		return BuiltInRegistries.ITEM.register(BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block, new Item.Properties()));
	}
}
