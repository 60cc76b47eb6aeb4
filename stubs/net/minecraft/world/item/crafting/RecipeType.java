// Stand-in for Minecraft's RecipeType.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
	/**
	 * Only the crafting type exists here.
	 */
	RecipeType<CraftingRecipe> CRAFTING = register("crafting");

	static <T extends Recipe<?>> RecipeType<T> register(String id) {
		return BuiltInRegistries.RECIPE_TYPE.register(ResourceLocation.parse(id), new RecipeType<T>() { @Override public String toString() { return id; } });
	}
}
