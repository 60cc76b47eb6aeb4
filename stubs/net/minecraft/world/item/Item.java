// Stand-in for Minecraft's Item with NeoForge's armour tick hook.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final int maxStackSize;

	public Item(Properties properties) { this.maxStackSize = properties.stackSize; }
	@Override public Item asItem() { return this; }
	public int getMaxStackSize() { return maxStackSize; }
	public String getDescriptionId() { ResourceLocation id = BuiltInRegistries.ITEM.getKey(this); return "item." + id.getNamespace() + '.' + id.getPath(); }
	public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
	public ItemStack getDefaultInstance() { return new ItemStack(this); }
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
	public void onArmorTick(ItemStack stack, Level level, Player player) {}
	@Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

	public static class Properties {
		int stackSize = 64;
		/**
		 * Rarity is ignored in this stub, whereas Minecraft stores it on the item.
		 */
		public Properties rarity(Rarity rarity) { return this; }
		public Properties stacksTo(int size) { this.stackSize = size; return this; }
	}
}
