// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
	public static final RegistryAccess INSTANCE = new RegistryAccess();
	/**
	 * An unknown key gives null here, while Minecraft's lookupOrThrow throws.
	 */
	@SuppressWarnings("unchecked")
	@Override public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) { return (HolderLookup.RegistryLookup<T>) BuiltInRegistries.byKey(key); }
}
