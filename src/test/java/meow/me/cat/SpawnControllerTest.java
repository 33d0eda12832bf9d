/*
 * Writes a spawn_controller.toml under config/sc, boots the mod through the host Main, and drives
 * it with console lines such as join, leave, summon, load, tick, render and sc commands, then
 * checks what they print. start must come before run. It writes the file, clears SpawnTracker's
 * global and per-player history, points System.out at the shared buffer and builds a new host, so
 * each start within a test loads the config afresh. The tests cover config bounds and defaults,
 * global and per-player caps and cooldowns, which entities are limited, the reset commands and the
 * debug overlay.
 */
package meow.me.cat;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/** Loads the mod in the stand-in host and drives it with console lines, as a person does. */
class SpawnControllerTest {

    /**
     * The zombie cap of 1 is counted per player. The warden cap of 9 is high enough that the
     * 600-tick warden cooldown is the only limit wardens meet in these tests.
     */
    static final String PER_PLAYER = "perPlayer = true\n[mobCaps.caps]\nzombie = 1\nwarden = 9\n"
            + "[spawnCooldowns.cooldowns]\nwarden = 600\n";
    /**
     * Holds all output once start redirects System.out; run clears it first, so each call returns
     * only its own lines.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Main host;

    /** Bare keys read as minecraft ids. */
    void start(String toml) throws Exception {
        // The host's ConfigApi reads config/namespace/path.toml, so this path has to match the
        // mod's config id.
        Files.createDirectories(Path.of("config/sc"));
        Files.writeString(Path.of("config/sc/spawn_controller.toml"), toml);
        // History survives from one test to the next unless it is cleared here, so an earlier
        // test's spawns would otherwise count against this one.
        SpawnTracker.resetGlobal();
        SpawnTracker.resetAllPlayers();
        // The redirect happens before the host is built, so anything printed while the mod loads
        // also lands in out.
        System.setOut(new PrintStream(out));
        host = new Main(SCMod.class.getName());
    }

    /** Returns what the lines printed. */
    String run(String... lines) {
        out.reset();
        for (String line : lines) host.run(line);
        return out.toString();
    }

    /**
     * The same type is built as a LivingEntity or as a plain Entity, so a test can show that only
     * living entities are limited.
     */
    static Entity zombie(boolean living) {
        EntityType<?> type = EntityType.of(ResourceLocation.parse("zombie"));
        return living ? new LivingEntity(type, 0, 0, 0) : new Entity(type, 0, 0, 0);
    }

    @Test
    void loadingTheModRegistersLimiterCommandsAndOverlay() throws Exception {
        // A cap of 0 refuses the first zombie. debugMode makes render draw the overlay, whose
        // first printed call is a fill.
        start("debugMode = true\n[mobCaps.caps]\nzombie = 0\n");
        String shown = run("join Alex 0 0 0", "summon zombie 0 0 0", "sc reset global", "render");
        assertTrue(shown.startsWith("zombie refused\n[SC] Global spawn history reset.\nfill "), shown);
    }

    @Test
    void configFileReplacesDefaultsWithinBounds() throws Exception {
        // The assertions expect the husk cap of 20000 to be clamped to 10000 and the cooldown of
        // -5 to be raised to 0.
        start("perPlayer = true\n[mobCaps.caps]\nhusk = 20000\n[spawnCooldowns.cooldowns]\nhusk = -5\n");
        SCConfig config = SCMod.getConfig();
        ResourceLocation husk = ResourceLocation.parse("husk");
        assertTrue(config.isPerPlayer());
        assertEquals(10000, config.getMobCap(husk));
        assertEquals(0, config.getCooldown(husk));
        // The caps table replaces the whole default map, so zombie, which is not listed, has no
        // cap at all.
        assertNull(config.getMobCap(ResourceLocation.parse("zombie")));
        // An empty file keeps every default, and the defaults include a 600-tick warden cooldown.
        start("");
        assertEquals(600, SCMod.getConfig().getCooldown(ResourceLocation.parse("warden")));
    }

    @Test
    void globalCapCountsEveryLevelAndCooldownEndsOnTime() throws Exception {
        start("[mobCaps.caps]\nzombie = 2\nwarden = 5\n[spawnCooldowns.cooldowns]\nwarden = 600\n");
        // Without perPlayer the count spans levels. Two zombies, one of them in the nether, fill
        // the cap of 2, so the third is refused, yet a load line, which passes true to addEntity,
        // still adds one past the cap.
        assertEquals("zombie summoned\nzombie summoned\nzombie refused\nzombie loaded\n",
                run("summon zombie 0 0 0", "summon zombie 0 0 0 the_nether", "summon zombie 0 0 0", "load zombie 0 0 0"));
        // The warden spawns at tick 0. At tick 599 the 600-tick cooldown still refuses one in the
        // nether, while a load passes. One more tick reaches 600, and the summon succeeds.
        assertEquals("warden summoned\nwarden loaded\nwarden refused\nwarden summoned\n",
                run("summon warden 0 0 0", "tick 599", "load warden 0 0 0", "summon warden 0 0 0 the_nether", "tick 1", "summon warden 0 0 0 the_nether"));
    }

