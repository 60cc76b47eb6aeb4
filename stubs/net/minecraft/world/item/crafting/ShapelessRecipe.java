// Stand-in for Minecraft's ShapelessRecipe.
package net.minecraft.world.item.crafting;

import java.util.*;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
	/**
	 * Any number of ingredients is accepted in this stub, whereas Minecraft rejects an empty list
	 * and more than nine.
	 */
	static final MapCodec<ShapelessRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			Codec.STRING.optionalFieldOf("group", "").forGetter(ShapelessRecipe::getGroup),
			CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).forGetter(ShapelessRecipe::category),
			ItemStack.STRICT_CODEC.fieldOf("result").forGetter(recipe -> recipe.result),
			Ingredient.CODEC_NONEMPTY.listOf().fieldOf("ingredients").forGetter(recipe -> recipe.ingredients)
	).apply(instance, (group, category, result, ingredients) -> new ShapelessRecipe(group, category, result, NonNullList.of(Ingredient.EMPTY, ingredients.toArray(Ingredient[]::new)))));
	private final String group;
	private final CraftingBookCategory category;
	private final ItemStack result;
	private final NonNullList<Ingredient> ingredients;

	public ShapelessRecipe(String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients) { this.group = group; this.category = category; this.result = result; this.ingredients = ingredients; }
	public String getGroup() { return group; }
	@Override public CraftingBookCategory category() { return category; }
	@Override public boolean matches(CraftingInput input, Level level) {
		if (input.ingredientCount() != ingredients.size()) return false;
		return fill(new ArrayList<>(input.items().stream().filter(stack -> !stack.isEmpty()).toList()), 0);
	}
	private boolean fill(List<ItemStack> left, int next) {
		if (next == ingredients.size()) return true;
		for (int i = 0; i < left.size(); i++) {
			if (!ingredients.get(next).test(left.get(i))) continue;
			ItemStack taken = left.remove(i);
			if (fill(left, next + 1)) return true;
			left.add(i, taken);
		}
		return false;
	}
	@Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }
	@Override public boolean canCraftInDimensions(int width, int height) { return width * height >= ingredients.size(); }
	@Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
	@Override public NonNullList<Ingredient> getIngredients() { return ingredients; }
	@Override public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPELESS_RECIPE; }
}
