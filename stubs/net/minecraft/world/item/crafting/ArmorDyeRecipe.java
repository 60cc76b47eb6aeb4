// Stand-in for Minecraft's armour dye recipe.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.Level;

public class ArmorDyeRecipe implements CraftingRecipe {
	@Override public CraftingBookCategory category() { return CraftingBookCategory.MISC; }
	private static List<ItemStack> stacks(CraftingInput input) { return input.items().stream().filter(stack -> !stack.isEmpty()).toList(); }
	@Override public boolean matches(CraftingInput input, Level level) {
		List<ItemStack> stacks = stacks(input);
		return stacks.stream().filter(stack -> stack.is(ItemTags.DYEABLE)).count() == 1 && stacks.stream().filter(stack -> stack.getItem() instanceof DyeItem).count() == stacks.size() - 1 && stacks.size() > 1;
	}
	@Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
		ItemStack result = stacks(input).stream().filter(stack -> stack.is(ItemTags.DYEABLE)).findFirst().orElseThrow().copyWithCount(1);
		int red = 0, green = 0, blue = 0, count = 0;
		DyedItemColor old = result.get(DataComponents.DYED_COLOR);
		if (old != null) { red += old.rgb() >> 16 & 255; green += old.rgb() >> 8 & 255; blue += old.rgb() & 255; count++; }
		for (ItemStack stack : stacks(input)) if (stack.getItem() instanceof DyeItem dye) { red += dye.colour.rgb >> 16 & 255; green += dye.colour.rgb >> 8 & 255; blue += dye.colour.rgb & 255; count++; }
		// This stub takes a plain average of each channel, while Minecraft also rescales the
		// result by the mean of the brightest channels, so the colours differ.
		result.set(DataComponents.DYED_COLOR, new DyedItemColor((red / count) << 16 | (green / count) << 8 | blue / count, true));
		return result;
	}
	@Override public boolean canCraftInDimensions(int width, int height) { return width * height >= 2; }
	@Override public ItemStack getResultItem(HolderLookup.Provider registries) { return ItemStack.EMPTY; }
	@Override public RecipeSerializer<?> getSerializer() { return RecipeSerializer.ARMOR_DYE; }
}
