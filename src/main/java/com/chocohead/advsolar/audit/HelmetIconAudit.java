/*
 * Draws eight solar helmet stacks as enlarged GUI icons on a custom screen. On the third rendered
 * frame it screenshots the main render target, writes the image to audit/helmet_icons.png and
 * checks pixels in it. open stores the instance in the static active field, which finish later
 * reads to log a summary. Each check call adds to the pass and fail counters and logs one PASS or
 * FAIL line.
 */
package com.chocohead.advsolar.audit;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.items.ItemArmourSolarHelmet;
import com.chocohead.advsolar.ref.AspItems;
import com.mojang.blaze3d.platform.NativeImage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FastColor.ABGR32;
import net.minecraft.util.FastColor.ARGB32;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;

/**
 * Renders the hybrid and ultimate solar helmets (plain and dyed, empty and charged) scaled up
 * through the normal GUI item renderer, captures the screen after a few frames and inspects the
 * GUI-scaled item bounds of each icon.
 */
final class HelmetIconAudit extends Screen {
	private static final int ICON_SCALE = 3;
	private static final int BACKGROUND = 0xFF17372B;
	private static HelmetIconAudit active;

	private final List<ItemStack> stacks = new ArrayList<>();
	private int frames;
	private int checks;
	private int failed;
	private boolean complete;

	private HelmetIconAudit() {
		super(Component.literal("ASP helmet icon audit"));
		// The nesting order fixes the stack indices: helmet, then dyed, then charged, so 0–3 are
		// hybrid and 4–7 ultimate. Within each group: white empty, white full, dyed empty, dyed
		// full. name, render and inspect all rely on this layout.
		for (ItemArmourSolarHelmet helmet : List.of(AspItems.HYBRID_SOLAR_HELMET.get(), AspItems.ULTIMATE_SOLAR_HELMET.get())) {
			for (boolean dyed : new boolean[] { false, true }) {
				for (boolean charged : new boolean[] { false, true }) {
					ItemStack stack = charged ? helmet.charged() : new ItemStack(helmet);
					if (dyed) {
						stack.set(DataComponents.DYED_COLOR, new DyedItemColor(0xFF3030, true));
					}
					stacks.add(stack);
				}
			}
		}
	}

	static void open(Minecraft mc) {
		active = new HelmetIconAudit();
		mc.setScreen(active);
	}

	static void finish() {
		if (active == null) {
			AdvancedSolarPanels.LOG.error("[asp-helmet-icons] FAIL audit screen never opened");
			AdvancedSolarPanels.LOG.info("[asp-helmet-icons] DONE 1 checks, 1 failed");
			return;
		}
		// If render never reached its capture step, one failing check is recorded, with the frame
		// count as detail.
		if (!active.complete) {
			active.check("GUI rendered and captured", false, active.frames);
		}
		AdvancedSolarPanels.LOG.info("[asp-helmet-icons] DONE {} checks, {} failed", active.checks, active.failed);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.fill(0, 0, width, height, 0xFF0D1320);
		graphics.drawString(font, "ASP native item icons: empty / full / dyed empty / dyed full", 8, 8, 0xFFFFFFFF);
		for (int i = 0; i < stacks.size(); i++) {
			int x = x(i), y = y(i);
			graphics.drawString(font, i < 4 ? "Hybrid" : "Ultimate", x, y - 12, 0xFFFFFFFF);
			graphics.fill(x, y, x + 16 * ICON_SCALE, y + 16 * ICON_SCALE, BACKGROUND);
			graphics.pose().pushPose();
			graphics.pose().translate(x, y, 0);
			graphics.pose().scale(ICON_SCALE, ICON_SCALE, 1);
			graphics.renderItem(stacks.get(i), 0, 0);
			graphics.pose().popPose();
		}
		// Flushing submits the buffered item draws before the framebuffer is read further down.
		graphics.flush();

		// The first two frames are skipped. complete makes sure the capture and inspection run
		// only once.
		if (++frames < 3 || complete) return;
		complete = true;
		// try-with-resources closes the native image even when writing or inspecting throws.
		try (NativeImage screen = Screenshot.takeScreenshot(minecraft.getMainRenderTarget())) {
			Files.createDirectories(Path.of("audit"));
			screen.writeToFile(Path.of("audit", "helmet_icons.png"));
			inspect(screen);
		} catch (Throwable error) {
			check("GUI pixel inspection completed", false, error.toString());
			AdvancedSolarPanels.LOG.error("[asp-helmet-icons] pixel inspection failed", error);
		}
	}

