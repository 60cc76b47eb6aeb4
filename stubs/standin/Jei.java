// Stand-in for the JEI runtime.
package standin;

import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.util.*;
import java.util.stream.Collectors;

import mezz.jei.api.*;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.*;
import mezz.jei.api.runtime.*;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

/**
 * Loads every class marked with the JEI plugin annotation through its no-argument constructor. It
 * then runs the plugins' category, recipe, catalyst and runtime callbacks, in that order, into
 * static lists, and prints each category's recipes as text.
 */
public final class Jei {
	private static final List<IRecipeCategory<?>> categories = new ArrayList<>();
	private static final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
	private static final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
	private static final List<RecipeType<?>> shown = new ArrayList<>();

	private Jei() {}

	public static void start(List<Class<?>> modClasses) {
		categories.clear(); recipes.clear(); catalysts.clear(); shown.clear();
		List<IModPlugin> plugins = new ArrayList<>();
		for (Class<?> type : modClasses) {
			if (!type.isAnnotationPresent(JeiPlugin.class)) continue;
			try {
				Constructor<?> constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				plugins.add((IModPlugin) constructor.newInstance());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot load JEI plugin " + type.getName(), e);
			}
		}
		IGuiHelper gui = item -> new IDrawable() {};
		IJeiHelpers helpers = () -> gui;
		IRecipeCategoryRegistration categoryRegistration = new IRecipeCategoryRegistration() {
			@Override public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(Arrays.asList(added)); }
			@Override public IJeiHelpers getJeiHelpers() { return helpers; }
		};
		IRecipeRegistration recipeRegistration = new IRecipeRegistration() {
			@Override public <T> void addRecipes(RecipeType<T> type, List<T> added) { recipes.computeIfAbsent(type, k -> new ArrayList<>()).addAll(added); }
		};
		IRecipeCatalystRegistration catalystRegistration = (stack, types) -> {
			for (RecipeType<?> type : types) catalysts.computeIfAbsent(type, k -> new ArrayList<>()).add(stack);
		};
		// Unlike JEI, which opens its recipe screen, showing recipe types here only records them
		// for print.
		IRecipesGui recipesGui = shown::addAll;
		IJeiRuntime runtime = () -> recipesGui;
		for (IModPlugin plugin : plugins) plugin.registerCategories(categoryRegistration);
		for (IModPlugin plugin : plugins) plugin.registerRecipes(recipeRegistration);
		for (IModPlugin plugin : plugins) plugin.registerRecipeCatalysts(catalystRegistration);
		for (IModPlugin plugin : plugins) plugin.onRuntimeAvailable(runtime);
	}

	public static void print(PrintStream out) {
		for (IRecipeCategory<?> category : categories) print(out, category);
		if (!shown.isEmpty()) out.println("shown: " + shown.stream().map(type -> type.getUid().toString()).collect(Collectors.joining(", ")));
	}

	private static <T> void print(PrintStream out, IRecipeCategory<T> category) {
		RecipeType<T> type = category.getRecipeType();
		out.println(category.getTitle().getString());
		if (catalysts.containsKey(type)) out.println("  catalysts: " + stacks(catalysts.get(type), ", "));
		for (Object value : recipes.getOrDefault(type, List.of())) {
			T recipe = type.getRecipeClass().cast(value);
			Layout layout = new Layout();
			category.setRecipe(layout, recipe, new IFocusGroup() {});
			GuiGraphics graphics = new GuiGraphics();
			category.draw(recipe, new IRecipeSlotsView() {}, graphics, 0, 0);
			StringBuilder line = new StringBuilder("  recipe: ").append(slots(layout.inputs)).append(" -> ").append(slots(layout.outputs));
			for (String text : graphics.strings) line.append(" | ").append(text);
			out.println(line);
		}
	}

	private static String slots(List<Slot> slots) { return slots.stream().map(slot -> stacks(slot.stacks, " / ")).collect(Collectors.joining(", ")); }
	private static String stacks(List<ItemStack> stacks, String separator) { return stacks.stream().map(ItemStack::toString).collect(Collectors.joining(separator)); }

	private static final class Layout implements IRecipeLayoutBuilder {
		final List<Slot> inputs = new ArrayList<>(), outputs = new ArrayList<>();

		/**
		 * Slot positions are ignored here, unlike JEI, which places each slot at the given x and
		 * y.
		 */
		@Override public IRecipeSlotBuilder addInputSlot(int x, int y) { return add(inputs); }
		@Override public IRecipeSlotBuilder addOutputSlot(int x, int y) { return add(outputs); }
		private static Slot add(List<Slot> slots) { Slot slot = new Slot(); slots.add(slot); return slot; }
	}

	private static final class Slot implements IRecipeSlotBuilder {
		final List<ItemStack> stacks = new ArrayList<>();

		@Override public IRecipeSlotBuilder setStandardSlotBackground() { return this; }
		@Override public IRecipeSlotBuilder setOutputSlotBackground() { return this; }
		@Override public IRecipeSlotBuilder addItemStacks(List<ItemStack> added) { stacks.addAll(added); return this; }
		@Override public IRecipeSlotBuilder addItemStack(ItemStack stack) { stacks.add(stack); return this; }
	}
}
