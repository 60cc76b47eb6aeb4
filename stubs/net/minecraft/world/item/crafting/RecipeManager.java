// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RecipeManager {
	private Map<ResourceLocation, RecipeHolder<?>> recipes = new LinkedHashMap<>();

	public void replaceRecipes(Collection<RecipeHolder<?>> loaded) { Map<ResourceLocation, RecipeHolder<?>> map = new LinkedHashMap<>(); loaded.forEach(r -> map.put(r.id(), r)); recipes = map; }
	public Collection<RecipeHolder<?>> getRecipes() { return recipes.values(); }
	public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(recipes.get(id)); }
	@SuppressWarnings("unchecked")
	public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
		// Scans every recipe in load order on each call; Minecraft keeps recipes indexed by type.
		return recipes.values().stream().filter(r -> r.value().getType() == type).map(r -> (RecipeHolder<T>) r).toList();
	}
	public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
		return this.<I, T>getAllRecipesFor(type).stream().filter(r -> r.value().matches(input, level)).findFirst();
	}
}
