// Stand-in for Minecraft's CustomPacketPayload.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.world.entity.player.Player;

public interface CustomPacketPayload {
	/**
	 * Minecraft's interface declares type() and has no handleOnServer.
	 */
	default void handleOnServer(Player player) {}
}
