/*
 * Runs the memory-loss mod end to end inside the host started by Main, with Alice and Bob joined
 * before each test and the mod set to stopped, NORMAL and a one-second delay. Tests feed console
 * commands and "tick N" steps through run, and capture swaps System.out for a buffer so assertions
 * can read the feedback and chat the host prints. Per-player state is read and seeded through
 * forgotten, which casts a player to MemoryLossPlayer and returns the forgotten list that tests
 * also add to directly. Settings such as difficulty, intervalTicks and active are read back from
 * static fields on MemoryLoss.
 */
package com.github.caltevia.memory_loss;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;

class MemoryLossTest {
    /**
     * Lets capture accept lambdas that throw checked exceptions, which Runnable would not allow.
     */
    interface Action { void run() throws Exception; }

    /**
     * Looks up items by bare name such as "oak_planks", used to fill the crafting grid.
     */
    static final Map<String, class_1792> ITEMS = class_7923.field_41178.items;
    class_3222 alice, bob;

    @BeforeEach
    void start() throws Exception {
        Main.start("Alice", "Bob");
        alice = Main.player;
        // Index 1 picks the second listed server player, which the tests treat as Bob.
        bob = Main.server.method_3760().method_14571().get(1);
        // Expected counts below rely on this state: a one-second delay is 20 ticks per forgotten
        // recipe.
        run("/memory stop", "/memory difficulty normal", "/memory delay 1");
    }

