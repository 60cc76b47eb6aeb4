// Stand-in for ic2's Recipes.
package ic2.api.recipe;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class Recipes {
	public static IMachineRecipeManager compressor = new Basic();
	public static IMachineRecipeManager metalformerExtruding = new Basic();

	static final class Basic implements IMachineRecipeManager {
		private final Map<IRecipeInput, RecipeOutput> recipes = new LinkedHashMap<>();
		@Override public boolean addRecipe(IRecipeInput input, CompoundTag metadata, ItemStack... outputs) { return recipes.putIfAbsent(input, new RecipeOutput(metadata, List.of(outputs))) == null; }
		@Override public Map<IRecipeInput, RecipeOutput> getRecipes() { return recipes; }
		@Override public RecipeOutput getOutputFor(ItemStack input, boolean adjustInput) {
			for (Map.Entry<IRecipeInput, RecipeOutput> recipe : recipes.entrySet()) {
				if (!recipe.getKey().matches(input)) continue;
				if (adjustInput) input.shrink(recipe.getKey().getInputs().get(0).getCount());
				return recipe.getValue();
			}
			return null;
		}
	}
}
