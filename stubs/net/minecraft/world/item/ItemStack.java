// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;

import com.google.gson.JsonObject;
import com.mojang.serialization.*;

import net.minecraft.core.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
	/**
	 * This stub ignores any components in the JSON and accepts an item key in place of id, unlike
	 * Minecraft's codec.
	 */
	public static final Codec<ItemStack> CODEC = json -> {
		if (!json.isJsonObject()) return DataResult.error(() -> "Not an item stack: " + json);
		JsonObject object = json.getAsJsonObject();
		String id = object.has("id") ? object.get("id").getAsString() : object.has("item") ? object.get("item").getAsString() : null;
		if (id == null) return DataResult.error(() -> "No item id in " + json);
		Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
		if (item == null) return DataResult.error(() -> "Unknown item " + id);
		return DataResult.success(new ItemStack(item, object.has("count") ? object.get("count").getAsInt() : 1));
	};
	public static final Codec<ItemStack> STRICT_CODEC = CODEC.validate(stack -> stack.isEmpty() ? DataResult.error(() -> "Empty result") : DataResult.success(stack));
	/**
	 * In this stub the codec always decodes to EMPTY, while Minecraft's carries the item, count
	 * and components.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.unit(EMPTY);
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = STREAM_CODEC;
	private final Item item;
	private int count;
	/**
	 * The map starts empty, with no defaults from the item, so get returns null for components
	 * that Minecraft would supply from the item's prototype.
	 */
	private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(Holder<Item> item) { this(item.value(), 1); }
	public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }

	public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void shrink(int n) { count -= n; }
	public int getMaxStackSize() { return getItem().getMaxStackSize(); }
	public boolean is(Item other) { return getItem() == other; }
	public boolean is(TagKey<Item> tag) { return BuiltInRegistries.ITEM.isIn(tag, getItem()); }
	public Component getHoverName() { return getItem().getName(this); }
	public ItemStack split(int n) { ItemStack part = copyWithCount(Math.min(n, getCount())); shrink(part.getCount()); return part; }
	public ItemStack copy() { return copyWithCount(count); }
	public ItemStack copyWithCount(int n) { if (isEmpty()) return EMPTY; ItemStack copy = new ItemStack(item, n); copy.components.putAll(components); return copy; }

	@SuppressWarnings("unchecked") public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
	public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T value = get(type); return value != null ? value : fallback; }
	public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
	@SuppressWarnings("unchecked") public <T> T set(DataComponentType<? super T> type, T value) { T old = (T) components.get(type); if (value == null) components.remove(type); else components.put(type, value); return old; }
	public <T> T remove(DataComponentType<? extends T> type) { T old = get(type); components.remove(type); return old; }

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem() && a.components.equals(b.components); }
	public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }

	public CompoundTag saveOptional(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		if (isEmpty()) return tag;
		tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
		tag.putInt("count", count);
		CompoundTag saved = new CompoundTag();
		components.forEach((type, value) -> saved.put(type.name, type.write(value)));
		tag.put("components", saved);
		return tag;
	}
	public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
		if (!tag.contains("id")) return EMPTY;
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))), tag.getInt("count"));
		CompoundTag saved = tag.getCompound("components");
		for (String name : saved.getAllKeys()) stack.components.put(DataComponentType.BY_NAME.get(name), DataComponentType.BY_NAME.get(name).read(saved.getCompound(name)));
		return stack;
	}
	/**
	 * This stub compares stacks by value, while Minecraft's ItemStack keeps identity equality and
	 * callers use matches instead.
	 */
	@Override public boolean equals(Object o) { return o instanceof ItemStack stack && matches(this, stack); }
	@Override public int hashCode() { return Objects.hash(getItem(), getCount()); }
	@Override public String toString() { return getCount() + " " + getItem(); }
}
