// Stand-in for the game window.
package com.mojang.blaze3d.platform;

public class Window {
	public double getGuiScale() { return 2; }
}
