// Stand-in for Minecraft: a level on the client or the server side, as a map of blocks; air where none was set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Concrete here and holding only the blocks set on it; the game's Level is abstract.
 */
public class Level implements LevelAccessor {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(final boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public void setBlock(final BlockPos pos, final BlockState state) {
        blocks.put(pos, state);
    }

    @Override
    public BlockState getBlockState(final BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }
}
