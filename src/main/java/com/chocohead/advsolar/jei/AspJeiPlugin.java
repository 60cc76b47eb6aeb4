/*
 * Plugs the molecular transformer's recipes into JEI: it registers a category for them, fills it
 * with the recipes held by the client level's recipe manager, and marks the transformer block as
 * their catalyst. JEI calls the register methods and later onRuntimeAvailable. The runtime stored
 * by that callback is the only state shared with showForAudit, which returns false until the
 * callback has run. The nested Category shows each recipe as one input slot, an arrow, one output
 * slot and a line with the energy cost.
 */
package com.chocohead.advsolar.jei;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.recipe.MolecularRecipe;
import com.chocohead.advsolar.ref.AspBlocks;
import com.chocohead.advsolar.ref.AspRecipes;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

@JeiPlugin
public class AspJeiPlugin implements IModPlugin {
	public static final RecipeType<MolecularRecipe> TYPE = RecipeType.create(AdvancedSolarPanels.MODID, "molecular_transformer", MolecularRecipe.class);
	/**
	 * Set only by onRuntimeAvailable. It is static so that showForAudit can reach it without a
	 * plugin instance.
	 */
	private static IJeiRuntime runtime;

	@Override
	public ResourceLocation getPluginUid() {
		return AdvancedSolarPanels.id("jei");
	}

	@Override
	public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
		runtime = jeiRuntime;
	}

	/** Opens the molecular transformer recipes in JEI, returning false if JEI's runtime isn't available yet. */
	public static boolean showForAudit() {
		if (runtime == null) return false;

		runtime.getRecipesGui().showTypes(List.of(TYPE));
		return true;
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		registration.addRecipeCategories(new Category(registration.getJeiHelpers().getGuiHelper()));
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {
		// If the client has no level yet, no recipes are added. The filter drops recipes whose
		// result resolves to empty, such as an output_tag with no entries, and recipes whose input
		// lists no items, so JEI never shows a recipe with a blank slot.
		ClientLevel level = Minecraft.getInstance().level;
		if (level != null) {
			registration.addRecipes(TYPE, level.getRecipeManager().getAllRecipesFor(AspRecipes.MOLECULAR.get()).stream()
					.map(RecipeHolder::value)
					.filter(recipe -> !recipe.result(level.registryAccess()).isEmpty() && recipe.input().getItems().length > 0)
					.toList());
		}
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
		registration.addRecipeCatalyst(new ItemStack(AspBlocks.MOLECULAR_TRANSFORMER.get()), TYPE);
	}

	static class Category implements IRecipeCategory<MolecularRecipe> {
		private final IDrawable icon;

		Category(IGuiHelper gui) {
			icon = gui.createDrawableItemLike(AspBlocks.MOLECULAR_TRANSFORMER.get());
		}

		@Override
		public RecipeType<MolecularRecipe> getRecipeType() {
			return TYPE;
		}

		@Override
		public Component getTitle() {
			return Component.translatable("block.advanced_solar_panels.molecular_transformer");
		}

		@Override
		public IDrawable getIcon() {
			return icon;
		}

		@Override
		public int getWidth() {
			return 155;
		}

		@Override
		public int getHeight() {
			return 54;
		}

		@Override
		public void setRecipe(IRecipeLayoutBuilder builder, MolecularRecipe recipe, IFocusGroup focuses) {
			// Each accepted input is shown at the recipe's count. For example, count 4 shows a
			// stack of four, which is the smallest stack that matches accepts.
			builder.addInputSlot(5, 7).setStandardSlotBackground()
					.addItemStacks(Arrays.stream(recipe.input().getItems()).map(stack -> stack.copyWithCount(recipe.count())).toList());

			// The result is resolved against the client level's registries, so a level must exist
			// while the recipe is being laid out.
			builder.addOutputSlot(123, 7).setOutputSlotBackground()
					.addItemStack(recipe.result(Minecraft.getInstance().level.registryAccess()));
		}

		@Override
		public void draw(MolecularRecipe recipe, IRecipeSlotsView slotsView, GuiGraphics graphics, double mouseX, double mouseY) {
			Font font = Minecraft.getInstance().font;
			// Draws the arrow in the gap between the input slot at x 5 and the output slot at x
			// 123.
			graphics.drawString(font, "\u2192", 73, 11, 0xFF404040, false);

			// Locale.ROOT fixes the grouping separator as a comma, so an energy of 1500000 renders
			// as "1,500,000 EU".
			graphics.drawString(font, String.format(Locale.ROOT, "%,d EU", recipe.energy()), 5, 35, 0xFF404040, false);
		}
	}
}
