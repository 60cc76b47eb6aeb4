// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PacketDistributor {
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		// Runs each payload's server handler at once for the single player, with nothing sent over
		// a connection.
		payload.handleOnServer(standin.Game.player);
		for (CustomPacketPayload other : payloads) other.handleOnServer(standin.Game.player);
	}
}
