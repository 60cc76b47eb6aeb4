// Stand-in for JEI's IRecipeSlotBuilder.
package mezz.jei.api.gui.builder;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder {
	IRecipeSlotBuilder setStandardSlotBackground();
	IRecipeSlotBuilder setOutputSlotBackground();
	IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks);
	IRecipeSlotBuilder addItemStack(ItemStack stack);
}
