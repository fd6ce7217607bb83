package chs.cheatsee;

import chs.cheatsee.user.DataProvider;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import standin.ConsoleServer;

/** Runs console-host actions on a fresh stand-in server with CheatSee enabled and reads what was printed. */
abstract class HostTest {
    /**
     * Collects everything printed while the test runs.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream console;
    ConsoleServer host;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        // Kept so the real output stream is back in place after each test.
        console = System.out;
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        host = new ConsoleServer();
        host.enable();
    }

    @AfterEach
    void stop() {
        System.setOut(console);
    }

    /** Performs the actions, then returns everything printed since the server started. */
    String run(String... actions) {
        for (String action : actions)
            host.perform(action);
        // The text is cumulative, so assertFalse also covers every earlier action of the test.
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** The notice for Steve, the player that every test flags. */
    static String notice(String check, int vl) {
        // Each field is wrapped in colour codes, so tests must match the whole string, not the
        // words alone.
        return DataProvider.prefix + "Steve §7is Faling! §8[§7HACK: §c" + check + "§8 - §7LVL: §c" + vl + "§c§8]";
    }

    static String hack(String check) {
        return "HACK: §c" + check + "§8";
    }
}
