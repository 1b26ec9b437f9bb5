// Stands in for Minecraft's level accessor: what procedures are handed as the world.
package net.minecraft.world.level;

public interface LevelAccessor {
}
