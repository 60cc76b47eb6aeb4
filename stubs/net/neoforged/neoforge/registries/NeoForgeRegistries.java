// Stand-in for NeoForge's NeoForgeRegistries.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.neoforge.common.conditions.*;

public final class NeoForgeRegistries {
	public static final Registry<MapCodec<? extends ICondition>> CONDITION_SERIALIZERS = new Registry<>(Keys.CONDITION_CODECS, null);
	static {
		// Only these two condition types are known here; NeoForge's registry also holds and, or,
		// true, false, mod_loaded, item_exists and others.
		CONDITION_SERIALIZERS.register(ResourceLocation.parse("neoforge:not"), NotCondition.CODEC);
		CONDITION_SERIALIZERS.register(ResourceLocation.parse("neoforge:tag_empty"), TagEmptyCondition.CODEC);
	}

	public static final class Keys {
		public static final ResourceKey<Registry<MapCodec<? extends ICondition>>> CONDITION_CODECS = ResourceKey.createRegistryKey(ResourceLocation.parse("neoforge:condition_codecs"));
	}
}
