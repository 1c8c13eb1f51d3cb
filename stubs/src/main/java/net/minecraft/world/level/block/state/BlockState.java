// Stand-in for Minecraft: a block as it stands in a level; here only its block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * No properties here, so a block has just its one default state.
 */
public final class BlockState {
    private final Block block;

    public BlockState(final Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(final TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.holders().anyMatch(holder -> holder.value() == block && holder.is(tag));
    }
}
