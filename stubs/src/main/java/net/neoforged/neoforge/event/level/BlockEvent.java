// Stand-in for NeoForge: events about a block in a level.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

/**
 * Keeps no block state, unlike NeoForge's BlockEvent, which offers getState().
 */
public abstract class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;

    protected BlockEvent(final LevelAccessor level, final BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    /** Posted when a fluid is about to place a block at pos, as lava meeting water places cobblestone. */
    public static class FluidPlaceBlockEvent extends BlockEvent {
        /**
         * Stored but never readable here, unlike NeoForge, which exposes getLiquidPos().
         */
        private final BlockPos liquidPos;
        private BlockState newState;

        public FluidPlaceBlockEvent(final LevelAccessor level, final BlockPos pos, final BlockPos liquidPos,
                final BlockState state) {
            super(level, pos);
            this.liquidPos = liquidPos;
            this.newState = state;
        }

        public BlockState getNewState() {
            return newState;
        }

        public void setNewState(final BlockState state) {
            this.newState = state;
        }
    }
}
