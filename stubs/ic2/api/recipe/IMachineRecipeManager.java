// Stand-in for ic2's IMachineRecipeManager.
package ic2.api.recipe;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public interface IMachineRecipeManager {
	boolean addRecipe(IRecipeInput input, CompoundTag metadata, ItemStack... outputs);
	Map<IRecipeInput, RecipeOutput> getRecipes();
	RecipeOutput getOutputFor(ItemStack input, boolean adjustInput);
}
