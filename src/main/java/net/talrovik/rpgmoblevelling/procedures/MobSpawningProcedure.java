/*
 * Assigns a level to mobs as they join a world, then scales their stats and nameplate from it,
 * using ConfigConfiguration values throughout. The event handler and the public overload both
 * funnel into one private execute, which only works on entities whose persistent rpg_status flag
 * is still false. Bosses get a fixed level. Other eligible mobs get a level from their horizontal
 * distance to the configured origin plus a per-dimension start level. Once rpg_status is set, the
 * level feeds max health, attack damage, an xp value stored as rpg_xp_to_give, full health and a
 * formatted custom name, all kept in the entity's persistent data.
 */
package net.talrovik.rpgmoblevelling.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.talrovik.rpgmoblevelling.configuration.ConfigConfiguration;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber
public class MobSpawningProcedure {
	@SubscribeEvent
	public static void onEntitySpawned(EntityJoinLevelEvent event) {
		// Fires for every entity that joins a level, including mobs reloaded from saved chunks.
		// The rpg_status check inside is what stops a reloaded mob from being levelled twice.
		execute(event, event.getLevel(), event.getEntity());
	}

	/**
	 * Entry point for callers without an event; the logic below never reads the event argument.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Only entities that have never been processed get past this check, so once rpg_status is
		// true, rejoining skips everything, debug output included. Entities left with rpg_status
		// false, such as bosses while boss levels are off or mobs outside the filter, are examined
		// again on every join and still produce debug messages.
		if ((ConfigConfiguration.GENERAL_MOD_ENABLED.get()) && entity.getPersistentData().getBooleanOr("rpg_status", false) == false) {
			if (entity instanceof EnderDragon) {
				// With boss levels off, a boss keeps rpg_status false, so its stats and name stay
				// unchanged even when the level system is on. The else-if chain also keeps bosses
				// out of the distance path.
				if ((ConfigConfiguration.GENERAL_BOSS_LEVEL_ENABLED.get())) {
					entity.getPersistentData().putDouble("rpg_level", ConfigConfiguration.MATH_ENDER_DRAGON_LEVEL.get());
					entity.getPersistentData().putBoolean("rpg_status", true);
				}
			} else if (entity instanceof WitherBoss) {
				if ((ConfigConfiguration.GENERAL_BOSS_LEVEL_ENABLED.get())) {
					entity.getPersistentData().putDouble("rpg_level", ConfigConfiguration.MATH_WITHER_LEVEL.get());
					entity.getPersistentData().putBoolean("rpg_status", true);
				}
			} else if (((ConfigConfiguration.GENERAL_WHICH_MOBS.get()).equals("MONSTERS") ? entity instanceof Monster || entity instanceof SpellcasterIllager || entity instanceof AbstractGolem : entity instanceof Mob)
					&& (ConfigConfiguration.GENERAL_LEVEL_SYSTEM_ENABLED.get())) {
				// Distance is measured in the XZ plane only and rounded to the nearest block: with
				// origin (0,0), a mob at (300, 400) gets 500.
				entity.getPersistentData().putDouble("rpg_distance", Math
						.round(Math.sqrt((ConfigConfiguration.START_COORDINATES_Z.get() - entity.getZ()) * (ConfigConfiguration.START_COORDINATES_Z.get() - entity.getZ()) + (ConfigConfiguration.START_COORDINATES_X.get() - entity.getX()) * (ConfigConfiguration.START_COORDINATES_X.get() - entity.getX()))));
				// A mob in any dimension other than these three gets no rpg_level, yet rpg_status
				// is still set below, so later reads fall back to level 0 and pow(0, m) adds
				// nothing to its stats.
				if ((entity.level().dimension()) == Level.OVERWORLD) {
					// Worked case with distance 200: 500 / 200 = 2.5, which is at least 1, so the
					// level is floor(1 + 2.5) = 3. At distance 100 the ratio 0.5 is below 1, so
					// the start level 1 is used.
					entity.getPersistentData()
							.putDouble("rpg_level",
									Math.floor(entity.getPersistentData().getDoubleOr("rpg_distance", 0.0) / ConfigConfiguration.MATH_DISTANCE_TO_LEVEL_UP.get() < 1 ? ConfigConfiguration.MATH_OVERWORLD_START_LEVEL.get()
											: ConfigConfiguration.MATH_OVERWORLD_START_LEVEL.get() + entity.getPersistentData().getDoubleOr("rpg_distance", 0.0) / ConfigConfiguration.MATH_DISTANCE_TO_LEVEL_UP.get()));
				} else if ((entity.level().dimension()) == Level.NETHER) {
					entity.getPersistentData()
							.putDouble("rpg_level",
									Math.floor(entity.getPersistentData().getDoubleOr("rpg_distance", 0.0) / ConfigConfiguration.MATH_DISTANCE_TO_LEVEL_UP.get() < 1 ? ConfigConfiguration.MATH_NETHER_START_LEVEL.get()
											: ConfigConfiguration.MATH_NETHER_START_LEVEL.get() + entity.getPersistentData().getDoubleOr("rpg_distance", 0.0) / ConfigConfiguration.MATH_DISTANCE_TO_LEVEL_UP.get()));
				} else if ((entity.level().dimension()) == Level.END) {
					entity.getPersistentData()
							.putDouble("rpg_level",
									Math.floor(entity.getPersistentData().getDoubleOr("rpg_distance", 0.0) / ConfigConfiguration.MATH_DISTANCE_TO_LEVEL_UP.get() < 1 ? ConfigConfiguration.MATH_END_START_LEVEL.get()
											: ConfigConfiguration.MATH_END_START_LEVEL.get() + entity.getPersistentData().getDoubleOr("rpg_distance", 0.0) / ConfigConfiguration.MATH_DISTANCE_TO_LEVEL_UP.get()));
				}
				// Set whatever the dimension; this is what makes the stat block below run only
				// once per mob.
				entity.getPersistentData().putBoolean("rpg_status", true);
			}
			// Reached both by bosses given a fixed level and by mobs levelled by distance.
			if (entity.getPersistentData().getBooleanOr("rpg_status", false) == true) {
				if (ConfigConfiguration.GENERAL_LEVEL_SYSTEM_ENABLED.get()) {
					{
						// Adds level^multiplier to the base value rather than the current value,
						// so existing modifiers are untouched. Example: level 3, multiplier 1.7
						// and a base of 20 give floor(20 + 6.47) = 26. An entity without the
						// attribute computes from 0, and the guard below leaves it unchanged.
						final double _setval = Math.floor((entity instanceof LivingEntity _livEnt55 && _livEnt55.getAttributes().hasAttribute(Attributes.MAX_HEALTH) ? ((entity instanceof LivingEntity _livEnt57 && _livEnt57.getAttributes().hasAttribute(Attributes.MAX_HEALTH))
								? _livEnt57.getAttribute(Attributes.MAX_HEALTH).getBaseValue()
								: 0) : 0)
								+ Math.pow(entity.getPersistentData().getDoubleOr("rpg_level", 0.0), ConfigConfiguration.MATH_HEALTH_MULTIPLIER.get()));
						if (entity instanceof LivingEntity _livEnt59 && _livEnt59.getAttributes().hasAttribute(Attributes.MAX_HEALTH))
							_livEnt59.getAttribute(Attributes.MAX_HEALTH).setBaseValue(_setval);
					}
					{
						// Same scheme for damage: level 3, multiplier 1.3 and a base of 3 give
						// floor(3 + 4.17) = 7.
						final double _setval = Math.floor((entity instanceof LivingEntity _livEnt62 && _livEnt62.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE) ? ((entity instanceof LivingEntity _livEnt64 && _livEnt64.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE))
								? _livEnt64.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue()
								: 0) : 0)
								+ Math.pow(entity.getPersistentData().getDoubleOr("rpg_level", 0.0), ConfigConfiguration.MATH_DAMAGE_MULTIPLIER.get()));
						if (entity instanceof LivingEntity _livEnt66 && _livEnt66.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE))
							_livEnt66.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(_setval);
					}
					{
						// Runs after max health has been updated, so xp comes from the levelled
						// base: 26^0.9 is about 18.77, stored as 18.
						final double _setval = Math.floor(
								Math.pow((entity instanceof LivingEntity _livEnt75 && _livEnt75.getAttributes().hasAttribute(Attributes.MAX_HEALTH) ? (entity instanceof LivingEntity _livEnt77 && _livEnt77.getAttributes().hasAttribute(Attributes.MAX_HEALTH))
										? _livEnt77.getAttribute(Attributes.MAX_HEALTH).getBaseValue()
										: 0 : 0), ConfigConfiguration.MATH_XP_MULTIPLIER.get()));
						entity.getPersistentData().putDouble("rpg_xp_to_give", _setval);
					}
					if (entity instanceof LivingEntity _entity) {
						// Uses getValue, which includes modifiers, so the mob starts at its full
						// new maximum instead of keeping the health it had before scaling.
						_entity.setHealth((float) (entity instanceof LivingEntity _livEnt84 && _livEnt84.getAttributes().hasAttribute(Attributes.MAX_HEALTH) ? (entity instanceof LivingEntity _livEnt86 && _livEnt86.getAttributes().hasAttribute(Attributes.MAX_HEALTH))
								? _livEnt86.getAttribute(Attributes.MAX_HEALTH).getValue()
								: 0 : 0));
					}
				}
				// The name text depends only on rpg_status, not on the level system toggle.
				if ((ConfigConfiguration.TEXT_ENABLED.get())) {
					if (!(entity instanceof EnderDragon) && !(entity instanceof WitherBoss)) {
						// First strips " - ", the formatted level digits and "lLVL " from the
						// current display name. Because a custom name becomes the display name,
						// the next call reads this stripped text for %mob%.
						entity.setCustomName(Component.literal(
								entity.getDisplayName().getString().replace(" - ", "").replace(new DecimalFormat("##").format(entity.getPersistentData().getDoubleOr("rpg_level", 0.0)), "").replace("lLVL ", "")));
						// DecimalFormat("##") prints the level with no decimals, so 3.0 becomes
						// "3".
						entity.setCustomName(Component.literal(ConfigConfiguration.TEXT_FORMATTING.get().replace("%mob%", entity.getDisplayName().getString()).replace("%level%", new DecimalFormat("##").format(entity.getPersistentData().getDoubleOr("rpg_level", 0.0)))));
					} else {
						// Bosses go through the same stripping but use the boss format string.
						entity.setCustomName(Component.literal(
								entity.getDisplayName().getString().replace(" - ", "").replace(new DecimalFormat("##").format(entity.getPersistentData().getDoubleOr("rpg_level", 0.0)), "").replace("lLVL ", "")));
						entity.setCustomName(Component.literal(ConfigConfiguration.TEXT_BOSS_FORMATTING.get().replace("%mob%", entity.getDisplayName().getString()).replace("%level%", new DecimalFormat("##").format(entity.getPersistentData().getDoubleOr("rpg_level", 0.0)))));
					}
				}
			}
			// Sends one system message per line to every player on the server, and only when the
			// world is a ServerLevel. The health and damage shown are current values, modifiers
			// included.
			if ((ConfigConfiguration.DEBUG_ENABLED.get())) {
				if (world instanceof ServerLevel _level)
					_level.getServer().getPlayerList().broadcastSystemMessage(Component.literal(("Mob: " + BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString())), false);
				if (world instanceof ServerLevel _level)
					_level.getServer().getPlayerList().broadcastSystemMessage(Component.literal(("Distance: " + entity.getPersistentData().getDoubleOr("rpg_distance", 0.0))), false);
				if (world instanceof ServerLevel _level)
					_level.getServer().getPlayerList().broadcastSystemMessage(Component.literal(("Level: " + entity.getPersistentData().getDoubleOr("rpg_level", 0.0))), false);
				if (world instanceof ServerLevel _level)
					_level.getServer().getPlayerList().broadcastSystemMessage(Component
							.literal(("Health: " + (entity instanceof LivingEntity _livEnt115 && _livEnt115.getAttributes().hasAttribute(Attributes.MAX_HEALTH) ? (entity instanceof LivingEntity _livEnt117 && _livEnt117.getAttributes().hasAttribute(Attributes.MAX_HEALTH)) ? _livEnt117.getAttribute(Attributes.MAX_HEALTH).getValue() : 0 : 0))),
							false);
				if (world instanceof ServerLevel _level)
					_level.getServer().getPlayerList()
							.broadcastSystemMessage(Component.literal(("Damage: " + (entity instanceof LivingEntity _livEnt123 && _livEnt123.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)
									? (entity instanceof LivingEntity _livEnt125 && _livEnt125.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)) ? _livEnt125.getAttribute(Attributes.ATTACK_DAMAGE).getValue() : 0
									: 0))), false);
			}
		}
	}
}
