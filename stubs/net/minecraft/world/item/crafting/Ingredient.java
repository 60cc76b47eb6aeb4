// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.Predicate;

import com.google.gson.*;
import com.mojang.serialization.*;

import net.minecraft.core.registries.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient EMPTY = new Ingredient(List.of(), List.of());
	public static final Codec<Ingredient> CODEC_NONEMPTY = json -> {
		List<Item> items = new ArrayList<>();
		List<TagKey<Item>> tags = new ArrayList<>();
		for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
			JsonObject value = element.isJsonObject() ? element.getAsJsonObject() : null;
			if (value != null && value.has("item")) {
				Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(value.get("item").getAsString()));
				if (item == null) return DataResult.error(() -> "Unknown item " + value.get("item"));
				items.add(item);
			} else if (value != null && value.has("tag")) {
				tags.add(TagKey.create(Registries.ITEM, ResourceLocation.parse(value.get("tag").getAsString())));
			} else return DataResult.error(() -> "Not an ingredient: " + element);
		}
		return items.isEmpty() && tags.isEmpty() ? DataResult.error(() -> "Empty ingredient") : DataResult.success(new Ingredient(items, tags));
	};
	public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.plain();
	private final List<Item> items;
	private final List<TagKey<Item>> tags;

	private Ingredient(List<Item> items, List<TagKey<Item>> tags) { this.items = items; this.tags = tags; }
	public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList(), List.of()); }
	public ItemStack[] getItems() {
		List<ItemStack> stacks = new ArrayList<>();
		items.forEach(item -> stacks.add(new ItemStack(item)));
		for (TagKey<Item> tag : tags) BuiltInRegistries.ITEM.getTag(tag).ifPresent(set -> set.stream().forEach(holder -> stacks.add(new ItemStack(holder))));
		return stacks.toArray(ItemStack[]::new);
	}
	public boolean isEmpty() { return items.isEmpty() && tags.isEmpty(); }
	@Override public boolean test(ItemStack stack) {
		// A null stack matches an empty ingredient in this stub, unlike Minecraft, which returns
		// false for null.
		if (stack == null || stack.isEmpty()) return isEmpty();
		return items.contains(stack.getItem()) || tags.stream().anyMatch(stack::is);
	}
}
