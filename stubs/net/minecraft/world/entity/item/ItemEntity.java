// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;

public class ItemEntity extends Entity {
	public ItemEntity(net.minecraft.world.level.Level level) { super(level); }
}
