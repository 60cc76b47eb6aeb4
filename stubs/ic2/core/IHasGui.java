// Stand-in for ic2's IHasGui.
package ic2.core;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public interface IHasGui {
	ContainerBase<?> getGuiContainer(int windowId, Inventory inventory);
	ContainerBase<?> getGuiContainer(int windowId, Inventory inventory, RegistryFriendlyByteBuf buf);
}
