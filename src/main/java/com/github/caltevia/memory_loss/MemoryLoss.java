/*
 * Runs the server side of the mod. A tick counter, gated by the shared active flag, fires a forget
 * event every intervalTicks ticks, and each event removes one random eligible recipe from each
 * online player who still has one left. The /memory command tree starts and stops the cycle, sets
 * difficulty and delay, reports status and resets every online player. After any change to a
 * player's forgotten list, syncMemoryCount pushes the whole list to that player's client, and the
 * same push also runs when a player joins.
 */
package com.github.caltevia.memory_loss;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1835;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.server.MinecraftServer;

public class MemoryLoss implements ModInitializer {
	/**
	 * Namespace for the payload channel id.
	 */
	public static final String MOD_ID = "memory_loss";

	/**
	 * Static and shared by the whole server: start and stop toggle it, and onServerTick does
	 * nothing while it is false.
	 */
	public static boolean active = false;
	/**
	 * 6000 ticks is reported as 6000 / 20 = 300 seconds; the delay command keeps it between 20 and
	 * 24000 ticks.
	 */
	public static int intervalTicks = 6000;        
	/**
	 * The commands set only "EASY", "NORMAL" or "HARDCORE"; the forget filter treats any value
	 * other than the first two like HARDCORE.
	 */
	public static String difficulty = "NORMAL";  
	/**
	 * Returns null until MemoryLossClient swaps in a getter for the local client player.
	 */
	public static Supplier<class_1657> clientPlayerGetter = () -> null; 

    public static final ThreadLocal<class_1657> CURRENT_PLAYER = new ThreadLocal<>();

	/**
	 * Ticks counted since the last forget event or the last start or delay command.
	 */
	private static int timer = 0;

