// Stand-in for Minecraft's server: its levels on one game clock.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {

    public long gameTime;
    private final Map<ResourceLocation, ServerLevel> levels = new LinkedHashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(ResourceLocation... dimensions) {
        for (ResourceLocation dimension : dimensions) levels.put(dimension, new ServerLevel(this));
    }

    public Collection<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public ServerLevel getLevel(ResourceLocation dimension) {
        return levels.get(dimension);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /**
     * The match is case-sensitive here, whereas the game's player lookup ignores case.
     */
    public ServerPlayer getPlayerByName(String name) {
        return getAllLevels().stream().flatMap(l -> l.getPlayers(p -> p.getName().getString().equals(name)).stream())
                .findFirst().orElse(null);
    }
}
