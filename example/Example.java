// Stands in for the game: loads the mod as NeoForge does, spawns the given mobs in a small world, lets its player kill each, and prints what a player would see.
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;

/**
 * play and spawn only post on the bus they are given, so start, which builds the bus and loads the
 * config, must run first.
 */
public class Example {
	/**
	 * One entry of KINDS: the display name, a constructor for the entity class, and the base max
	 * health, attack damage and experience drop used before the mod changes them.
	 */
	record Kind(String name, BiFunction<EntityType, Level, LivingEntity> create, double maxHealth, double attackDamage, int experience) {
	}

	// the game's base values; an attack damage of 0: the entity has none
	static final Map<String, Kind> KINDS = Map.of(
			"zombie", new Kind("Zombie", Monster::new, 20, 3, 5),
			"cow", new Kind("Cow", Mob::new, 10, 0, 2),
			"iron_golem", new Kind("Iron Golem", AbstractGolem::new, 100, 15, 0),
			"evoker", new Kind("Evoker", SpellcasterIllager::new, 24, 2, 10),
			"wither", new Kind("Wither", WitherBoss::new, 300, 2, 50),
			"ender_dragon", new Kind("Ender Dragon", EnderDragon::new, 200, 0, 500));

	static {
		// Set in a static initializer so it is in place before Log4j first chooses its logger
		// context.
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
	}

	public static void main(String[] args) throws Exception {
		// Auto-flushing UTF-8 output keeps the § colour codes in names intact whatever the
		// platform's default charset.
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		play(start(Path.of("config")), args);
	}

	// as NeoForge scans a mod jar: constructs the @Mod class and registers each @EventBusSubscriber on the game bus
	public static IEventBus start(Path configFolder) throws Exception {
		IEventBus bus = BusBuilder.builder().build();
		Path classes = Path.of(Example.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<Path> files;
		try (Stream<Path> walk = Files.walk(classes.resolve("net/talrovik"))) {
			files = walk.filter(file -> file.toString().endsWith(".class")).toList();
		}
		for (Path file : files) {
			// For example net/talrovik/rpgmoblevelling/RpgMobLevellingMod.class becomes
			// net.talrovik.rpgmoblevelling.RpgMobLevellingMod; using the file system's separator
			// also handles backslashes on Windows.
			String name = classes.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
			// Class.forName initializes the class, so static fields such as the config spec are
			// built here.
			Class<?> type = Class.forName(name);
			if (type.isAnnotationPresent(Mod.class))
				type.getConstructor(ModContainer.class).newInstance(new ModContainer(type.getAnnotation(Mod.class).value(), configFolder));
			// Registering the class rather than an instance subscribes its static @SubscribeEvent
			// methods.
			if (type.isAnnotationPresent(EventBusSubscriber.class))
				bus.register(type);
		}
		return bus;
	}

	// arguments in groups of <dimension> <entity> <x> <z>
	public static void play(IEventBus bus, String... args) {
		MinecraftServer server = new MinecraftServer();
		Map<String, ServerLevel> levels = Map.of("overworld", new ServerLevel(server, Level.OVERWORLD), "nether", new ServerLevel(server, Level.NETHER), "end", new ServerLevel(server, Level.END));
		// The one player is on the server's list, so server broadcasts reach it, and it kills
		// every mob.
		Player player = new Player(levels.get("overworld"));
		server.getPlayerList().getPlayers().add(player);
		// Only whole groups of four run: with 9 arguments the groups start at 0 and 4, and the
		// ninth is ignored.
		for (int i = 0; i + 3 < args.length; i += 4) {
			LivingEntity entity = spawn(bus, levels.get(args[i]), args[i + 1], Double.parseDouble(args[i + 2]), Double.parseDouble(args[i + 3]));
			// Attack damage appears only if spawn added it, which needs a positive base, so an
			// unlevelled cow prints 'Cow: max health 10.0, health 10.0'.
			System.out.println(entity.getDisplayName().getString() + ": max health " + entity.getAttribute(Attributes.MAX_HEALTH).getValue()
					+ (entity.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE) ? ", attack damage " + entity.getAttribute(Attributes.ATTACK_DAMAGE).getValue() : "") + ", health " + entity.getHealth());
			// The death event comes before the drop event, so the killer is paid before the orbs
			// are decided.
			bus.post(new LivingDeathEvent(entity, new DamageSource(player)));
			// Listeners may change the kind's base XP; a levelled zombie starts at 5 and prints 0
			// when orbs are disabled.
			int dropped = bus.post(new LivingExperienceDropEvent(entity, KINDS.get(args[i + 1]).experience())).getDroppedExperience();
			System.out.println("dropped XP " + dropped + ", player XP " + player.totalExperience);
		}
	}

	/**
	 * Builds the mob at full base health at height 64, then posts the join event; the returned
	 * entity carries whatever the listeners changed.
	 */
	public static LivingEntity spawn(IEventBus bus, ServerLevel level, String name, double x, double z) {
		Kind kind = KINDS.get(name);
		LivingEntity entity = kind.create().apply(new EntityType("minecraft:" + name, kind.name()), level);
		entity.getAttributes().add(Attributes.MAX_HEALTH, kind.maxHealth());
		if (kind.attackDamage() > 0)
			entity.getAttributes().add(Attributes.ATTACK_DAMAGE, kind.attackDamage());
		entity.setHealth((float) kind.maxHealth());
		entity.setPos(x, 64, z);
		bus.post(new EntityJoinLevelEvent(entity, level));
		return entity;
	}
}
