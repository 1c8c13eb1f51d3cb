// Stand-in for Minecraft: a screen of the game's interface; nothing is rendered here.
package net.minecraft.client.gui.screens;

/**
 * Empty here; the game's Screen takes a title and draws its widgets.
 */
public abstract class Screen {}
