// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class BuiltInRegistries {
	public static final Map<ResourceKey<?>, Registry<?>> ALL = new LinkedHashMap<>();
	public static final Registry<ArmorMaterial> ARMOR_MATERIAL = add(new Registry<>(Registries.ARMOR_MATERIAL, null));
	/**
	 * Unlike Minecraft, BLOCK and ITEM make a plain entry for an unknown minecraft or ic2 id on
	 * lookup.
	 */
	public static final Registry<Block> BLOCK = add(new Registry<>(Registries.BLOCK, id -> new Block(Block.Properties.of())));
	public static final Registry<Item> ITEM = add(new Registry<>(Registries.ITEM, id -> new Item(new Item.Properties())));
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(new Registry<>(Registries.BLOCK_ENTITY_TYPE, null));
	public static final Registry<MenuType<?>> MENU = add(new Registry<>(Registries.MENU, null));
	public static final Registry<RecipeType<?>> RECIPE_TYPE = add(new Registry<>(Registries.RECIPE_TYPE, null));
	public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = add(new Registry<>(Registries.RECIPE_SERIALIZER, null));
	static { add(NeoForgeRegistries.CONDITION_SERIALIZERS); }
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new Registry<>(Registries.CREATIVE_MODE_TAB, null));

	private static <T> Registry<T> add(Registry<T> registry) { ALL.put(registry.key, registry); return registry; }
	public static Registry<?> byKey(ResourceKey<?> key) { return ALL.get(key); }
}
