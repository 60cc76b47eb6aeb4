// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.component.*;

/**
 * Only two components exist here; Minecraft defines many more.
 */
public final class DataComponents {
	public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("minecraft:custom_data", CustomData::copyTag, CustomData::of);
	public static final DataComponentType<DyedItemColor> DYED_COLOR = new DataComponentType<>("minecraft:dyed_color", color -> {
		CompoundTag tag = new CompoundTag(); tag.putInt("rgb", color.rgb()); tag.putBoolean("show_in_tooltip", color.showInTooltip()); return tag;
	}, tag -> new DyedItemColor(tag.getInt("rgb"), tag.getBoolean("show_in_tooltip")));
}
