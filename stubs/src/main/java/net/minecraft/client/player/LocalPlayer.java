// Stand-in for Minecraft's LocalPlayer: the client's own player, with its server player's UUID.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {

    public LocalPlayer(UUID uuid) {
        super(0, 0, 0);
        this.uuid = uuid;
    }
}
