// Stand-in for ic2's ContainerEventPayload.
package ic2.core.network;

import ic2.core.ContainerBase;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public record ContainerEventPayload(int windowId, String event) implements CustomPacketPayload {
	@Override public void handleOnServer(Player player) {
		if (player.containerMenu instanceof ContainerBase<?> menu && menu.containerId == windowId) menu.onContainerEvent(event);
	}
}
