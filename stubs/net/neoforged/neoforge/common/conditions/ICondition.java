// Stand-in for NeoForge's ICondition.
package net.neoforged.neoforge.common.conditions;

import com.mojang.serialization.*;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public interface ICondition {
	/**
	 * Reads a Gson element directly, where NeoForge's codec dispatches on "type" through the
	 * condition registry for any DynamicOps.
	 */
	Codec<ICondition> CODEC = json -> {
		if (!json.isJsonObject() || !json.getAsJsonObject().has("type")) return DataResult.error(() -> "Not a condition: " + json);
		String type = json.getAsJsonObject().get("type").getAsString();
		MapCodec<? extends ICondition> codec = NeoForgeRegistries.CONDITION_SERIALIZERS.get(ResourceLocation.parse(type));
		return codec == null ? DataResult.error(() -> "Unknown condition type " + type) : codec.decode(json.getAsJsonObject()).map(condition -> condition);
	};

	boolean test(IContext context);
	MapCodec<? extends ICondition> codec();

	interface IContext { IContext EMPTY = new IContext() {}; }
}
