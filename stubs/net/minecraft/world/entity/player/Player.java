// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	public AbstractContainerMenu containerMenu;
	private int air = 300, containerCounter;

	protected Player(Level level) { super(level); }
	public Inventory getInventory() { return inventory; }
	public Abilities getAbilities() { return abilities; }
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : slot == EquipmentSlot.OFFHAND ? inventory.offhand.get(0) : inventory.armor.get(slot.armourIndex);
	}
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
		else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
		else inventory.armor.set(slot.armourIndex, stack);
	}
	public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
	public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
	public int getAirSupply() { return air; }
	public void setAirSupply(int air) { this.air = air; }
	public int getMaxAirSupply() { return 300; }
	/**
	 * Only prints the text, while Minecraft shows it in chat or above the hotbar.
	 */
	public void displayClientMessage(Component message, boolean actionBar) { standin.Game.out.println("message: " + message.getString()); }
	public void onUpdateAbilities() {}
	/** The server builds the menu; the client builds its own from the same buffer through the menu type, then its screen. */
	public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
		if (containerMenu != null) closeContainer();
		containerMenu = provider.createMenu(++containerCounter, inventory, this);
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		extraData.accept(buf);
		// Calls the client screen code directly, while Minecraft sends an open-screen packet
		// instead.
		MenuScreens.open(containerMenu.getType(), containerCounter, buf, provider.getDisplayName());
	}
	public void closeContainer() {
		if (containerMenu != null) containerMenu.removed(this);
		containerMenu = null;
		net.minecraft.client.Minecraft.getInstance().setScreen(null);
	}
}
