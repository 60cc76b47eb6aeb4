// Stand-in for ic2's RecipeOutput.
package ic2.api.recipe;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public record RecipeOutput(CompoundTag metadata, List<ItemStack> items) {}
