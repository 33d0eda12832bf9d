/*
 * Builds the sc command tree when RegisterCommandsEvent fires. Only sources at permission level 2
 * or higher can use the root, and each of the three reset leaves calls one SpawnTracker reset and
 * then reports the change to the sender. The global and players leaves take no arguments. The
 * player leaf first resolves a typed name to an online player and passes that player's UUID.
 */
package meow.me.cat;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Operator commands that clear the spawn history SpawnTracker keeps for cooldowns.
 */
public class SCCommands {

    /**
     * The requirement sits on the root, so a lower-level source is refused the whole tree and not
     * just some of its leaves.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Permission level 2 is the operator level.
        event.getDispatcher().register(Commands.literal("sc")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("reset")
                        .then(Commands.literal("global").executes(ctx -> {
                            SpawnTracker.resetGlobal();
                            // Passing true also sends the message to other online operators as
                            // admin feedback.
                            ctx.getSource().sendSuccess(() -> Component.literal("[SC] Global spawn history reset."), true);
                            // Returning 1 tells the dispatcher that the command ran once and
                            // succeeded.
                            return 1;
                        }))
                        .then(Commands.literal("players").executes(ctx -> {
                            SpawnTracker.resetAllPlayers();
                            ctx.getSource().sendSuccess(() -> Component.literal("[SC] Spawn history of all players reset."), true);
                            return 1;
                        }))
                        .then(Commands.literal("player")
                                .then(Commands.argument("player", EntityArgument.player()).executes(ctx -> {
                                    // This throws CommandSyntaxException when no online player has
                                    // that name, so nothing is reset and the sender gets the error
                                    // instead of the message below.
                                    ServerPlayer player = EntityArgument.getPlayer(ctx, "player");
                                    // The reset is keyed by the player's UUID, not by the name
                                    // that was typed.
                                    SpawnTracker.resetPlayer(player.getUUID());
                                    ctx.getSource().sendSuccess(() -> Component.literal(
                                            "[SC] Spawn history of " + player.getName().getString() + " reset."), true);
                                    return 1;
                                })))));
    }
}
