// Stand-in for the game window: a fixed 854x480 window at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {

    public int getGuiScaledWidth() {
        return 427;
    }
}
