// Stand-in for Minecraft's Level, the base of the server and client levels.
package net.minecraft.world.level;

public abstract class Level {

    public abstract long getGameTime();
}
