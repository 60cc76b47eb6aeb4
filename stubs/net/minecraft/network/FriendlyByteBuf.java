// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.util.ArrayDeque;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
	/**
	 * Queues the objects themselves, where Minecraft encodes bytes.
	 */
	private final ArrayDeque<Object> values = new ArrayDeque<>();
	public void write(Object value) { values.add(value); }
	@SuppressWarnings("unchecked") public <T> T read() { return (T) values.remove(); }
	public FriendlyByteBuf writeBlockPos(BlockPos pos) { write(pos); return this; }
	public BlockPos readBlockPos() { return read(); }
}
