// Stand-in for the game's command console.
package standin;

import java.io.*;
import java.util.*;
import java.util.regex.*;

import ic2.api.item.*;
import ic2.api.recipe.*;
import ic2.core.IHasGui;
import ic2.core.block.machine.tileentity.TileEntityElectricMachine;
import ic2.core.block.wiring.TileEntityElectricBlock;
import ic2.core.util.Keyboard;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.items.IItemHandler;

public final class Console {
	private static final Pattern ITEM = Pattern.compile("([a-z0-9_.:/-]+)(?:\\*(\\d+))?(?:#([0-9.]+))?(?:~([0-9a-fA-F]{6}))?");

	/** Runs each line until the input ends or the server halts; a wrong command prints "error: …" and the run goes on. */
	public static void run(BufferedReader in) throws IOException {
		for (String line; Game.server.isRunning() && (line = in.readLine()) != null; ) {
			if (line.isBlank() || line.startsWith("#")) continue;
			Game.out.println("> " + line);
			try {
				execute(line.trim().split("\\s+"));
			} catch (Exception e) {
				Game.out.println("error: " + (e.getMessage() != null ? e.getMessage() : e.toString()));
			}
		}
	}

	public static void execute(String... a) throws Exception {
		ServerLevel level = Game.server.overworld();
		Minecraft mc = Minecraft.getInstance();
		switch (a[0]) {
			case "setblock" -> {
				Block block = BuiltInRegistries.BLOCK.get(id(a[4]));
				if (block == null) throw new IllegalArgumentException("unknown block " + a[4]);
				level.setBlock(pos(a, 1), block.defaultBlockState(), 3);
				print(level.getBlockState(pos(a, 1)));
			}
			case "block" -> {
				BlockEntity entity = level.getBlockEntity(pos(a, 1));
				String energy = entity instanceof TileEntityElectricBlock storage ? " energy=" + number(storage.energy) : entity instanceof TileEntityElectricMachine machine ? " energy=" + number(machine.energy) : "";
				int light = level.getBlockState(pos(a, 1)).getLightEmission();
				print(level.getBlockState(pos(a, 1)) + energy + (light > 0 ? " light=" + light : ""));
			}
			// Takes the value from the third word and ignores the second, so "time add 1000" sets
			// the time to 1000, unlike the game's /time, which adds.
			case "time" -> { level.setDayTime(Long.parseLong(a[2])); print("time " + level.getDayTime()); }
			// Any word but "rain" means clear, thunder is never set and the weather time is fixed
			// at 6000; the game's /weather also takes thunder and a duration.
			case "weather" -> { level.setWeatherParameters(0, 6000, a[1].equals("rain"), false); print("raining " + level.isRaining()); }
			case "tick" -> {
				int ticks = a.length > 1 ? Integer.parseInt(a[1]) : 1, done = 0;
				for (; done < ticks && Game.server.isRunning(); done++) Game.tick();
				print("ticked " + done);
			}
			// Replaces the named slot (0-35, or head, chest, legs, feet, offhand) instead of
			// adding to the player's inventory as the game's /give does.
			case "give" -> { setSlot(a[1], item(a[2])); print(describe(getSlot(a[1]))); }
			case "inv" -> {
				for (String slot : List.of("head", "chest", "legs", "feet", "offhand")) if (!getSlot(slot).isEmpty()) print(slot + ": " + describe(getSlot(slot)));
				for (int i = 0; i < 36; i++) if (!getSlot("" + i).isEmpty()) print(i + ": " + describe(getSlot("" + i)));
			}
			case "keys" -> { Keyboard.HELD.addAll(Arrays.asList(a).subList(1, a.length)); print("holding " + Keyboard.HELD + " next tick"); }
			case "use" -> {
				InteractionHand hand = a[1].equals("offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
				if (hand == InteractionHand.MAIN_HAND) Game.player.getInventory().selected = hotbar(a[1]);
				BlockPos pos = pos(a, 2);
				ItemStack stack = Game.player.getItemInHand(hand);
				print(stack.getItem().useOn(new UseOnContext(Game.player, hand, new BlockHitResult(pos.getCenter(), face(a[5]), pos, false))));
			}
			case "insert" -> {
				IItemHandler handler = handler(a);
				ItemStack stack = item(a[5]);
				for (int slot = 0; slot < handler.getSlots() && !stack.isEmpty(); slot++) stack = handler.insertItem(slot, stack, false);
				print(stack.isEmpty() ? "inserted" : "not inserted: " + describe(stack));
			}
			case "items" -> {
				IItemHandler handler = handler(a);
				for (int slot = 0; slot < handler.getSlots(); slot++) {
					ItemStack taken = handler.extractItem(slot, 64, false);
					print(slot + ": " + describe(handler.getStackInSlot(slot)) + (taken.isEmpty() ? "" : " (took " + describe(taken) + ")"));
				}
			}
			case "gui" -> {
				BlockPos pos = pos(a, 1);
				if (!(level.getBlockEntity(pos) instanceof IHasGui gui)) throw new IllegalArgumentException("no menu at " + pos);
				Game.player.openMenu(new SimpleMenuProvider((id, inventory, player) -> gui.getGuiContainer(id, inventory), Component.translatable(level.getBlockState(pos).getBlock().asItem().getDescriptionId())), buf -> buf.writeBlockPos(pos));
				printScreen(mc);
			}
			case "click" -> {
				if (mc.screen == null) throw new IllegalStateException("no screen open");
				String label = a[1];
				AbstractWidget button = mc.screen.renderables.stream().filter(widget -> widget.getMessage().getString().equalsIgnoreCase(label)).findFirst().orElseThrow(() -> new IllegalArgumentException("no button " + label));
				Screen.shiftDown = a.length > 2 && a[2].equals("shift");
				try { button.onPress(); } finally { Screen.shiftDown = false; }
				printScreen(mc);
			}
			case "close" -> { Game.player.closeContainer(); print("closed"); }
			case "craft" -> {
				int width = Integer.parseInt(a[1]), height = Integer.parseInt(a[2]);
				List<ItemStack> grid = new ArrayList<>();
				for (int i = 0; i < width * height; i++) grid.add(a[3 + i].equals("-") ? ItemStack.EMPTY : item(a[3 + i]));
				CraftingInput input = CraftingInput.of(width, height, grid);
				print(level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level).map(r -> describe(r.value().assemble(input, level.registryAccess())) + " (" + r.id() + ")").orElse("no recipe"));
			}
			case "compress", "extrude" -> {
				RecipeOutput output = (a[0].equals("compress") ? Recipes.compressor : Recipes.metalformerExtruding).getOutputFor(item(a[1]), false);
				print(output == null ? "no recipe" : output.items().stream().map(Console::describe).toList().toString());
			}
			case "air" -> { if (a.length > 1) Game.player.setAirSupply(Integer.parseInt(a[1])); print("air " + Game.player.getAirSupply()); }
			case "hud" -> {
				GuiGraphics graphics = new GuiGraphics();
				NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
				graphics.strings.forEach(Console::print);
				print(graphics.strings.size() + " hud lines");
			}
			case "tab" -> {
				for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
					print(tab.getDisplayName().getString() + " (icon " + tab.getIconItem() + ")");
					tab.buildContents().forEach(stack -> { new GuiGraphics().renderItem(stack, 0, 0); print("  " + describe(stack)); });
				}
			}
			case "jei" -> Jei.print(Game.out);
			case "color" -> print(String.format("%08x", mc.getItemColors().getColor(item(a[1]), Integer.parseInt(a[2]))));
			case "rejoin" -> {
				Game.player.closeContainer();
				List<BlockEntity> entities = new ArrayList<>(level.blockEntities());
				for (BlockEntity entity : entities) level.setBlockEntity(BlockEntity.loadStatic(entity.getBlockPos(), entity.getBlockState(), entity.saveWithFullMetadata(level.registryAccess()), level.registryAccess()));
				print("saved and loaded " + entities.size() + " block entities");
			}
			case "reload" -> {
				Game.loadConfig();
				Game.server.reloadResources(Game.server.getPackRepository().getSelectedIds()).join();
				print("reloaded " + level.getRecipeManager().getRecipes().size() + " recipes");
			}
			default -> throw new IllegalArgumentException("unknown command " + a[0]);
		}
	}

	private static void print(Object line) { Game.out.println(line); }
	private static ResourceLocation id(String text) { return ResourceLocation.parse(text); }
	private static BlockPos pos(String[] a, int from) { return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2])); }
	private static Direction face(String name) { return Direction.valueOf(name.toUpperCase(Locale.ROOT)); }
	private static int hotbar(String slot) { int index = Integer.parseInt(slot); if (index < 0 || index > 8) throw new IllegalArgumentException("use takes a hotbar slot 0-8 or offhand"); return index; }
	private static IItemHandler handler(String[] a) {
		IItemHandler handler = Game.server.overworld().getCapability(Capabilities.ItemHandler.BLOCK, pos(a, 1), face(a[4]));
		if (handler == null) throw new IllegalArgumentException("no item handler at " + pos(a, 1) + " " + a[4]);
		return handler;
	}
	private static EquipmentSlot armour(String slot) {
		return switch (slot) { case "head" -> EquipmentSlot.HEAD; case "chest" -> EquipmentSlot.CHEST; case "legs" -> EquipmentSlot.LEGS; case "feet" -> EquipmentSlot.FEET; case "offhand" -> EquipmentSlot.OFFHAND; default -> null; };
	}
	private static ItemStack getSlot(String slot) { return armour(slot) != null ? Game.player.getItemBySlot(armour(slot)) : Game.player.getInventory().getItem(Integer.parseInt(slot)); }
	private static void setSlot(String slot, ItemStack stack) { if (armour(slot) != null) Game.player.setItemSlot(armour(slot), stack); else Game.player.getInventory().setItem(Integer.parseInt(slot), stack); }

	/** ITEM is id[*count][#charge][~rrggbb]; an id without ':' is minecraft's. */
	static ItemStack item(String text) {
		Matcher m = ITEM.matcher(text);
		if (!m.matches()) throw new IllegalArgumentException("bad item " + text);
		Item item = BuiltInRegistries.ITEM.get(id(m.group(1)));
		if (item == null) throw new IllegalArgumentException("unknown item " + m.group(1));
		ItemStack stack = new ItemStack(item, m.group(2) == null ? 1 : Integer.parseInt(m.group(2)));
		if (m.group(3) != null) ElectricItem.manager.charge(stack, Double.parseDouble(m.group(3)), Integer.MAX_VALUE, true, false);
		if (m.group(4) != null) stack.set(DataComponents.DYED_COLOR, new DyedItemColor(Integer.parseInt(m.group(4), 16), true));
		return stack;
	}
	static String describe(ItemStack stack) {
		if (stack.isEmpty()) return "empty";
		DyedItemColor dye = stack.get(DataComponents.DYED_COLOR);
		return stack + (stack.getItem() instanceof IElectricItem ? " #" + number(ElectricItem.manager.getCharge(stack)) : "") + (dye == null ? "" : String.format(" ~%06x", dye.rgb()));
	}
	static String number(double value) { return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value); }
	private static void printScreen(Minecraft mc) {
		if (mc.screen == null) throw new IllegalStateException("no screen opened");
		GuiGraphics graphics = new GuiGraphics();
		mc.screen.render(graphics, 0, 0, 0);
		print("[" + mc.screen.getTitle().getString() + "]");
		graphics.strings.forEach(text -> print("  " + text));
		if (!mc.screen.renderables.isEmpty()) print("  buttons: " + String.join(" ", mc.screen.renderables.stream().map(widget -> "[" + widget.getMessage().getString() + "]").toList()));
	}
}
