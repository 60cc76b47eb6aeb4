// Stand-in for Minecraft's CraftingBookCategory.
package net.minecraft.world.item.crafting;

import java.util.Locale;

import com.mojang.serialization.*;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public enum CraftingBookCategory {
	BUILDING, REDSTONE, EQUIPMENT, MISC;
	/**
	 * Names match ignoring case here, so BUILDING parses; Minecraft accepts only the exact
	 * lowercase serialized names.
	 */
	public static final Codec<CraftingBookCategory> CODEC = Codec.STRING.validate(name -> {
		try { valueOf(name.toUpperCase(Locale.ROOT)); return DataResult.success(name); } catch (IllegalArgumentException e) { return DataResult.error(() -> "Unknown category " + name); }
	}).xmap(name -> valueOf(name.toUpperCase(Locale.ROOT)), category -> category.name().toLowerCase(Locale.ROOT));
	public static final StreamCodec<FriendlyByteBuf, CraftingBookCategory> STREAM_CODEC = StreamCodec.plain();
}
