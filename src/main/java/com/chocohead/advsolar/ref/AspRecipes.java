/*
 * Registers one recipe type for the molecular transformer and three serializers: shaped and
 * shapeless colour crafting, plus the molecular one. Types and serializers sit in separate
 * registries, which is why both can use the name molecular_transformer without clashing.
 */
package com.chocohead.advsolar.ref;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.recipe.ColourRecipes;
import com.chocohead.advsolar.recipe.ColourRecipes.Shaped;
import com.chocohead.advsolar.recipe.ColourRecipes.ShapedSerializer;
import com.chocohead.advsolar.recipe.ColourRecipes.Shapeless;
import com.chocohead.advsolar.recipe.ColourRecipes.ShapelessSerializer;
import com.chocohead.advsolar.recipe.MolecularRecipe;
import com.chocohead.advsolar.recipe.MolecularRecipe.Serializer;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registrar for our {@link RecipeType recipe types} and their {@link RecipeSerializer serializers}.
 * <p>
 * These are:
 * <ul>
 * <li>The {@link ColourRecipes coloured} crafting recipes, shaped and shapeless
 * <li>The {@link MolecularRecipe molecular} recipes for the
 * {@link com.chocohead.advsolar.tiles.BlockMolecularTransformer molecular transformer}
 * </ul>
 */
public final class AspRecipes {
	public static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(Registries.RECIPE_TYPE, AdvancedSolarPanels.MODID);

	public static final Supplier<RecipeType<MolecularRecipe>> MOLECULAR = TYPES.register("molecular_transformer", () -> new RecipeType<>() {
		@Override
		public String toString() {
			// Written out by hand rather than taken from the registered name, so it must be edited
			// if the id changes; it is only the text the type gives when printed.
			return "advanced_solar_panels:molecular_transformer";
		}
	});

	/**
	 * Must stay above the serializer fields, since static fields initialise in order.
	 */
	public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, AdvancedSolarPanels.MODID);

	/**
	 * Each serializer comes from a constructor reference, so an instance is made only when the
	 * register supplies the entry.
	 */
	public static final Supplier<RecipeSerializer<Shaped>> COLOUR_SHAPED = SERIALIZERS.register("colour_shaped", ShapedSerializer::new);
	public static final Supplier<RecipeSerializer<Shapeless>> COLOUR_SHAPELESS = SERIALIZERS.register("colour_shapeless", ShapelessSerializer::new);

	public static final Supplier<RecipeSerializer<MolecularRecipe>> SERIALIZER = SERIALIZERS.register("molecular_transformer", Serializer::new);
}