    static String capture(Action action) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush ensures every println reaches the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } catch (Exception e) {
            // Wrapping checked exceptions lets the test fail without every caller declaring them.
            throw new IllegalStateException(e);
        } finally {
            // Restored in finally so a failing action does not leave later output redirected.
            System.setOut(console);
        }
        return out.toString();
    }

    // Console lines as Main plays them, and "tick N" for N game ticks; gives the output without ANSI styles.
    static String run(String... lines) {
        return capture(() -> {
            for (String line : lines) {
                // substring(5) drops the "tick " prefix, so "tick 19" makes 19 Main.tick calls.
                if (!line.startsWith("tick ")) Main.run(line);
                else for (int i = Integer.parseInt(line.substring(5)); i > 0; i--) Main.tick();
            }
        }).replaceAll("\u001b\\[[0-9;]*m", "");
    }

    static List<String> forgotten(class_1657 player) {
        // Throws ClassCastException if the player class does not implement MemoryLossPlayer.
        return ((MemoryLossPlayer) player).memoryLoss$getForgottenRecipes();
    }

    static class_1657 clientPlayer() {
        return class_310.method_1551().field_1724;
    }

    @Test
    void hostLoadsTheModEntrypointsAndMixins() throws Exception {
        // The client entrypoint must have installed a getter that returns this same client player
        // object.
        assertSame(clientPlayer(), MemoryLoss.clientPlayerGetter.get());
        // class_1734 as shown declares no method_7674, so this throws NoSuchMethodException unless
        // the mod's mixin adds it.
        class_1734.class.getDeclaredMethod("method_7674", class_1657.class);
        // Mixin names injected handler methods with a "handler$" prefix, so each listed class must
        // carry at least one.
        for (Class<?> target : List.of(class_1657.class, class_1703.class, class_1714.class, class_1863.class, class_3244.class)) {
            assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().startsWith("handler$")), target.getName());
        }
    }

    @Test
    void startAndStopSwitchTheTimerAndStartRestartsIt() {
        // 19 ticks is one short of the 20-tick interval; the second start must reset the count, or
        // 19 + 19 ticks would already have passed it.
        String out = run("/memory start", "tick 19", "/memory stop", "tick 40", "/memory start", "tick 19");
        assertTrue(out.contains("[Alice] Memory loss started: a recipe is forgotten every 1 seconds (difficulty NORMAL)"));
        assertTrue(out.contains("[Alice] Memory loss stopped") && forgotten(alice).isEmpty());
        run("tick 1");
        assertEquals(1, forgotten(alice).size());
    }

    @Test
    void difficultyIsSetAndShownInItsColour() {
        // Uses capture directly because run strips the ANSI style this check looks for.
        assertTrue(capture(() -> Main.run("/memory difficulty easy")).contains("\u001b[93mDifficulty set to EASY"));
        assertEquals("EASY", MemoryLoss.difficulty);
    }

    @Test
    void delaySetsTheIntervalRestartsTheTimerAndRefusesOutOfRange() {
        // 19 ticks and then 39 ticks each stay under their interval; had delay 2 not restarted the
        // timer, 19 + 39 = 58 ticks would pass 40. Values 0 and 1201 fail argument parsing, whose
        // message ends "found <value>".
        String out = run("/memory start", "tick 19", "/memory delay 2", "tick 39", "/memory delay 0", "/memory delay 1201");
        assertTrue(out.contains("Delay set to 2 seconds") && out.contains("found 0") && out.contains("found 1201"));
        assertTrue(forgotten(alice).isEmpty());
        assertEquals(40, MemoryLoss.intervalTicks);
    }

    @Test
    void statusReportsTheSettingsAndTheCallersCount() {
        forgotten(alice).add("minecraft:bow");
        // The count is the caller's own list; the server source below has no player, so it reports
        // 0.
        assertTrue(run("/memory status").contains("State: inactive\nDifficulty: NORMAL\nInterval: 1 seconds\nYour forgotten recipes: 1"));
        assertTrue(capture(() -> Main.server.dispatcher.execute("memory status", new class_2168(Main.server, null, 4))).contains("recipes: 0"));
    }

    @Test
    void nonOperatorsAreRefused() {
        // Level 1 fails the command's requirement, so the dispatcher finds no matching node and
        // throws.
        assertThrows(IllegalArgumentException.class, () -> Main.server.dispatcher.execute("memory start", new class_2168(Main.server, bob, 1)));
        assertFalse(MemoryLoss.active);
    }

    @Test
    void resetGivesEveryoneAllRecipesBack() {
        // 40 ticks make each player forget two recipes; after reset the next tick's HUD must show
        // nothing.
        assertTrue(run("/memory start", "tick 40", "/memory stop", "/memory reset", "tick 1").contains("[HUD] (nothing)"));
        assertTrue(forgotten(alice).isEmpty() && forgotten(bob).isEmpty() && forgotten(clientPlayer()).isEmpty());
        // 12 is the size of the stub recipe list, so Bob holds every recipe again.
        assertEquals(12, bob.recipeBook.size());
    }

    @Test
    void eachIntervalEveryPlayerForgetsOneRecipe() {
        String out = run("/memory start", "tick 20");
        for (class_3222 player : List.of(alice, bob)) {
            String recipe = forgotten(player).get(0);
            assertEquals(List.of(recipe), forgotten(player));
            assertFalse(player.recipeBook.contains(recipe));
            // substring(10) strips "minecraft:", e.g. "minecraft:bow" becomes "bow".
            assertTrue(out.contains("[" + player.name + " chat] You forgot how to craft " + recipe.substring(10) + "!"));
        }
        // The client-side list must mirror Alice's server list after syncing.
        assertEquals(forgotten(alice), forgotten(clientPlayer()));
    }

    @Test
    void easyForgetsOnlyToolsWeaponsAndArmourThenNothingMore() {
        run("/memory difficulty easy", "/memory start", "tick 100");
        // 100 ticks are five intervals, one for each of these five recipes.
        assertEquals(Set.of("minecraft:wooden_sword", "minecraft:stone_pickaxe", "minecraft:iron_chestplate", "minecraft:bow",
                "minecraft:shield"), Set.copyOf(forgotten(alice)));
        // With nothing left to forget, a further interval prints nothing at all.
        assertEquals("", run("tick 20"));
    }

    @Test
    void normalKeepsTheBasicsAndEachPlayerDrawsAlone() {
        run("/memory start", "tick 200");
        // 200 ticks give ten intervals, but the 12 recipes minus the four basics below leave only
        // 8 to forget.
        assertEquals(8, forgotten(alice).size());
        assertTrue(Collections.disjoint(forgotten(alice), List.of("minecraft:crafting_table", "minecraft:furnace", "minecraft:torch", "minecraft:chest")));
        assertEquals(Set.copyOf(forgotten(alice)), Set.copyOf(forgotten(bob)));
        // Same recipes in a different order shows each player draws separately.
        assertNotEquals(forgotten(alice), forgotten(bob));
    }

    @Test
    void hudShowsTheCountOnlyWhenAboveZeroAndNotHidden() {
        // Before any recipe is forgotten the count is zero, so no HUD line is drawn.
        assertFalse(run("tick 1").contains("[HUD]"));
        assertTrue(run("/memory start", "tick 20").contains("[HUD] (10,10) Forgotten recipes: 1"));
        class_310.method_1551().field_1690.field_1842 = true;
        assertTrue(run("tick 1").contains("[HUD] (nothing)"));
    }

    @Test
    void forgottenRecipesCannotBeCraftedWhileOthersCan() {
        forgotten(alice).add("minecraft:wooden_sword");
        // Expected output: the sword grid and the recipe-book request each give an empty result
        // and nothing taken, while two planks still craft a stick that is taken.
        assertEquals("[craft] result slot: nothing\n[craft] nothing taken\n".repeat(2) + "[craft] result slot: stick\n[craft] took stick\n",
                run("craft oak_planks oak_planks stick", "book wooden_sword", "craft oak_planks oak_planks"));
    }

    @Test
    void aResultAlreadyInTheSlotCannotBeTakenOnceForgotten() {
        // The grid is filled before the recipe is forgotten, so the click below tests a result
        // already present.
        alice.screen.grid.fill(List.of(ITEMS.get("oak_planks"), ITEMS.get("oak_planks"), ITEMS.get("stick")));
        forgotten(alice).add("minecraft:wooden_sword");
        // Slot 0 is the crafting result slot, the only slot the stub handler adds.
        alice.networkHandler.method_12076(new class_2813(0));
        assertTrue(alice.screen.cursor.isEmpty());
        forgotten(alice).clear();
        alice.networkHandler.method_12076(new class_2813(0));
        assertFalse(alice.screen.cursor.isEmpty());
    }

    @Test
    void clientLookupsAreFilteredByTheClientPlayersList() {
        class_1937 world = clientPlayer().method_37908();
        // A single oak log matches the oak_planks recipe, so forgetting that recipe on the client
        // must empty the lookup.
        class_9694 logs = new class_9694(List.of(new class_1799(ITEMS.get("oak_log"))));
        forgotten(clientPlayer()).add("minecraft:oak_planks");
        assertTrue(world.method_8433().method_8132(class_3956.field_17545, logs, world).isEmpty());
        forgotten(clientPlayer()).clear();
        assertTrue(world.method_8433().method_8132(class_3956.field_17545, logs, world).isPresent());
    }

    @Test
    void memoryIsSavedWithThePlayerAndSentOnJoin() throws Exception {
        // Removes any earlier save so Carol starts with an empty list.
        Files.deleteIfExists(MinecraftServer.PLAYER_DATA.resolve("Carol.dat"));
        Main.start("Carol");
        forgotten(Main.player).add("minecraft:bow");
        Main.server.save();
        // Starting again as Carol reloads her from the saved data; the following tick lets the
        // join sync reach the client.
        Main.start("Carol");
        run("tick 1");
        assertEquals(List.of("minecraft:bow"), forgotten(Main.player));
        assertEquals(List.of("minecraft:bow"), forgotten(clientPlayer()));
    }

    @Test
    void readingNbtReplacesTheList() {
        class_2487 nbt = new class_2487();
        forgotten(bob).add("minecraft:bow");
        bob.method_5652(nbt);
        // 9 is NBT's list tag type, so the list must be written as a list tag.
        assertTrue(nbt.method_10573("ForgottenRecipes", 9));
        forgotten(bob).set(0, "minecraft:shield");
        // Reading must replace, not merge: the entry changed to shield is dropped and only bow
        // comes back.
        bob.method_5749(nbt);
        assertEquals(List.of("minecraft:bow"), forgotten(bob));
    }

    @Test
    void dataGenerationCreatesOnePack() {
        System.setProperty("fabric-api.datagen", "");
        try {
            assertTrue(capture(() -> Main.main(new String[0])).contains("MemoryLossDataGenerator: 1 pack(s)"));
        } finally {
            // Cleared in finally so the other tests do not start in data-generation mode.
            System.clearProperty("fabric-api.datagen");
        }
    }
}
