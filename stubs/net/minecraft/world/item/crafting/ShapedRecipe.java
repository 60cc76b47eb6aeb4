// Stand-in for Minecraft's ShapedRecipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
	static final MapCodec<ShapedRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			Codec.STRING.optionalFieldOf("group", "").forGetter(ShapedRecipe::getGroup),
			CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).forGetter(ShapedRecipe::category),
			ShapedRecipePattern.MAP_CODEC.forGetter(recipe -> recipe.pattern),
			ItemStack.STRICT_CODEC.fieldOf("result").forGetter(recipe -> recipe.result)
	).apply(instance, (group, category, pattern, result) -> new ShapedRecipe(group, category, pattern, result, true)));
	private final String group;
	private final CraftingBookCategory category;
	private final ShapedRecipePattern pattern;
	private final ItemStack result;

	/**
	 * The showNotification argument is dropped, and the codec never reads show_notification,
	 * unlike Minecraft.
	 */
	public ShapedRecipe(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result, boolean showNotification) { this.group = group; this.category = category; this.pattern = pattern; this.result = result; }
	public String getGroup() { return group; }
	@Override public CraftingBookCategory category() { return category; }
	@Override public boolean matches(CraftingInput input, Level level) { return pattern.matches(input); }
	@Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }
	@Override public boolean canCraftInDimensions(int width, int height) { return width >= pattern.width() && height >= pattern.height(); }
	@Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
	@Override public NonNullList<Ingredient> getIngredients() { return pattern.ingredients(); }
	@Override public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPED_RECIPE; }
}
