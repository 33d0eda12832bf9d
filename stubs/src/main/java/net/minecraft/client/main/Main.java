// Stand-in for the game client with its integrated server: loads a mod as the loader would, then
// takes console lines from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Unlike the game's Main, which parses launch options and starts the client, this class loads one
 * mod class, builds a server with an overworld and a nether, and replays console lines.
 */
public class Main {

    private static final ResourceLocation OVERWORLD = ResourceLocation.withDefaultNamespace("overworld");
    public final MinecraftServer server;
    public final ServerLevel overworld;
    private final CommandSourceStack console;
    private final Minecraft mc = Minecraft.getInstance();

    /** Loads the mod as the loader would, then starts the server with its commands. */
    public Main(String modClassName) throws Exception {
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        Class<?> modClass = Class.forName(modClassName);
        if (!modClass.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClassName + " has no @Mod");
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        server = new MinecraftServer(OVERWORLD, ResourceLocation.withDefaultNamespace("the_nether"));
        overworld = server.getLevel(OVERWORLD);
        console = new CommandSourceStack(server, 4);
        mc.player = null;
        mc.level = new ClientLevel(overworld);
        // Commands are registered once here, whereas NeoForge fires RegisterCommandsEvent again on
        // each server start and data reload.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getDispatcher()));
    }

    public static void main(String[] args) throws Exception {
        Main host = new Main(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) host.run(line);
    }

    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        switch (w[0]) {
            case "join" -> {
                ServerPlayer player = new ServerPlayer(w[1], num(w[2]), num(w[3]), num(w[4]));
                overworld.addEntity(player, false);
                if (mc.player == null) mc.player = new LocalPlayer(player.getUUID());
            }
            case "leave" -> {
                ServerPlayer player = server.getPlayerByName(w[1]);
                NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                player.discard();
            }
            case "summon", "load" -> {
                ServerLevel level = w.length > 5 ? server.getLevel(ResourceLocation.parse(w[5])) : overworld;
                LivingEntity mob = new LivingEntity(EntityType.of(ResourceLocation.parse(w[1])), num(w[2]), num(w[3]), num(w[4]));
                System.out.println(w[1] + (level.addEntity(mob, w[0].equals("load")) ? " " + w[0] + "ed" : " refused"));
            }
            // This only moves the clock; no level or entity is ticked, unlike a server tick.
            case "tick" -> server.gameTime += Long.parseLong(w[1]);
            case "render" -> {
                GuiGraphics graphics = new GuiGraphics(System.out);
                NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(VanillaGuiLayers.HOTBAR, graphics));
                NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(VanillaGuiLayers.CHAT, graphics));
            }
            default -> {
                try {
                    server.getDispatcher().execute(line, console);
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
    }

    private static double num(String word) {
        return Double.parseDouble(word);
    }
}
