// Stand-in for Minecraft's CraftingInput.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) implements RecipeInput {
	/**
	 * The grid keeps its given size in this stub, whereas Minecraft trims it to the filled area.
	 */
	public static CraftingInput of(int width, int height, List<ItemStack> items) { return new CraftingInput(width, height, List.copyOf(items)); }
	public ItemStack getItem(int x, int y) { return items.get(x + y * width); }
	@Override public ItemStack getItem(int index) { return items.get(index); }
	@Override public int size() { return items.size(); }
	public int ingredientCount() { return (int) items.stream().filter(stack -> !stack.isEmpty()).count(); }
}
