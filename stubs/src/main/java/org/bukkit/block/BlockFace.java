package org.bukkit.block;

/** Stand-in for Bukkit's BlockFace: a direction and its step to the next block. */
public enum BlockFace {
    UP(0, 1, 0), DOWN(0, -1, 0), NORTH(0, 0, -1), NORTH_EAST(1, 0, -1), EAST(1, 0, 0),
    SOUTH_EAST(1, 0, 1), SOUTH(0, 0, 1), SOUTH_WEST(-1, 0, 1), WEST(-1, 0, 0), NORTH_WEST(-1, 0, -1);

    final int x, y, z;

    BlockFace(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
