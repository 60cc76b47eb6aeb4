// Stand-in for JEI's IRecipesGui.
package mezz.jei.api.runtime;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;

public interface IRecipesGui {
	void showTypes(List<RecipeType<?>> types);
}
