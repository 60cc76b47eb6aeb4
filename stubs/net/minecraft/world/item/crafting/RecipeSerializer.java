// Stand-in for Minecraft's RecipeSerializer and the vanilla crafting serializers.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
	RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = register("crafting_shaped", ShapedRecipe.CODEC);
	RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = register("crafting_shapeless", ShapelessRecipe.CODEC);
	/**
	 * This stub reads nothing from the JSON, so the category is always MISC, while Minecraft's
	 * serializer reads the category field.
	 */
	RecipeSerializer<ArmorDyeRecipe> ARMOR_DYE = register("crafting_special_armordye", MapCodec.of(json -> com.mojang.serialization.DataResult.success(new ArmorDyeRecipe())));

	MapCodec<T> codec();
	StreamCodec<RegistryFriendlyByteBuf, T> streamCodec();

	private static <T extends Recipe<?>> RecipeSerializer<T> register(String id, MapCodec<T> codec) {
		return BuiltInRegistries.RECIPE_SERIALIZER.register(ResourceLocation.parse(id), new RecipeSerializer<T>() {
			@Override public MapCodec<T> codec() { return codec; }
			@Override public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() { return StreamCodec.plain(); }
		});
	}
}
