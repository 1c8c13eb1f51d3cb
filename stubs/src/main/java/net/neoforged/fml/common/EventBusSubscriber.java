// Stand-in for NeoForge: marks a class whose static listeners go on the game bus.
package net.neoforged.fml.common;

/**
 * Only modid here; NeoForge's annotation also takes the sides to register on.
 */
public @interface EventBusSubscriber {
    String modid();
}
