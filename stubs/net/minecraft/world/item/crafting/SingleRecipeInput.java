// Stand-in for Minecraft's SingleRecipeInput.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SingleRecipeInput(ItemStack item) implements RecipeInput {
	/**
	 * Any index returns the item here; Minecraft throws for any index other than 0.
	 */
	@Override public ItemStack getItem(int index) { return item; }
	@Override public int size() { return 1; }
}
