/*
 * Runs the mod end to end through Example. Each test writes TOML settings into a fresh temporary
 * folder, builds a new bus from them, then asserts on captured console lines or entity stats. They
 * pin levels by place, dimension and boss, stat growth, messages, which mobs are left alone, and
 * what each switch turns off.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

class RpgMobLevellingTest {
	/**
	 * JUnit makes a new empty folder for each test, so one test's config never leaks into another.
	 */
	@TempDir
	Path config;

	IEventBus start(String settings) throws Exception {
		// Keys not named in settings get their defaults when the file is loaded.
		Files.writeString(config.resolve("rpg_mob_levelling-common.toml"), settings);
		return Example.start(config);
	}

	/**
	 * The finally restores the console even if run throws, so a failing test doesn't leave later
	 * output captured.
	 */
	static String output(Runnable run) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			run.run();
		} finally {
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	String play(String settings, String args) throws Exception {
		IEventBus bus = start(settings);
		return output(() -> Example.play(bus, args.split(" ")));
	}

	static LivingEntity zombie(IEventBus bus) {
		return Example.spawn(bus, new ServerLevel(new MinecraftServer(), Level.OVERWORLD), "zombie", 450, 0);
	}

	@Test
	void configIsWrittenWithDefaultsAndRead() throws Exception {
		// A folder not yet made: loading creates it and writes each default with its comment.
		Example.start(config.resolve("new"));
		assertTrue(Files.readString(config.resolve("new/rpg_mob_levelling-common.toml")).contains("#Here you can disable or enable the mod.\n\tmod_enabled = true"));
		// 450 blocks from x=-100 at the default 200 a level: 100 is an integer, the wrong type
		assertTrue(play("[math]\ndistance = 100\n[coordinates]\nx = -100.0", "overworld zombie 350 0").contains("LVL §f§l3 "));
		assertTrue(Files.readString(config.resolve("rpg_mob_levelling-common.toml")).contains("distance = 200.0"));
	}

	@Test
	void mobIsLevelledByDistanceAndDimensionAndNamed() throws Exception {
		// Expected, in order: overworld 150 gives 1, overworld 450 gives 3, nether 1000 gives 25
		// and end 0 gives 50.
		String out = play("", "overworld zombie 150 0 overworld zombie 0 450 nether zombie 1000 0 end zombie 0 0");
		for (String level : new String[] { "1", "3", "25", "50" })
			assertTrue(out.contains("§6§lLVL §f§l" + level + " §c- §fZombie:"), out);
	}

	@Test
	void bossesGetTheirLevelsAndBossName() throws Exception {
		String out = play("", "overworld wither 5000 0 end ender_dragon 0 0");
		assertTrue(out.contains("§6§lLVL §f§l50 §c- §c§lWither:") && out.contains("§6§lLVL §f§l100 §c- §c§lEnder Dragon:"), out);
	}

	@Test
	void statsGrowOnceWithLevelAndMobIsHealed() throws Exception {
		IEventBus bus = start("");
		LivingEntity zombie = zombie(bus);
		// A second join event must not stack the growth: a level 3 zombie goes from 20 to 26
		// health and from 3 to 7 damage only once.
		bus.post(new EntityJoinLevelEvent(zombie, zombie.level()));
		assertEquals(26, zombie.getAttribute(Attributes.MAX_HEALTH).getValue());
		assertEquals(7, zombie.getAttribute(Attributes.ATTACK_DAMAGE).getValue());
		assertEquals(26, zombie.getHealth());
		assertEquals(18, zombie.getPersistentData().getDoubleOr("rpg_xp_to_give", 0));
	}

	@Test
	void debugTellsPlayersAndAllLevelsEveryMob() throws Exception {
		// The cow is levelled only because whichmobs is ALL, and level 1 lifts its 10 health to
		// 11.
		assertTrue(play("[general]\nwhichmobs = \"ALL\"\n[debug]\ndebug_enabled = true", "overworld cow 100 0")
				.contains("[chat] Mob: minecraft:cow\n[chat] Distance: 100.0\n[chat] Level: 1.0\n[chat] Health: 11.0\n[chat] Damage: 0.0\n§6§lLVL §f§l1 §c- §fCow:"));
	}

	@Test
	void killerGetsRewardMessagesAndSoundNotOrbs() throws Exception {
		assertTrue(play("", "overworld zombie 450 0").contains("[chat] §6[§eMob Kill§6] §eYou killed a §6§lLVL §f§l3 §c- §fZombie\n[actionbar] §bYou got:§a 18 XP\n"
				+ "[sound] minecraft:entity.experience_orb.pickup\ndropped XP 0, player XP 18"));
	}

	@Test
	void monstersOnlyLeavesOtherMobsAndTheirOrbs() throws Exception {
		// With defaults the cow gets no prefix and keeps its 2 orbs, while the iron golem and the
		// evoker get level 1.
		String out = play("", "overworld cow 0 0 overworld iron_golem 0 0 overworld evoker 0 0");
		assertTrue(out.startsWith("Cow: max health 10.0, health 10.0\ndropped XP 2, player XP 0\n§6§lLVL §f§l1 §c- §fIron Golem:") && out.contains("§f§l1 §c- §fEvoker:"), out);
	}

	@Test
	void switchesTurnTheirPartOff() throws Exception {
		assertTrue(play("[general]\nmod_enabled = false", "end wither 0 0").startsWith("Wither: max health 300.0"));
		// With only the level system off, the zombie keeps vanilla stats, yet the wither still
		// gets its level 50 name with its stats unchanged.
		String out = play("[general]\nlevel_system_enabled = false", "overworld zombie 450 0 end wither 0 0");
		assertTrue(out.startsWith("Zombie: max health 20.0") && out.contains("§f§l50 §c- §c§lWither: max health 300.0"), out);
		assertTrue(play("[general]\nboss_level_enabled = false", "end wither 0 0").startsWith("Wither: max health 300.0"));
		assertTrue(play("[text]\ntext_enabled = false", "overworld zombie 450 0").startsWith("Zombie: max health 26.0"));
	}

	@Test
	void killByNoPlayerGivesNothing() throws Exception {
		IEventBus bus = start("");
		LivingEntity zombie = zombie(bus);
		// The killer is another zombie, so no reward is given and nothing is printed.
		assertEquals("", output(() -> bus.post(new LivingDeathEvent(zombie, new DamageSource(zombie(bus))))));
	}

	@Test
	void messagesFollowDisplayAndSwitches() throws Exception {
		// The displays are swapped, the sound is muted and orbs are kept, so the zombie drops its
		// vanilla 5 while the player still gets 18.
		String out = play("[message.mob-_kill]\ndisplay = \"ACTIONBAR\"\n[message.xp-_got]\ndisplay = \"CHAT\"\nplay_sound = false\n[general]\ndisable_xp_orbs = false", "overworld zombie 450 0");
		assertTrue(out.contains("\n[actionbar] §6[§eMob Kill") && out.contains("\n[chat] §bYou got") && out.contains("dropped XP 5, player XP 18") && !out.contains("[sound]"), out);
		out = play("[message.mob-_kill]\nenabled = false\n[message.xp-_got]\nenabled = false", "overworld zombie 450 0");
		// With both messages off, the sound line directly follows the stats line.
		assertTrue(out.contains("Zombie: max health 26.0, attack damage 7.0, health 26.0\n[sound]"), out);
	}
}
