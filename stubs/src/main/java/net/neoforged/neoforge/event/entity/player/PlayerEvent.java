// Stand-in for NeoForge's PlayerEvent, with the logout event only.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {

    private final Entity player;

    protected PlayerEvent(Entity player) {
        this.player = player;
    }

    /**
     * Gives an Entity here; NeoForge's PlayerEvent returns a Player.
     */
    public Entity getEntity() {
        return player;
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {

        public PlayerLoggedOutEvent(Entity player) {
            super(player);
        }
    }
}
