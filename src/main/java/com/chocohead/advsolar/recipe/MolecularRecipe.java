/*
 * Defines a recipe type whose input is a single item stack. matches, assemble and getResultItem
 * all go through result, so a recipe whose output_tag resolves to nothing never matches and yields
 * an empty stack. The nested Serializer gives the JSON form, which range-checks count and energy,
 * and a network form that carries all five fields. The record's accessors serve as the getters for
 * both codecs.
 */
package com.chocohead.advsolar.recipe;

import com.chocohead.advsolar.ref.AspRecipes;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

/**
 * Holds a single-slot molecular transformation: one input converts {@code count} of the input item to the result item in the molecular transformer, for an {@code energy} cost in eu.
 *
 * A result is either given directly as an {@link ItemStack} or by an item tag, where the tag's first entry is the result.
 */
public record MolecularRecipe(Ingredient input, int count, ItemStack output, String outputTag, long energy) implements Recipe<SingleRecipeInput> {
	@Override
	public boolean matches(SingleRecipeInput in, Level level) {
		// The stack must hold at least count items, so count 4 rejects a stack of 3. This method
		// does not remove any items.
		return in.item().getCount() >= this.count
				&& this.input.test(in.item())
				&& !result(level.registryAccess()).isEmpty();
	}

	/** The item produced, either the explicit {@code output} or the first item of the {@code output_tag} item tag. */
	public ItemStack result(HolderLookup.Provider registries) {
		// An explicit output takes priority over output_tag when both are set. It is copied so
		// that callers can change the returned stack without changing the recipe.
		if (!this.output.isEmpty()) return this.output.copy();
		if (this.outputTag.isEmpty()) return ItemStack.EMPTY;

		// ResourceLocation.parse throws on a malformed id. A tag that is missing and a tag with no
		// entries both give EMPTY, and which item comes first follows the tag's iteration order.
		Optional<HolderSet.Named<Item>> tag = registries.lookupOrThrow(Registries.ITEM).get(TagKey.create(Registries.ITEM, ResourceLocation.parse(this.outputTag)));
		return tag.map(holders -> holders.stream().findFirst().map(ItemStack::new).orElse(ItemStack.EMPTY)).orElse(ItemStack.EMPTY);
	}

	@Override
	public ItemStack assemble(SingleRecipeInput in, HolderLookup.Provider registries) {
		return result(registries);
	}

	@Override
	public ItemStack getResultItem(HolderLookup.Provider registries) {
		return result(registries);
	}

	@Override
	public boolean canCraftInDimensions(int width, int height) {
		// The recipe is not tied to a crafting grid, so any grid size is accepted.
		return true;
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return AspRecipes.SERIALIZER.get();
	}

	@Override
	public RecipeType<?> getType() {
		return AspRecipes.MOLECULAR.get();
	}

	@Override
	public NonNullList<Ingredient> getIngredients() {
		// Returns a one-element list holding the input. Ingredient.EMPTY is only the list's
		// default fill value.
		return NonNullList.of(Ingredient.EMPTY, this.input);
	}

	public static final class Serializer implements RecipeSerializer<MolecularRecipe> {
		/**
		 * count is limited to 1 to 64 and defaults to 1. energy must be above zero, so 0 or a
		 * negative value fails decoding. Neither output nor output_tag is required, so a recipe
		 * that has neither still decodes but never matches.
		 */
		private static final MapCodec<MolecularRecipe> CODEC = RecordCodecBuilder.mapCodec(builder ->
				builder.group(
						Ingredient.CODEC_NONEMPTY.fieldOf("input").forGetter(MolecularRecipe::input),
						Codec.intRange(1, 64).optionalFieldOf("count", 1).forGetter(MolecularRecipe::count),
						ItemStack.CODEC.optionalFieldOf("output", ItemStack.EMPTY).forGetter(MolecularRecipe::output),
						Codec.STRING.optionalFieldOf("output_tag", "").forGetter(MolecularRecipe::outputTag),
						Codec.LONG.validate(energy -> energy > 0 ? DataResult.success(energy) : DataResult.error(() -> "energy must be positive")).fieldOf("energy").forGetter(MolecularRecipe::energy)
				).apply(builder, MolecularRecipe::new)
		);
		/**
		 * No range checks run here, so values arrive exactly as the server wrote them. The field
		 * order must match the record constructor.
		 */
		private static final StreamCodec<RegistryFriendlyByteBuf, MolecularRecipe> STREAM = StreamCodec.composite(
				Ingredient.CONTENTS_STREAM_CODEC, MolecularRecipe::input,
				ByteBufCodecs.VAR_INT, MolecularRecipe::count,
				ItemStack.OPTIONAL_STREAM_CODEC, MolecularRecipe::output,
				ByteBufCodecs.STRING_UTF8, MolecularRecipe::outputTag,
				ByteBufCodecs.VAR_LONG, MolecularRecipe::energy,
				MolecularRecipe::new
		);

		@Override
		public MapCodec<MolecularRecipe> codec() {
			return CODEC;
		}

		@Override
		public StreamCodec<RegistryFriendlyByteBuf, MolecularRecipe> streamCodec() {
			return STREAM;
		}
	}
}
