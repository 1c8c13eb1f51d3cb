// Stand-in for Minecraft: the game's registries; only blocks are needed here.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();

    static {
        // Loading Blocks registers the vanilla blocks, as the game's bootstrap does before any mod loads.
        try {
            Class.forName(Blocks.class.getName());
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private BuiltInRegistries() {}
}
