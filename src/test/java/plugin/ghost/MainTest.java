package plugin.ghost;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MainTest {
	static final PrintStream stdout = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final Server server = new Server();

	// Enables the plugin as the console does, runs the lines and returns what was printed.
	String start(String... lines) throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server.enable();
		for (String line : lines) server.run(line);
		return out.toString("UTF-8");
	}

	// Runs more lines and returns what they printed.
	String run(String... lines) throws Exception {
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
		config.delete();
		assertTrue(start().contains("[PZGhostMode] was loaded!"));
		assertTrue(config.exists());
		for (String message : new String[] {Main.add, Main.remove, Main.autodeathactive, Main.autodeathdisabled, Main.setGhostSpawn, Main.death, Main.fileNot})
			assertTrue(message.startsWith("§") && !message.contains("&"), message);
	}
}
