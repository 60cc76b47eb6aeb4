// Stand-in for ic2's ContainerBase.
package ic2.core;

import java.util.function.*;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class ContainerBase<T extends BlockEntity> extends AbstractContainerMenu {
	public final T base;

	protected ContainerBase(MenuType<?> type, int windowId, Inventory inventory, T base) { super(type, windowId); this.base = base; }
	protected void addPlayerInventorySlots(Inventory inventory, int width, int height) {
		int x = (width - 162) / 2 + 1, y = height - 82;
		for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + row * 9 + 9, x + col * 18, y + row * 18));
		for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, x + col * 18, y + 58));
	}
	/** In the stand-in singleplayer game both menus share the block entity, so there is nothing to send. */
	protected void sync(DoubleSupplier getter, DoubleConsumer setter) {}
	public void onContainerEvent(String event) {}
	@Override public boolean stillValid(Player player) { return !base.isRemoved(); }
	/**
	 * Shift-click moves nothing here, while ic2's container moves the stack between the player and
	 * machine slots.
	 */
	@Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
}
