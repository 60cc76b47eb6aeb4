// Stand-in for Mojang's MapCodec.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
	public abstract DataResult<A> decode(JsonObject object);

	public static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> decoder) {
		return new MapCodec<>() { @Override public DataResult<A> decode(JsonObject object) { return decoder.apply(object); } };
	}
	public Codec<A> codec() { return Codec.of(this); }
	/**
	 * The getter goes unused; Mojang's reads fields with it when encoding.
	 */
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this); }
	public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) { return of(object -> decode(object).map(to)); }
}
