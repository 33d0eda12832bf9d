// Stand-in for Minecraft's GuiGraphics: prints each call instead of rendering it.
package net.minecraft.client.gui;

import java.io.PrintStream;

import net.minecraft.network.chat.Component;

public record GuiGraphics(PrintStream out) {

    public void fill(int x1, int y1, int x2, int y2, int color) {
        out.printf("fill %d,%d %d,%d #%08X%n", x1, y1, x2, y2, color);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        out.printf("text %d,%d #%08X %s%n", x, y, color, text.getString());
    }
}
