/*
 * Drives the ghost plugin end to end through the stub server and checks what it prints. Each test
 * calls start to capture standard output, enable the plugin and run script lines such as join, tp,
 * respawn, break, place, info and slash commands, then compares the captured text or Main's static
 * fields. The config file and the ghost-spawn file stay on disk between tests, so a test that
 * needs either one missing deletes it first.
 */
package plugin.ghost;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MainTest {
	/**
	 * Kept so restore can hand the real standard output back after each test, instead of leaving
	 * it aimed at a discarded buffer.
	 */
	static final PrintStream stdout = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Constructing a Server installs it as Bukkit's static server, so Bukkit.getPlayer in the
	 * assertions finds this test's players; JUnit makes a new instance, and so a new server and
	 * buffer, for each test.
	 */
	final Server server = new Server();
	// What `info` prints of a ghost and of a plain player, before the location.
	static final String GHOST = "ADVENTURE, effects [PotionEffect[type=INVISIBILITY, duration=2147483647, amplifier=1], "
			+ "PotionEffect[type=REGENERATION, duration=2147483647, amplifier=10]], flight true, no-damage ticks 2147483647";
	static final String PLAIN = "SURVIVAL, effects [], flight false, no-damage ticks 0";
	/**
	 * Every joined player starts at the origin of the world named world with yaw and pitch 0;
	 * after "team " comes the scoreboard, printed as null when none was set.
	 */
	static final String AT_START = ", at World[name=world] 0.0 0.0 0.0 0.0 0.0, team ";

	// Enables the plugin as the console does, runs the lines and returns what was printed.
	String start(String... lines) throws Exception {
		// Autoflush and UTF-8 let printed lines reach the buffer at once, with § intact.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server.enable();
		// The enable output is read before run resets the buffer; Java evaluates the left operand
		// first, which keeps the loaded line in the result.
		return out.toString("UTF-8") + run(lines);
	}

	// Runs more lines and returns what they printed.
	String run(String... lines) throws Exception {
		// Clears earlier output so only these lines' output is returned.
		out.reset();
		for (String line : lines) server.run(line);
		return out.toString("UTF-8");
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
	}

	@Test
	void enableLoadsColouredMessagesAndWritesConfig() throws Exception {
		File config = new File("plugins/SpookdevGhostMode/config.yml");
		// Deleting the file first means its existence afterwards proves that enabling wrote it.
		config.delete();
		assertTrue(start().contains("[PZGhostMode] was loaded!"));
		assertTrue(config.exists());
		// Each message must already have its & colour codes turned into § when loaded.
		for (String message : new String[] {Main.add, Main.remove, Main.autodeathactive, Main.autodeathdisabled, Main.setGhostSpawn, Main.death, Main.fileNot})
			assertTrue(message.startsWith("§") && !message.contains("&"), message);
	}

	@Test
	void disablePrintsItsLine() throws Exception {
		start();
		// Drops the enable output so only the disable line is compared.
		out.reset();
		server.disable();
		assertEquals("[PZGhostMode] was cancelled!\n", out.toString("UTF-8"));
	}

	@Test
	void addMakesAGhostForPlayersWhoMaySee() throws Exception {
		// Only Alice may add and see; the expected text shows each new ghost told, Alice's
		// scoreboard team holding both ghosts and seeing invisibles, and Bob's own scoreboard
		// still null.
		start("join Alice Ghost.ghostmode.add Ghost.ghostmode.see", "join Bob", "join Carol");
		assertEquals("Bob: " + Main.add + "\nCarol: " + Main.add + "\nAlice: " + PLAIN + AT_START + "[team [Bob, Carol] sees friendly "
				+ "invisibles]\nBob: " + GHOST + AT_START + "null\n", run("Alice /ghost add Bob", "console /ghost add Carol", "info Alice", "info Bob"));
		// After a remove and a re-add, Alice's team must still list Bob then Carol.
		run("console /ghost remove Carol", "console /ghost add Carol");
		assertTrue(run("info Alice").contains("[team [Bob, Carol] sees"));
		assertTrue(Main.ghostplayer.contains(Bukkit.getPlayer("Bob")));
	}

	@Test
	void addWithoutPermissionOrForAnUnknownNameChangesNothing() throws Exception {
		// Alice lacks the add permission and Carol names an absent player; no line at all is
		// printed for either.
		start("join Alice Ghost.ghostmode.see", "join Carol Ghost.ghostmode.add", "join Bob");
		assertEquals("Alice: " + PLAIN + AT_START + "null\nBob: " + PLAIN + AT_START + "null\n",
				run("Alice /ghost add Bob", "Carol /ghost add Nobody", "info Alice", "info Bob"));
	}

	@Test
	void removeMakesAGhostPlainAgain() throws Exception {
		start("join Alice Ghost.ghostmode.add Ghost.ghostmode.remove", "join Bob", "Alice /ghost add Bob");
		// Bob gets the remove message and is plain again, while his own scoreboard was never set.
		assertEquals("Bob: " + Main.remove + "\nBob: " + PLAIN + AT_START + "null\n", run("Alice /ghost remove Bob", "info Bob"));
		assertFalse(Main.ghostplayer.contains(Bukkit.getPlayer("Bob")));
	}

	@Test
	void helpSendsSevenLines() throws Exception {
		start("join Alice");
		// Counts only Alice's lines that start with a colour code.
		assertEquals(7, run("Alice /ghost help").lines().filter(line -> line.startsWith("Alice: §")).count());
	}

	@Test
	void ghostdeadSwitchesAutoGhostDeath() throws Exception {
		start("join Bob Ghost.ghostmode.ghostdead.disable");
		// The console holds every permission; Bob holds only the disable one.
		assertEquals("console: " + Main.autodeathactive + "\n", run("console /ghostdead true"));
		assertTrue(Main.isGhostModeDeathActive);
		assertEquals("Bob: " + Main.autodeathdisabled + "\n", run("Bob /ghostdead false"));
		assertFalse(Main.isGhostModeDeathActive);
	}

	@Test
	void ghostdeadRefusesOthersAndWrongArgumentCounts() throws Exception {
		start("join Alice op", "join Bob", "Alice /ghostdead true");
		String refused = "Bob: §cYou don't have Permission to perform this command!\n";
		// Bob holds no permission, so both his false and addghostspawn are refused and Alice's
		// true stands.
		assertEquals(refused + refused, run("Bob /ghostdead false", "Bob /ghostdead addghostspawn"));
		assertTrue(Main.isGhostModeDeathActive);
		run("Alice /ghostdead false");
		assertEquals(refused, run("Bob /ghostdead true"));
		assertFalse(Main.isGhostModeDeathActive);
		// Bob gets usage rather than refusal for zero and for two arguments, so the argument count
		// is checked before the permission.
		String usage = "Bob: §c/ghostdead [true/false] or /ghostdead addghostspawn\n";
		assertEquals(usage + usage, run("Bob /ghostdead", "Bob /ghostdead true false"));
	}

	@Test
	void addghostspawnSavesWhereThePlayerStands() throws Exception {
		// Removes any earlier spawn file so the file read below is exactly this save.
		Main.fileLocations.delete();
		start("join Alice Ghost.ghostmode.ghostdead.ghostspawn", "tp Alice nether 1.5 64 -3 90 10");
		assertEquals("Alice: " + Main.setGhostSpawn + "\n", run("Alice /ghostdead addghostspawn"));
		// Coordinates are stored as numbers, so 64 reads back as 64.0.
		assertEquals("GhostDead:\n  world: nether\n  x: 1.5\n  y: 64.0\n  z: -3.0\n  yaw: 90.0\n  pitch: 10.0\n",
				Files.readString(Main.fileLocations.toPath()));
	}

	@Test
	void respawnMakesAGhostAtTheGhostSpawn() throws Exception {
		// Alice, an op, saves the spawn and turns automatic ghost death on; Bob may become a
		// ghost.
		start("join Alice op", "join Bob Ghost.ghostmode.ghostdead.alive", "tp Alice nether 1.5 64 -3 90 10",
				"Alice /ghostdead addghostspawn", "Alice /ghostdead true");
		// A respawn sends the death message, makes Bob a ghost and moves him to the saved spawn in
		// the nether.
		assertEquals("Bob: " + Main.death + "\nBob: " + GHOST + ", at World[name=nether] 1.5 64.0 -3.0 90.0 10.0, team [team [Alice, Bob] "
				+ "sees friendly invisibles]\n", run("respawn Bob", "info Bob"));
		assertTrue(Main.ghostplayer.contains(Bukkit.getPlayer("Bob")));
	}

	@Test
	void respawnWithAutoDeathOffOrNoSpawnFileOrNoPermissionChangesNothing() throws Exception {
		Main.fileLocations.delete();
		start("join Alice op", "join Bob Ghost.ghostmode.ghostdead.alive", "join Carol");
		String plain = PLAIN + AT_START + "null\n";
		// With automatic death off, a respawn prints and changes nothing.
		assertEquals("Bob: " + plain, run("respawn Bob", "info Bob"));
		run("Alice /ghostdead true");
		// With it on but no spawn file, Bob gets only the missing-file message.
		assertEquals("Bob: " + Main.fileNot + "\nBob: " + plain, run("respawn Bob", "info Bob"));
		// Carol lacks the permission and sees not even that message, so the permission is checked
		// before the file.
		assertEquals("Carol: " + plain, run("respawn Carol", "info Carol"));
	}

	@Test
	void ghostsCannotBreakOrPlaceUntilRemovedHoweverOftenAdded() throws Exception {
		// Bob is added twice, yet the single remove below must be enough to let him build again.
		start("join Alice Ghost.ghostmode.add Ghost.ghostmode.remove", "join Bob", "Alice /ghost add Bob", "Alice /ghost add Bob");
		assertEquals("break Bob: cancelled\nplace Bob: cancelled\nbreak Alice: allowed\nplace Alice: allowed\n",
				run("break Bob", "place Bob", "break Alice", "place Alice"));
		run("Alice /ghost remove Bob");
		assertEquals("break Bob: allowed\nplace Bob: allowed\n", run("break Bob", "place Bob"));
	}
}
