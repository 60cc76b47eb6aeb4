package com.chocohead.advsolar.ref;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.items.ItemArmourSolarHelmet;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registrar for our creative mode tab.
 * <p>
 * Only one tab, with an icon of the top solar panel and holding all of the {@link AspItems items}.
 */
public final class AspTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, AdvancedSolarPanels.MODID);

	/**
	 * The icon supplier defers get(), so the item is fetched only after registries are filled.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = REGISTRY.register("main", () -> CreativeModeTab.builder().title(Component.translatable("itemGroup.advanced_solar_panels")).icon(() -> new ItemStack(AspItems.QUANTUM_SOLAR_PANEL.get())).displayItems((params, out) -> {
		// Every item registered through AspItems appears in the tab. An item added there needs
		// nothing here.
		for (DeferredHolder<Item, ? extends Item> item : AspItems.REGISTRY.getEntries()) {
			// Helmets are shown both empty and fully charged
			if (item.get() instanceof ItemArmourSolarHelmet helmet) {
				out.accept(new ItemStack(helmet));
				out.accept(helmet.charged());
			} else {
				out.accept(item.get());
			}
		}
	}).build());

	private AspTabs() {
	}
}
