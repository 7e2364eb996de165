package com.talrimex.mineheads;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;

/**
 * Starts the mod the way host.HostMain does, once per test JVM, in a temporary game directory.
 */
public final class TestGame {
    private static Host host;

    private TestGame() {
    }

    public static synchronized Host host() {
        if (host == null) {
            try {
                host = Host.start(Dist.CLIENT, Files.createTempDirectory("mineheads-game"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return host;
    }

    /**
     * A fresh start in a JVM of its own: host.HostMain with the given JVM options and arguments.
     * Returns what it printed.
     */
    public static String startSeparately(Path gameDir, List<String> jvmOptions, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dhost.gameDir=" + gameDir));
        command.addAll(jvmOptions);
        command.add("host.HostMain");
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
        return output;
    }
}
