// Stand-in for Minecraft's ServerPlayer: a named player on the server.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    private final String name;

    public ServerPlayer(String name, double x, double y, double z) {
        super(x, y, z);
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }
}
