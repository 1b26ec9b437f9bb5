// Stands in for Minecraft's level: one dimension of the world.
package net.minecraft.world.level;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class Level implements LevelAccessor {
	public static final String OVERWORLD = "minecraft:overworld";
	public static final String NETHER = "minecraft:the_nether";
	public static final String END = "minecraft:the_end";
	private final String dimension;

	public Level(String dimension) {
		this.dimension = dimension;
	}

	public String dimension() {
		return dimension;
	}

	/**
	 * Only prints the id; the game plays it at the given spot.
	 */
	public void playSound(Entity except, double x, double y, double z, String sound, SoundSource source, float volume, float pitch) {
		System.out.println("[sound] " + sound);
	}
}
