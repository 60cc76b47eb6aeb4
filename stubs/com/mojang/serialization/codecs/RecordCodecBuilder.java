// Stand-in for Mojang's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import java.util.function.*;

import com.mojang.serialization.*;

public final class RecordCodecBuilder<O, F> {
	final MapCodec<F> field;

	public RecordCodecBuilder(MapCodec<F> field) { this.field = field; }
	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).field; }

	@SuppressWarnings("unchecked")
	private static <O> RecordCodecBuilder<O, O> build(Function<Object[], O> constructor, RecordCodecBuilder<O, ?>... fields) {
		return new RecordCodecBuilder<>(MapCodec.of(object -> {
			Object[] values = new Object[fields.length];
			for (int i = 0; i < fields.length; i++) {
				DataResult<?> value = fields[i].field.decode(object);
				if (value.isError()) return DataResult.error(value::message);
				values[i] = value.getOrThrow();
			}
			return DataResult.success(constructor.apply(values));
		}));
	}

	public interface F4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
	public interface F5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }

	/**
	 * Only groups of one, two, four or five fields exist here, while Mojang's Instance offers
	 * every size up to sixteen.
	 */
	@SuppressWarnings("unchecked")
	public static final class Instance<O> {
		public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }
		public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
		public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) { return new P4<>(a, b, c, d); }
		public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) { return new P5<>(a, b, c, d, e); }
	}
	@SuppressWarnings("unchecked")
	public record P1<O, A>(RecordCodecBuilder<O, A> a) {
		/**
		 * The Instance argument goes unused here, whereas Mojang's applicative builder combines
		 * the fields through it.
		 */
		public RecordCodecBuilder<O, O> apply(Instance<O> i, Function<A, O> f) { return build(v -> f.apply((A) v[0]), a); }
	}
	@SuppressWarnings("unchecked")
	public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
		public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<A, B, O> f) { return build(v -> f.apply((A) v[0], (B) v[1]), a, b); }
	}
	@SuppressWarnings("unchecked")
	public record P4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
		public RecordCodecBuilder<O, O> apply(Instance<O> i, F4<A, B, C, D, O> f) { return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]), a, b, c, d); }
	}
	@SuppressWarnings("unchecked")
	public record P5<O, A, B, C, D, E>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
		public RecordCodecBuilder<O, O> apply(Instance<O> i, F5<A, B, C, D, E, O> f) { return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4]), a, b, c, d, e); }
	}
}
