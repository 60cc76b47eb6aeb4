// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
	public final Properties properties;
	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public static class Properties {
		public ToIntFunction<BlockState> lightLevel = state -> 0;
		public static Properties of() { return new Properties(); }
		/**
		 * This and the next four setters ignore their arguments here, so only lightLevel is kept;
		 * Minecraft stores each one.
		 */
		public Properties mapColor(MapColor color) { return this; }
		public Properties strength(float hardness, float resistance) { return this; }
		public Properties requiresCorrectToolForDrops() { return this; }
		public Properties sound(SoundType sound) { return this; }
		public Properties noOcclusion() { return this; }
		public Properties lightLevel(ToIntFunction<BlockState> light) { lightLevel = light; return this; }
	}
}
