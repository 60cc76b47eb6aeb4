// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.util.*;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
	/**
	 * These pass objects through unencoded, with no length limits.
	 */
	public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = StreamCodec.plain();
	public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.plain();
	public static final StreamCodec<FriendlyByteBuf, Long> VAR_LONG = StreamCodec.plain();

	public static <B extends FriendlyByteBuf, V> Function<StreamCodec<B, V>, StreamCodec<B, List<V>>> list() {
		return element -> StreamCodec.of((buf, list) -> { buf.write(list.size()); list.forEach(v -> element.encode(buf, v)); }, buf -> {
			int size = buf.read();
			List<V> list = new ArrayList<>();
			for (int i = 0; i < size; i++) list.add(element.decode(buf));
			return list;
		});
	}
}
