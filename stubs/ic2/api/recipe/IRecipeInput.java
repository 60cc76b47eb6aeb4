// Stand-in for ic2's IRecipeInput.
package ic2.api.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface IRecipeInput {
	boolean matches(ItemStack stack);
	List<ItemStack> getInputs();
}
