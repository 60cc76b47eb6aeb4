// Stand-in for Mojang's Codec.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;

import com.google.gson.*;

@FunctionalInterface
public interface Codec<A> {
	/**
	 * Only decodes from a Gson JsonElement; Mojang's Codec also encodes and works over any
	 * DynamicOps.
	 */
	DataResult<A> parse(JsonElement json);

	Codec<String> STRING = json -> json instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + json);
	Codec<Boolean> BOOL = json -> json instanceof JsonPrimitive p && p.isBoolean() ? DataResult.success(p.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + json);
	/**
	 * Fractional numbers are rejected here, and INT fails outside int range, where Mojang's LONG
	 * and INT narrow the number instead.
	 */
	Codec<Long> LONG = json -> json instanceof JsonPrimitive p && p.isNumber() && p.getAsDouble() == p.getAsLong() ? DataResult.success(p.getAsLong()) : DataResult.error(() -> "Not a whole number: " + json);
	Codec<Integer> INT = LONG.validate(n -> n == n.intValue() ? DataResult.success(n) : DataResult.error(() -> "Out of int range: " + n)).xmap(Long::intValue, Integer::longValue);

	static Codec<Integer> intRange(int min, int max) { return INT.validate(n -> n >= min && n <= max ? DataResult.success(n) : DataResult.error(() -> "Value " + n + " outside of range [" + min + ":" + max + "]")); }
	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
		return json -> {
			if (!json.isJsonObject()) return DataResult.error(() -> "Not a map: " + json);
			Map<K, V> map = new LinkedHashMap<>();
			for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
				DataResult<K> key = keys.parse(new JsonPrimitive(entry.getKey()));
				DataResult<V> value = values.parse(entry.getValue());
				if (key.isError() || value.isError()) return DataResult.error(() -> key.isError() ? key.message() : value.message());
				map.put(key.getOrThrow(), value.getOrThrow());
			}
			return DataResult.success(map);
		};
	}

	default Codec<List<A>> listOf() {
		return json -> {
			if (!json.isJsonArray()) return DataResult.error(() -> "Not a list: " + json);
			List<A> list = new ArrayList<>();
			for (JsonElement element : json.getAsJsonArray()) {
				DataResult<A> value = parse(element);
				if (value.isError()) return DataResult.error(value::message);
				list.add(value.getOrThrow());
			}
			return DataResult.success(list);
		};
	}
	/**
	 * The from function is ignored, since nothing is encoded here.
	 */
	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) { return json -> parse(json).map(to); }
	default Codec<A> validate(Function<A, DataResult<A>> check) { return json -> parse(json).flatMap(check); }
	default MapCodec<A> fieldOf(String name) {
		return MapCodec.of(object -> object.has(name) ? parse(object.get(name)).flatMap(value -> value == null ? DataResult.error(() -> "Null " + name) : DataResult.success(value)) : DataResult.error(() -> "No key " + name + " in " + object));
	}
	default MapCodec<A> optionalFieldOf(String name, A fallback) { return MapCodec.of(object -> object.has(name) ? parse(object.get(name)) : DataResult.success(fallback)); }
	default MapCodec<Optional<A>> optionalFieldOf(String name) { return MapCodec.of(object -> object.has(name) ? parse(object.get(name)).map(Optional::of) : DataResult.success(Optional.empty())); }
	static <A> Codec<A> of(MapCodec<A> codec) { return json -> json.isJsonObject() ? codec.decode(json.getAsJsonObject()) : DataResult.error(() -> "Not an object: " + json); }
}