    @Test
    void onlyConfiguredLivingMobsJoiningServerLevelsAreLimited() throws Exception {
        // Every listed entity has a cap of 0, so each assertion below shows a case left alone.
        // These are an unlisted pig, a non-living zombie, a player, and a living zombie joining a
        // client level.
        start("[mobCaps.caps]\nzombie = 0\nplayer = 0\n");
        assertEquals("pig summoned\n", run("summon pig 0 0 0"));
        assertTrue(host.overworld.addEntity(zombie(false), false));
        assertTrue(host.overworld.addEntity(new ServerPlayer("Alex", 0, 0, 0), false));
        // isCanceled being false means the join event was let through.
        assertFalse(NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(zombie(true), new ClientLevel(host.overworld), false)).isCanceled());
    }

    @Test
    void perPlayerLimitsFollowTheNearestPlayer() throws Exception {
        start(PER_PLAYER);
        // Before anyone joins, the cap of 1 still applies, so the second zombie in the nether is
        // refused.
        assertEquals("zombie summoned\nzombie refused\n", run("summon zombie 0 0 0 the_nether", "summon zombie 0 0 0 the_nether"));
        // Alex is at x=0 and Steve at x=1000. Zombies at x=1 and x=2 are nearest Alex, so the
        // second is refused at the cap of 1, while x=999 is nearest Steve and spawns. Wardens
        // split the same way under the 600-tick cooldown.
        assertEquals("zombie summoned\nzombie refused\nzombie summoned\nwarden summoned\nwarden refused\nwarden summoned\n",
                run("join Alex 0 0 0", "join Steve 1000 0 0", "summon zombie 1 0 0", "summon zombie 2 0 0", "summon zombie 999 0 0",
                        "summon warden 1 0 0", "summon warden 1 0 0", "summon warden 999 0 0"));
    }

    @Test
    void logoutDropsThatPlayersCooldowns() throws Exception {
        start(PER_PLAYER);
        // Without leave, the second warden would fall inside Alex's 600-tick cooldown. Logging out
        // clears it, so the rejoined Alex can summon again at once.
        assertEquals("warden summoned\nwarden summoned\n",
                run("join Alex 0 0 0", "summon warden 0 0 0", "leave Alex", "join Alex 0 0 0", "summon warden 0 0 0"));
    }

    @Test
    void resetCommandsClearOnlyTheirOwnHistory() throws Exception {
        start(PER_PLAYER);
        // One warden goes to the nether with no player online, and one each goes to Alex at x=0
        // and Steve at x=1000, so all three histories are set.
        run("summon warden 0 0 0 the_nether", "join Alex 0 0 0", "join Steve 1000 0 0", "summon warden 0 0 0", "summon warden 1000 0 0");
        // Resetting Alex frees only his history: x=0 spawns while Steve's warden at x=1000 is
        // still refused.
        assertEquals("[SC] Spawn history of Alex reset.\nwarden summoned\nwarden refused\n",
                run("sc reset player Alex", "summon warden 0 0 0", "summon warden 1000 0 0"));
        // players frees Steve, but the nether warden is still refused by the global history.
        assertEquals("[SC] Spawn history of all players reset.\nwarden summoned\nwarden refused\n",
                run("sc reset players", "summon warden 1000 0 0", "summon warden 0 0 0 the_nether"));
        // global frees the nether. An unknown name prints getPlayer's error instead of the success
        // line.
        assertEquals("[SC] Global spawn history reset.\nwarden summoned\nNo player was found\n",
                run("sc reset global", "summon warden 0 0 0 the_nether", "sc reset player Nobody"));
        // A source at level 1 fails the root's level-2 requirement, so no word matches and execute
        // throws.
        assertThrows(CommandSyntaxException.class,
                () -> host.server.getDispatcher().execute("sc reset global", new CommandSourceStack(host.server, 1)));
    }

    @Test
    void overlayShowsEachMobsStateAndHidesWhenItShould() throws Exception {
        start("debugMode = true\n[mobCaps.caps]\nzombie = 1\nskeleton = 0\ncreeper = 5\nwarden = 5\n"
                + "[spawnCooldowns.cooldowns]\nwarden = 600\nspider = 100\n");
        // The warden was summoned 300 ticks before render, so 600 - 300 = 300 ticks remain, shown
        // as 300 / 20 = 15.0 seconds. spider's 100-tick cooldown is over, so it reads ready.
        String hud = run("join Alex 0 0 0", "summon zombie 0 0 0", "summon warden 0 0 0", "summon spider 0 0 0", "tick 300", "render")
                .replaceAll(" +", " ");
        // Colour FFFF5555 marks a mob at its cap, with a cap of 0 (BLOCKED) or still cooling down.
        // FF55FF55 marks one that can spawn.
        for (String line : new String[] {"FFFF5555 zombie count:1 cap:1 cd:none", "FFFF5555 skeleton count:0 cap:BLOCKED ",
                "FFFF5555 warden count:1 cap:5 cd:300t (15.0s)", "FF55FF55 creeper count:0 cap:5 ", "FF55FF55 spider count:1 cap:— cd:ready"}) {
            assertTrue(hud.contains(line), line);
        }
        // render posts both the hotbar and the chat layer, so a single fill shows that the overlay
        // draws on only one of them.
        assertEquals(1, hud.split("fill ").length - 1, "drawn on the hotbar layer only");
        // With a screen open, render prints nothing.
        Minecraft.getInstance().screen = new Screen();
        assertEquals("", run("render"));
        Minecraft.getInstance().screen = null;
        // Without debugMode, no overlay is drawn even with a player online.
        start("");
        assertEquals("", run("join Alex 0 0 0", "render"));
    }
}
