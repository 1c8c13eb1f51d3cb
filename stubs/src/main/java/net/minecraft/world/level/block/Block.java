// Stand-in for Minecraft: a kind of block; its id is the one it is registered under.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState = new BlockState(this);

    public BlockState defaultBlockState() {
        return defaultState;
    }

    @Override
    public String toString() {
        // Gives the bare id here; the game's Block prints it as Block{id}.
        return String.valueOf(BuiltInRegistries.BLOCK.getKey(this));
    }
}