	@Override
	public void onInitialize() {
		// The payload type must be registered before any send, because syncMemoryCount sends it
		// from the join handler and the commands.
		PayloadTypeRegistry.playS2C().register(ForgottenRecipesPayload.ID, ForgottenRecipesPayload.CODEC);

		ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // A joining player's client gets the current forgotten list right away, so its HUD
            // matches the server.
            syncMemoryCount(handler.method_32311());
		});

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			// The lambda passed to requires calls method_9259(2) on the source, and only sources
			// for which it returns true get the subcommands.
			dispatcher.register(class_2170.method_9247("memory")
					.requires(source -> source.method_9259(2))
					.then(class_2170.method_9247("start")
							.executes(context -> {
								active = true;
								// Resetting the counter means the first forget comes a full
								// interval after start, not on the next tick.
								timer = 0;
								// Integer division, so 6000 ticks shows as 300 and 30 ticks would
								// show as 1.
								int seconds = intervalTicks / 20;
								context.getSource().method_9226(
										() -> class_2561.method_43469("chat.memory_loss.start", seconds, difficulty)
                                                .method_27695(class_124.field_1061, class_124.field_1067), 
                                        true
								);
								return 1;
							})
					)
					.then(class_2170.method_9247("stop")
							.executes(context -> {
								// Stopping leaves recipes already forgotten in place; only reset
								// clears them.
								active = false;
								context.getSource().method_9226(
										() -> class_2561.method_43471("chat.memory_loss.stop").method_27692(class_124.field_1060), 
                                        true
								);
								return 1;
							})
					)
					.then(class_2170.method_9247("difficulty")
							.then(class_2170.method_9247("easy")
									.executes(context -> {
										difficulty = "EASY";
										context.getSource().method_9226(
												() -> class_2561.method_43469("chat.memory_loss.difficulty", "EASY").method_27692(class_124.field_1054),
                                                true
										);
										return 1;
									})
							)
							.then(class_2170.method_9247("normal")
									.executes(context -> {
										difficulty = "NORMAL";
										context.getSource().method_9226(
												() -> class_2561.method_43469("chat.memory_loss.difficulty", "NORMAL").method_27692(class_124.field_1065), 
                                                true
										);
										return 1;
									})
							)
							.then(class_2170.method_9247("hardcore")
									.executes(context -> {
										difficulty = "HARDCORE";
										context.getSource().method_9226(
												() -> class_2561.method_43469("chat.memory_loss.difficulty", "HARDCORE")
                                                        .method_27695(class_124.field_1079, class_124.field_1067), 
                                                true
										);
										return 1;
									})
							)
					)
					.then(class_2170.method_9247("delay")
							.then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1, 1200))
									.executes(context -> {
										int seconds = IntegerArgumentType.getInteger(context, "seconds");
										intervalTicks = seconds * 20;
										// Without this reset, shrinking the delay below the
										// current count would fire on the very next tick, since
										// the check is timer >= intervalTicks.
										timer = 0; 
										context.getSource().method_9226(
												() -> class_2561.method_43469("chat.memory_loss.delay", seconds).method_27692(class_124.field_1075),
                                                true
										);
										return 1;
									})
							)
					)
					.then(class_2170.method_9247("status")
							.executes(context -> {
								class_2561 statusVal = active
										? class_2561.method_43471("chat.memory_loss.status.state.active").method_27692(class_124.field_1061)
										: class_2561.method_43471("chat.memory_loss.status.state.inactive").method_27692(class_124.field_1060);
								
								// Colour follows the same three-way choice as the forget filter:
								// HARDCORE, NORMAL, and anything else.
								class_2561 diffVal = class_2561.method_43470(difficulty)
										.method_27692(difficulty.equals("HARDCORE") ? class_124.field_1079 :
												   difficulty.equals("NORMAL") ? class_124.field_1065 : class_124.field_1054);

								int seconds = intervalTicks / 20;

                                // Only a player source has a forgotten-recipe count
                                int forgottenCount = 0;
                                // When the source has no player, method_44023 returns null and the
                                // reported count stays 0.
                                if (context.getSource().method_44023() != null) {
                                    forgottenCount = ((MemoryLossPlayer) context.getSource().method_44023())
                                            .memoryLoss$getForgottenRecipes().size();
                                }
                                // The message is built in a lambda, which can only capture
                                // effectively final locals, and forgottenCount is assigned twice.
                                final int finalForgottenCount = forgottenCount;

								context.getSource().method_9226(
										() -> class_2561.method_43471("chat.memory_loss.status.title").method_27695(class_124.field_1076, class_124.field_1067)
                                                .method_10852(class_2561.method_43470("\n"))
                                                .method_10852(class_2561.method_43469("chat.memory_loss.status.active", statusVal))
                                                .method_10852(class_2561.method_43470("\n"))
                                                .method_10852(class_2561.method_43469("chat.memory_loss.status.difficulty", diffVal))
                                                .method_10852(class_2561.method_43470("\n"))
                                                .method_10852(class_2561.method_43469("chat.memory_loss.status.interval", seconds))
                                                .method_10852(class_2561.method_43470("\n"))
                                                .method_10852(class_2561.method_43469("chat.memory_loss.status.forgotten", finalForgottenCount).method_27692(class_124.field_1080)),
                                        false 
								);
								return 1;
							})
					)
					.then(class_2170.method_9247("reset")
							.executes(context -> {
								// Only players online right now are reset; the forgotten lists of
								// anyone offline stay as they were.
								for (class_3222 player : context.getSource().method_9211().method_3760().method_14571()) {
									((MemoryLossPlayer) player).memoryLoss$resetMemory();

									Collection<class_8786<?>> allRecipes = context.getSource().method_9211().method_3772().method_8126();
									// Every recipe, not just the ones forgotten earlier, is passed
									// to method_7254.
									player.method_7254(allRecipes);

                                    // Sent after the list is cleared, so the client receives an
                                    // empty list and its HUD line goes away.
                                    syncMemoryCount(player);
								}
								context.getSource().method_9226(
										() -> class_2561.method_43471("chat.memory_loss.reset").method_27692(class_124.field_1060), 
                                        true
								);
								return 1;
							})
					)
			);
		});
	}

	/**
	 * Runs at the end of every server tick. With intervalTicks at 6000, the first event comes on
	 * the 6000th tick after start and then every 6000 ticks.
	 */
	private void onServerTick(MinecraftServer server) {
		if (!active) return;

		timer++;
		if (timer >= intervalTicks) {
			timer = 0;
			forgetRandomRecipeForEveryone(server);
		}
	}

	/**
	 * The eligible list is built once per event, but each player draws separately from the
	 * eligible recipes they have not yet forgotten, so players can lose different recipes.
	 */
	private void forgetRandomRecipeForEveryone(MinecraftServer server) {
		Collection<class_8786<?>> allRecipes = server.method_3772().method_8126();
		if (allRecipes.isEmpty()) return;

        List<class_8786<?>> eligibleRecipes = new ArrayList<>();
        for (class_8786<?> recipe : allRecipes) {
            // The output item computed here is only used to decide eligibility under the current
            // difficulty.
            class_1799 output = recipe.comp_1933().method_8110(server.method_30611());
            class_1792 item = output.method_7909();
            class_2960 itemId = class_7923.field_41178.method_10221(item);

            // EASY keeps a recipe only when its output item is an instance of one of the seven
            // listed classes.
            if (difficulty.equals("EASY")) {
                // Easy: only tools, weapons and armor can be forgotten
                if (item instanceof class_1831 || item instanceof class_1738 || item instanceof class_1829 || item instanceof class_1753 || item instanceof class_1764 || item instanceof class_1819 || item instanceof class_1835) {
                    eligibleRecipes.add(recipe);
                }
            } else if (difficulty.equals("NORMAL")) {
                 // Normal: everything except a few basic items
                 String path = itemId.method_12832();
                 if (!path.equals("crafting_table") && !path.equals("furnace") && !path.equals("torch") && !path.equals("chest")) {
                     eligibleRecipes.add(recipe);
                 }
            } else {
                eligibleRecipes.add(recipe);
            }
        }

        // For example, EASY with no recipe producing one of the listed item classes ends the event
        // here.
        if (eligibleRecipes.isEmpty()) return;

        // A new Random is created for each event.
        Random random = new Random();

		for (class_3222 player : server.method_3760().method_14571()) {
            MemoryLossPlayer mlPlayer = (MemoryLossPlayer) player;
            List<class_8786<?>> playerCanForget = new ArrayList<>();

            for (class_8786<?> recipe : eligibleRecipes) {
                // Forgotten state is keyed by the recipe id's toString form, the same string that
                // memoryLoss$forgetRecipe stores below.
                if (!mlPlayer.memoryLoss$isForgotten(recipe.comp_1932().toString())) {
                    playerCanForget.add(recipe);
                }
            }

            // A player who has already forgotten every eligible recipe gets no message and no sync
            // for this event.
            if (!playerCanForget.isEmpty()) {
                // Uniform pick: with 40 candidates, nextInt(40) gives an index from 0 to 39.
                class_8786<?> toForget = playerCanForget.get(random.nextInt(playerCanForget.size()));
                String recipeIdStr = toForget.comp_1932().toString();

                // The forgotten list is updated before the recipe is passed to method_7333 and
                // before the chat message, so the sync below carries the new entry.
                mlPlayer.memoryLoss$forgetRecipe(recipeIdStr);
                player.method_7333(Collections.singletonList(toForget));

                class_1799 outputStack = toForget.comp_1933().method_8110(server.method_30611());
                
                player.method_7353(
                        class_2561.method_43469("chat.memory_loss.forgot_recipe", 
                                outputStack.method_7964().method_27661().method_27695(class_124.field_1061, class_124.field_1073)
                        ), 
                        false
                );

                // One sync per player who forgot something in this event.
                syncMemoryCount(player);
            }
        }
	}

    /**
     * Sends the player's full forgotten list, not just its size, and the client replaces its own
     * list with it. Any caller that changes the list must call this method, or the client HUD
     * count goes stale.
     */
    public static void syncMemoryCount(class_3222 player) {
        List<String> recipes = ((MemoryLossPlayer) player).memoryLoss$getForgottenRecipes();
        ServerPlayNetworking.send(player, new ForgottenRecipesPayload(recipes));
    }
}
