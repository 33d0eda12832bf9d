// Stand-in for Minecraft's ClientLevel: shows a server level.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {

    private final ServerLevel shown;

    public ClientLevel(ServerLevel shown) {
        this.shown = shown;
    }

    public long getGameTime() {
        return shown.getGameTime();
    }

    /**
     * This gives the server level's own entities, not client-side copies.
     */
    public Iterable<Entity> entitiesForRendering() {
        return shown.getAllEntities();
    }
}
