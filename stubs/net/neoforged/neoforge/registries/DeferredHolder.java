// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private final ResourceLocation id;
	private T value;

	protected DeferredHolder(ResourceLocation id) { this.id = id; }
	public ResourceLocation getId() { return id; }
	/**
	 * Called only from DeferredRegister's fill, whereas NeoForge's holder binds itself by looking
	 * its key up in the registry.
	 */
	@SuppressWarnings("unchecked") void bind(Object value) { this.value = (T) value; }
	@Override public T get() { if (value == null) throw new NullPointerException("Registry object not present: " + id); return value; }
	@Override public R value() { return get(); }
}
