/*
 * Adds IC2 machine recipes once common setup runs. Iridium ore and five uranium sources are
 * compressed into this mod's iridium and uranium ingots, and an iridium plate is extruded into an
 * iridium ingot when the metal former's extruding manager exists. Every compressor recipe goes
 * through compress, which leaves an input alone if IC2 already has a compressor recipe for it.
 */
package com.chocohead.advsolar;

import com.chocohead.advsolar.ref.AspItems;

import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.api.recipe.Recipes;
import ic2.core.ref.Ic2Blocks;
import ic2.core.ref.Ic2Items;

import net.minecraft.world.item.ItemStack;

/** The IC2 machine recipes ASP adds. */
final class MachineRecipes {
	private MachineRecipes() {}

	static void add() {
		compress(new RecipeInputItemStack(new ItemStack(Ic2Items.get("iridium_ore"))), AspItems.IRIDIUM_INGOT.get().getDefaultInstance());

		// The extruding manager is checked for null; when it is missing, that recipe is skipped
		// and the others are still added.
		if (Recipes.metalformerExtruding != null) {
			Recipes.metalformerExtruding.addRecipe(new RecipeInputItemStack(new ItemStack(Ic2Items.get("iridium_plate"))),
					null, AspItems.IRIDIUM_INGOT.get().getDefaultInstance());
		}

		compress(new RecipeInputItemStack(new ItemStack(Ic2Blocks.URANIUM_ORE.get())), AspItems.URANIUM_INGOT.get().getDefaultInstance());
		compress(new RecipeInputItemStack(new ItemStack(Ic2Blocks.DEEPSLATE_URANIUM_ORE.get())), AspItems.URANIUM_INGOT.get().getDefaultInstance());
		compress(new RecipeInputItemStack(new ItemStack(Ic2Items.get("crushed_uranium_ore"))), AspItems.URANIUM_INGOT.get().getDefaultInstance());
		compress(new RecipeInputItemStack(new ItemStack(Ic2Items.get("purified_crushed_uranium_ore"))), AspItems.URANIUM_INGOT.get().getDefaultInstance());
		compress(new RecipeInputItemStack(new ItemStack(Ic2Items.get("uranium_fuel"))), AspItems.URANIUM_INGOT.get().getDefaultInstance());
	}

	/**
	 * Checks every existing compressor input against each stack the new input expands to; on the
	 * first match it logs and returns without adding, so the cost is existing recipes times input
	 * stacks.
	 */
	private static void compress(IRecipeInput input, ItemStack output) {
		//Skipping an input the compressor already handles keeps IC2's recipe in charge
		for (IRecipeInput existing : Recipes.compressor.getRecipes().keySet()) {
			for (ItemStack stack : input.getInputs()) {
				if (existing.matches(stack)) {
					AdvancedSolarPanels.LOG.info("Compressor already handles {}, keeping the IC2 recipe", stack);
					return;
				}
			}
		}

		Recipes.compressor.addRecipe(input, null, output);
	}
}
