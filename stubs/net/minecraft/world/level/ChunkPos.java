// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public record ChunkPos(int x, int z) {
	public ChunkPos(BlockPos pos) { this(pos.getX() >> 4, pos.getZ() >> 4); }
	public long toLong() { return asLong(x, z); }
	public static long asLong(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }
	public static int getX(long packed) { return (int) packed; }
	public static int getZ(long packed) { return (int) (packed >>> 32); }
}
