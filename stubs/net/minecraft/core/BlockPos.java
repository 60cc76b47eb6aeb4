// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.*;

import net.minecraft.world.phys.Vec3;

/**
 * A record here, unlike Minecraft's Vec3i-based class.
 */
public record BlockPos(int x, int y, int z) {
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
	public BlockPos relative(Direction d) { return relative(d, 1); }
	public BlockPos relative(Direction d, int n) { return offset(d.x * n, d.y * n, d.z * n); }
	public BlockPos above() { return relative(Direction.UP); }
	public BlockPos below() { return relative(Direction.DOWN); }
	public BlockPos north() { return relative(Direction.NORTH); }
	public BlockPos south() { return relative(Direction.SOUTH); }
	public BlockPos south(int n) { return relative(Direction.SOUTH, n); }
	public BlockPos east() { return relative(Direction.EAST); }
	public BlockPos east(int n) { return relative(Direction.EAST, n); }
	public Vec3 getCenter() { return new Vec3(x + 0.5, y + 0.5, z + 0.5); }
	public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
		List<BlockPos> all = new ArrayList<>();
		// Builds a fresh position for each cell, while Minecraft reuses one mutable position.
		for (int i = Math.min(a.x, b.x); i <= Math.max(a.x, b.x); i++) for (int j = Math.min(a.y, b.y); j <= Math.max(a.y, b.y); j++) for (int k = Math.min(a.z, b.z); k <= Math.max(a.z, b.z); k++) all.add(new BlockPos(i, j, k));
		return all;
	}
	/**
	 * Minecraft prints BlockPos{x=..., y=..., z=...} instead.
	 */
	@Override public String toString() { return x + " " + y + " " + z; }
}
