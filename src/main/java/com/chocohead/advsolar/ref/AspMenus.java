package com.chocohead.advsolar.ref;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.gui.ContainerAsp;

import ic2.core.IHasGui;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registrar for our {@link MenuType menu types}.
 * <p>
 * Only one, the ever-pervasive {@link #TILE}, with all the block entities using the {@link IHasGui GUI} using generic {@link ContainerAsp containers}.
 */
public final class AspMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, AdvancedSolarPanels.MODID);

	/**
	 * Client-side factory that reads the position the server wrote first. The rest of the buffer
	 * is left for getGuiContainer to read.
	 */
	public static final Supplier<MenuType<ContainerAsp<?>>> TILE = REGISTRY.register("tile", () -> IMenuTypeExtension.<ContainerAsp<?>>create((id, inv, buf) -> {
		BlockEntity blockEntity = inv.player.level().getBlockEntity(buf.readBlockPos());

		// Throws unless the entity at that position implements IHasGui. No menu is opened for
		// anything else.
		if (blockEntity instanceof IHasGui gui) {
			// The cast assumes every IHasGui entity returns a ContainerAsp. Any other container
			// type fails here with a ClassCastException.
			return (ContainerAsp<?>) gui.getGuiContainer(id, inv, buf);
		}

		throw new IllegalStateException("No ASP GUI block entity at the sent position");
	}));

	private AspMenus() {
	}
}
