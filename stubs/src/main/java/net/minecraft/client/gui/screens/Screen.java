// Stand-in for Minecraft's Screen: a menu, chat or inventory that is open.
package net.minecraft.client.gui.screens;

public class Screen {
}
