/*
 * Clears configured dangerous block types from a box of offsets around a location by setting them
 * to air, and reports whether anything was removed. The box bounds are inclusive offsets added to
 * the location's block coordinates and are checked once in the constructor. In aggressive mode
 * each cleared block also seeds a bounded flood removal through its neighbours, so matching blocks
 * can be removed outside the box.
 */
package us.dalralix.safebed;

import java.util.EnumSet;

import org.apache.commons.lang3.Validate;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

import us.dalralix.safebed.api.BlockClearer;

/**
 * BlockClearer implementation.
 */
final class BlockClearerImpl implements BlockClearer {
    /**
     * Neighbour directions for aggressive removal: straight up and down plus the eight horizontal
     * directions, diagonals included, but no vertical diagonals.
     */
    private static final BlockFace[] faces = {
        BlockFace.UP,
        BlockFace.DOWN, BlockFace.NORTH, BlockFace.NORTH_EAST, BlockFace.EAST,
        BlockFace.SOUTH_EAST, BlockFace.SOUTH, BlockFace.SOUTH_WEST, BlockFace.WEST,
        BlockFace.NORTH_WEST};
    private final int xMin, xMax, yMin, yMax, zMin, zMax;
    private final EnumSet<Material> remove;
    private final boolean aggressive;
    
    BlockClearerImpl(int xMin, int xMax,
                     int yMin, int yMax,
                     int zMin, int zMax,
                     EnumSet<Material> remove,
                     boolean aggressive) {
        // These checks throw IllegalArgumentException when a min exceeds its max, so a bad
        // configuration fails at construction.
        Validate.isTrue(xMin <= xMax, "x.min cannot be greater than x.max");
        Validate.isTrue(yMin <= yMax, "y.min cannot be greater than y.max");
        Validate.isTrue(zMin <= zMax, "z.min cannot be greater than z.max");
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
        this.zMin = zMin;
        this.zMax = zMax;
        this.remove = remove;
        this.aggressive = aggressive;
    }
    
    @Override
    public boolean clear(Location l) {
        boolean cleared = false;
        int x = l.getBlockX();
        int y = l.getBlockY();
        int z = l.getBlockZ();
        World w = l.getWorld();
        for (int x1 = xMin; x1 <= xMax; x1++) {
            for (int z1 = zMin; z1 <= zMax; z1++) {
                for (int y1 = yMin; y1 <= yMax; y1++) {
                    // Offsets are relative: with the location at block (10, 64, -5) and x from -1
                    // to 1, columns x = 9, 10 and 11 are checked.
                    final Block b = w.getBlockAt(x+x1, y+y1, z+z1);
                    if (remove.contains(b.getType())) {
                        b.setType(Material.AIR);
                        if (aggressive) {
                            this.removeConnected(b);
                        }
                        cleared = true;
                    }
                }
            }
        }
        return cleared;
    }
    
    private void removeConnected(Block b) {
        // Each seed block gets a fresh budget of 100 removals, so the total aggressive work in one
        // clear grows with the number of blocks cleared inside the box.
        removeConnected(b, 100);
    }
    
    /**
     * Depth-first removal sharing one budget: each removed block costs one try, and the remaining
     * count returned by each recursive call is carried on to the next face. Once the budget
     * reaches zero, the remaining faces are skipped.
     */
    private int removeConnected(Block b, int tries) {
        if (tries < 1) return tries;
        for (BlockFace f : faces) {
            Block b1 = b.getRelative(f);
            if (tries > 0 && remove.contains(b1.getType())) {
                b1.setType(Material.AIR);
                tries--;
                tries = removeConnected(b1, tries);
            }
        }
        return tries;
    }
}
