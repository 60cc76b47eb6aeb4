// Stand-in for JEI's IRecipeLayoutBuilder.
package mezz.jei.api.gui.builder;

public interface IRecipeLayoutBuilder {
	IRecipeSlotBuilder addInputSlot(int x, int y);
	IRecipeSlotBuilder addOutputSlot(int x, int y);
}