	private void inspect(NativeImage screen) {
		double scale = minecraft.getWindow().getGuiScale();
		for (int i = 0; i < stacks.size(); i++) {
			ItemStack stack = stacks.get(i);
			String name = name(i);
			for (int layer = 0; layer < 2; layer++) {
				int color = minecraft.getItemColors().getColor(stack, layer);
				check(name + " layer " + layer + " native color is opaque", ARGB32.alpha(color) == 255, String.format("%08x", color));
			}

			int visible = 0;
			// ceil and floor keep only device pixels fully inside the background square at
			// fractional GUI scales. For example, index 5 at scale 2 gives x 92 and y 122, so
			// columns run 184 to 279.
			int left = (int) Math.ceil(x(i) * scale), top = (int) Math.ceil(y(i) * scale);
			int right = (int) Math.floor((x(i) + 16 * ICON_SCALE) * scale), bottom = (int) Math.floor((y(i) + 16 * ICON_SCALE) * scale);
			for (int py = top; py < bottom; py++) {
				for (int px = left; px < right; px++) {
					int pixel = screen.getPixelRGBA(px, py);
					// getPixelRGBA returns ABGR-packed values, so the ABGR32 accessors are used.
					// Any pixel that differs from the RGB of BACKGROUND counts as icon.
					if (ABGR32.red(pixel) != 0x17 || ABGR32.green(pixel) != 0x37 || ABGR32.blue(pixel) != 0x2B) {
						visible++;
					}
				}
			}
			// At GUI scale 2 this needs more than 720 pixels, out of a 96×96 device-pixel square.
			int minimumPixels = (int) (10 * 18 * scale * scale);
			check(name + " native GUI has visible icon pixels", visible > minimumPixels, visible + " > " + minimumPixels);
		}

		for (int order = 0; order < 2; order++) {
			for (int chargeState = 0; chargeState < 2; chargeState++) {
				// For example, order 1 and chargeState 1 pair index 5 (ultimate full white) with
				// index 7 (ultimate full dyed).
				int white = order * 4 + chargeState;
				int dyed = white + 2;
				// Sample a pixel of the helmet body, away from the coloured overlay.
				int whiteBase = sample(screen, white, 6, 5);
				int dyedBase = sample(screen, dyed, 6, 5);
				// The white base must be a near-neutral grey within 0x4F per channel of 0xE5, with
				// channels within 3 of each other.
				boolean whiteBaseIsNative = channelDistance(whiteBase, ABGR32.color(255, 0xe5, 0xe5, 0xe5)) < 0x50
						&& Math.abs(ABGR32.red(whiteBase) - ABGR32.green(whiteBase)) <= 3
						&& Math.abs(ABGR32.red(whiteBase) - ABGR32.blue(whiteBase)) <= 3;
				boolean dyedBaseIsRed = ABGR32.red(dyedBase) > 100 && ABGR32.red(dyedBase) > 3 * ABGR32.green(dyedBase)
						&& ABGR32.red(dyedBase) > 3 * ABGR32.blue(dyedBase);
				check(name(dyed) + " native GUI dyes the helmet base", whiteBaseIsNative && dyedBaseIsRed,
						String.format("white=%08x red=%08x", whiteBase, dyedBase));

				// The overlay must stay practically identical between the white and dyed helmets.
				int whiteOverlay = sample(screen, white, 8, 6);
				int dyedOverlay = sample(screen, dyed, 8, 6);
				// Sampling white 0x00 would fail here, so an overlay that did not render cannot
				// pass just by matching its dyed twin.
				boolean overlayHasSignal = ABGR32.blue(whiteOverlay) > 100 && ABGR32.green(whiteOverlay) > 50
						&& ABGR32.blue(whiteOverlay) > ABGR32.red(whiteOverlay);
				check(name(dyed) + " native GUI preserves the colored overlay", overlayHasSignal
						&& channelDistance(whiteOverlay, dyedOverlay) <= 2,
						String.format("white=%08x red=%08x", whiteOverlay, dyedOverlay));
			}
		}
	}

	/**
	 * u and v are texel coordinates in the 16×16 icon. Adding 0.5 samples the centre of the scaled
	 * texel. For example, index 0 at (6, 5) and scale 2 reads device pixel (71, 113).
	 */
	private int sample(NativeImage screen, int index, int u, int v) {
		double guiScale = minecraft.getWindow().getGuiScale();
		return screen.getPixelRGBA((int) ((x(index) + (u + 0.5) * ICON_SCALE) * guiScale),
				(int) ((y(index) + (v + 0.5) * ICON_SCALE) * guiScale));
	}

	/**
	 * Returns the largest absolute difference among red, green and blue. Alpha is ignored.
	 */
	private static int channelDistance(int expected, int actual) {
		return Math.max(Math.abs(ABGR32.red(expected) - ABGR32.red(actual)),
				Math.max(Math.abs(ABGR32.green(expected) - ABGR32.green(actual)),
						Math.abs(ABGR32.blue(expected) - ABGR32.blue(actual))));
	}

	/**
	 * Four columns spaced 76 GUI units apart, each holding a 48-unit icon.
	 */
	private static int x(int index) {
		return 16 + (index % 4) * 76;
	}

	/**
	 * Two rows spaced 82 units apart, leaving room for the label drawn 12 units above each icon.
	 */
	private static int y(int index) {
		return 40 + (index / 4) * 82;
	}

	private static String name(int index) {
		return (index < 4 ? "hybrid" : "ultimate")
				+ (index % 2 == 0 ? " empty" : " full")
				+ ((index % 4) < 2 ? " white" : " dyed");
	}

	private void check(String name, boolean ok, Object detail) {
		checks++;
		if (!ok) {
			failed++;
		}
		AdvancedSolarPanels.LOG.info("[asp-helmet-icons] {} {} {}", ok ? "PASS" : "FAIL", name, detail);
	}
}
