// Stand-in for Minecraft's ServerLevel: one dimension and its entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {

    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public long getGameTime() {
        return server.gameTime;
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public List<ServerPlayer> getPlayers(Predicate<ServerPlayer> filter) {
        return entities.stream().filter(e -> e instanceof ServerPlayer p && filter.test(p)).map(e -> (ServerPlayer) e).toList();
    }

    /** Keeps the entity only when no listener cancels its EntityJoinLevelEvent; loadedFromDisk for a saved one. */
    public boolean addEntity(Entity entity, boolean loadedFromDisk) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk)).isCanceled()) return false;
        entity.level = this;
        // Any entity is added here, even one whose UUID is already present; Minecraft refuses an
        // entity with a UUID it already holds.
        return entities.add(entity);
    }
}
