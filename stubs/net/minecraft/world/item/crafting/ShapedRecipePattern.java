// Stand-in for Minecraft's ShapedRecipePattern.
package net.minecraft.world.item.crafting;

import java.util.*;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record ShapedRecipePattern(int width, int height, NonNullList<Ingredient> ingredients) {
	private record Data(Map<String, Ingredient> key, List<String> pattern) {}
	public static final MapCodec<ShapedRecipePattern> MAP_CODEC = RecordCodecBuilder.<Data>mapCodec(instance -> instance.group(
			Codec.unboundedMap(Codec.STRING, Ingredient.CODEC_NONEMPTY).fieldOf("key").forGetter(Data::key),
			Codec.STRING.listOf().fieldOf("pattern").forGetter(Data::pattern)
	).apply(instance, Data::new)).xmap(ShapedRecipePattern::of, pattern -> null);
	public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipePattern> STREAM_CODEC = StreamCodec.plain();

	private static ShapedRecipePattern of(Data data) {
		// The width comes from the first row only and there is no size limit, whereas Minecraft
		// rejects uneven rows, unused keys and grids over 3 by 3.
		int width = data.pattern().get(0).length(), height = data.pattern().size();
		NonNullList<Ingredient> ingredients = NonNullList.create();
		for (String row : data.pattern()) for (char symbol : row.toCharArray()) {
			if (symbol != ' ' && !data.key().containsKey(String.valueOf(symbol))) throw new IllegalArgumentException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
			ingredients.add(symbol == ' ' ? Ingredient.EMPTY : data.key().get(String.valueOf(symbol)));
		}
		return new ShapedRecipePattern(width, height, ingredients);
	}
	public boolean matches(CraftingInput input) {
		if (input.width() != width || input.height() != height) return false;
		return matches(input, false) || matches(input, true);
	}
	private boolean matches(CraftingInput input, boolean mirrored) {
		for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) {
			if (!ingredients.get((mirrored ? width - 1 - x : x) + y * width).test(input.getItem(x, y))) return false;
		}
		return true;
	}
}
