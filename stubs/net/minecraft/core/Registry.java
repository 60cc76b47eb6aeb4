// Stand-in for Minecraft's registries.
package net.minecraft.core;

import java.util.*;
import java.util.function.Function;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
	public final ResourceKey<? extends Registry<T>> key;
	private final Function<ResourceLocation, T> fallback;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
	private final Map<T, Integer> numbers = new IdentityHashMap<>();
	private final List<T> byNumber = new ArrayList<>();
	private Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> fallback) { this.key = key; this.fallback = fallback; }
	public <V extends T> V register(ResourceLocation id, V value) {
		if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
		byId.put(id, value); keys.put(value, id); numbers.put(value, byNumber.size()); byNumber.add(value);
		if (value instanceof BlockItem item) item.registerBlocks(Item.BY_BLOCK, item);
		return value;
	}
	/** Vanilla and ic2 ids resolve to plain entries the first time they are named. */
	public T get(ResourceLocation id) {
		T value = byId.get(id);
		// Minecraft's get never registers anything, but here a miss in these namespaces adds an
		// entry, which shifts getId numbers and iteration order.
		if (value == null && fallback != null && (id.getNamespace().equals("minecraft") || id.getNamespace().equals("ic2"))) value = register(id, fallback.apply(id));
		return value;
	}
	public ResourceLocation getKey(T value) { return keys.get(value); }
	public int getId(T value) { return numbers.getOrDefault(value, -1); }
	public T byId(int id) { return id >= 0 && id < byNumber.size() ? byNumber.get(id) : null; }
	@Override public Iterator<T> iterator() { return List.copyOf(byNumber).iterator(); }
	public void bindTags(Map<TagKey<T>, List<Holder<T>>> tags) { this.tags = tags; }
	public boolean isIn(TagKey<T> tag, T value) { return tags.getOrDefault(tag, List.of()).stream().anyMatch(holder -> holder.value() == value); }
	public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) { return Optional.ofNullable(tags.get(tag)).map(list -> new HolderSet.Named<>(tag, list)); }
	@Override public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return getTag(tag); }
}
