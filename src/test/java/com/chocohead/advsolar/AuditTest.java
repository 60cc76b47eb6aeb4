package com.chocohead.advsolar;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class AuditTest {
	/** The audits read their property when their classes load, so each runs the game in a process of its own. */
	@ParameterizedTest
	@ValueSource(strings = { "server", "persistence" })
	void auditFinishesWithNoFailure(String audit) throws Exception {
		Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dasp.audit=" + audit,
				"-cp", System.getProperty("java.class.path"), "standin.Game").redirectErrorStream(true).start();
		game.getOutputStream().write("tick 1500\n".getBytes());
		game.getOutputStream().close();
		String out = new String(game.getInputStream().readAllBytes());
		assertTrue(game.waitFor(2, TimeUnit.MINUTES));
		assertTrue(out.matches("(?s).*\\] DONE \\d+ checks, 0 failed.*") && !out.contains("ticked 1500"), out);
	}
}
