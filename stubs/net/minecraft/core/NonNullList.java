// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends ArrayList<E> {
	public static <E> NonNullList<E> create() { return new NonNullList<>(); }
	/**
	 * Unlike Minecraft, where a withSize list is fixed in size and add throws, this list can still
	 * grow.
	 */
	public static <E> NonNullList<E> withSize(int size, E fill) { NonNullList<E> list = new NonNullList<>(); for (int i = 0; i < size; i++) list.add(fill); return list; }
	@SafeVarargs public static <E> NonNullList<E> of(E empty, E... items) { NonNullList<E> list = new NonNullList<>(); list.addAll(Arrays.asList(items)); return list; }
	@Override public boolean add(E e) { return super.add(Objects.requireNonNull(e)); }
	@Override public E set(int index, E e) { return super.set(index, Objects.requireNonNull(e)); }
}
