// Stand-in for ic2's RecipeInputItemStack.
package ic2.api.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record RecipeInputItemStack(ItemStack input) implements IRecipeInput {
	@Override public boolean matches(ItemStack stack) { return stack.is(input.getItem()) && stack.getCount() >= input.getCount(); }
	@Override public List<ItemStack> getInputs() { return List.of(input); }
}
