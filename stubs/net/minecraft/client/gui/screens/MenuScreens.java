// Stand-in for Minecraft's MenuScreens.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public final class MenuScreens {
	public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	@SuppressWarnings("unchecked")
	public static <M extends AbstractContainerMenu> void open(MenuType<M> type, int id, RegistryFriendlyByteBuf buf, Component title) {
		Minecraft mc = Minecraft.getInstance();
		M menu = type.create(id, mc.player.getInventory(), buf);
		ScreenConstructor<M, ?> screen = (ScreenConstructor<M, ?>) SCREENS.get(type);
		// Unlike Minecraft, clears the screen when no constructor is registered, and it never sets
		// player.containerMenu.
		mc.setScreen(screen == null ? null : screen.create(menu, mc.player.getInventory(), title));
	}

	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> { U create(T menu, Inventory inventory, Component title); }
}
