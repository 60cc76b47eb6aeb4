/*
 * Holds shaped and shapeless crafting recipes that behave like the vanilla ones, except that
 * assemble passes the crafted stack through inherit. inherit adds the summed electric charge of
 * the grid onto the result and copies a dye colour onto a dyeable solar helmet. Each recipe also
 * keeps its pattern or result in its own fields, which the serializers' codecs read back when
 * encoding. The serializers use vanilla's JSON field names (group, category, pattern or
 * ingredients, result) and send the same values over the network.
 */
package com.chocohead.advsolar.recipe;

import com.chocohead.advsolar.items.ItemArmourSolarHelmet;
import com.chocohead.advsolar.ref.AspRecipes;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import ic2.api.item.ElectricItem;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.item.crafting.ShapelessRecipe;

public final class ColourRecipes {
	/** Carries the combined charge of the inputs and the first dye colour found over to the crafted result. */
	static ItemStack inherit(ItemStack result, CraftingInput input) {
		// Charge is summed over every grid slot. For example, inputs holding 1000 and 2500 eu lead
		// to a charge request of 3500 on the result.
		double charge = 0;
		for (ItemStack stack : input.items()) {
			charge += ElectricItem.manager.getCharge(stack);
			// A colour is copied only when the result is a dyeable solar helmet that has no colour
			// yet. The first dyed input in slot order therefore wins, and later dyed inputs are
			// ignored.
			if (stack.has(DataComponents.DYED_COLOR) && result.getItem() instanceof ItemArmourSolarHelmet helmet && helmet.canBeDyed() && !result.has(DataComponents.DYED_COLOR)) {
				result.set(DataComponents.DYED_COLOR, stack.get(DataComponents.DYED_COLOR));
			}
		}
		// Passes Integer.MAX_VALUE as the tier and ignores the transfer limit, so neither holds
		// back the summed charge. The false flag applies the charge instead of simulating it.
		if (charge > 0) ElectricItem.manager.charge(result, charge, Integer.MAX_VALUE, true, false);
		return result;
	}

	public static class Shaped extends ShapedRecipe {
		/**
		 * Kept so the serializers can read the pattern and result back when encoding.
		 */
		final ShapedRecipePattern pattern;
		final ItemStack output;

		public Shaped(String group, CraftingBookCategory category, ShapedRecipePattern pattern, ItemStack result) {
			// The trailing true is vanilla's showNotification flag. It is fixed here because
			// neither codec reads or writes it.
			super(group, category, pattern, result, true);
			this.pattern = pattern;
			this.output = result;
		}

		@Override
		public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
			// inherit modifies and returns the stack that super.assemble produces.
			return inherit(super.assemble(input, registries), input);
		}

		@Override
		public RecipeSerializer<?> getSerializer() {
			return AspRecipes.COLOUR_SHAPED.get();
		}
	}

	public static class Shapeless extends ShapelessRecipe {
		final ItemStack output;

		public Shapeless(String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> input) {
			super(group, category, result, input);
			this.output = result;
		}

		@Override
		public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
			return inherit(super.assemble(input, registries), input);
		}

		@Override
		public RecipeSerializer<?> getSerializer() {
			return AspRecipes.COLOUR_SHAPELESS.get();
		}
	}

	/**
	 * Turns a decoded list into the NonNullList that the Shapeless constructor takes. The reverse
	 * mapping in the codecs passes the list through unchanged, since a NonNullList is already a
	 * List.
	 */
	private static NonNullList<Ingredient> list(List<Ingredient> ingredients) {
		NonNullList<Ingredient> list = NonNullList.create();
		list.addAll(ingredients);
		return list;
	}

	public static class ShapedSerializer implements RecipeSerializer<Shaped> {
		/**
		 * In JSON, group defaults to an empty string and category to MISC. The pattern's own
		 * fields sit at the top level because they come from a map codec, and result is required.
		 */
		static final MapCodec<Shaped> CODEC = RecordCodecBuilder.mapCodec(builder -> builder.group(
				Codec.STRING.optionalFieldOf("group", "").forGetter(ShapedRecipe::getGroup),
				CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).forGetter(ShapedRecipe::category),
				ShapedRecipePattern.MAP_CODEC.forGetter(shaped -> shaped.pattern),
				ItemStack.STRICT_CODEC.fieldOf("result").forGetter(shaped -> shaped.output)
		).apply(builder, Shaped::new));
		/**
		 * Fields are written in this order and read back in the same order into Shaped::new, so
		 * the order must match the constructor's parameters.
		 */
		static final StreamCodec<RegistryFriendlyByteBuf, Shaped> STREAM = StreamCodec.composite(
				ByteBufCodecs.STRING_UTF8, ShapedRecipe::getGroup,
				CraftingBookCategory.STREAM_CODEC, ShapedRecipe::category,
				ShapedRecipePattern.STREAM_CODEC, shaped -> shaped.pattern,
				ItemStack.STREAM_CODEC, shaped -> shaped.output,
				Shaped::new
		);

		@Override
		public MapCodec<Shaped> codec() {
			return CODEC;
		}

		@Override
		public StreamCodec<RegistryFriendlyByteBuf, Shaped> streamCodec() {
			return STREAM;
		}
	}

	public static class ShapelessSerializer implements RecipeSerializer<Shapeless> {
		/**
		 * ingredients is required, and each entry must be a non-empty ingredient.
		 */
		static final MapCodec<Shapeless> CODEC = RecordCodecBuilder.mapCodec(builder -> builder.group(
				Codec.STRING.optionalFieldOf("group", "").forGetter(ShapelessRecipe::getGroup),
				CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).forGetter(ShapelessRecipe::category),
				ItemStack.STRICT_CODEC.fieldOf("result").forGetter(shapeless -> shapeless.output),
				Ingredient.CODEC_NONEMPTY.listOf().fieldOf("ingredients").xmap(ColourRecipes::list, list -> list).forGetter(ShapelessRecipe::getIngredients)
		).apply(builder, Shapeless::new));
		/**
		 * The ingredient list goes over the network as a plain list and is rebuilt into a
		 * NonNullList by list on decode.
		 */
		static final StreamCodec<RegistryFriendlyByteBuf, Shapeless> STREAM = StreamCodec.composite(
				ByteBufCodecs.STRING_UTF8, ShapelessRecipe::getGroup,
				CraftingBookCategory.STREAM_CODEC, ShapelessRecipe::category,
				ItemStack.STREAM_CODEC, shapeless -> shapeless.output,
				Ingredient.CONTENTS_STREAM_CODEC.apply(ByteBufCodecs.list()).map(ColourRecipes::list, list -> list), ShapelessRecipe::getIngredients,
				Shapeless::new
		);

		@Override
		public MapCodec<Shapeless> codec() {
			return CODEC;
		}

		@Override
		public StreamCodec<RegistryFriendlyByteBuf, Shapeless> streamCodec() {
			return STREAM;
		}
	}
}
