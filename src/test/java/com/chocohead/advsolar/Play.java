package com.chocohead.advsolar;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import standin.Console;
import standin.Game;

/** Boots the stand-in game once per JVM, as its start does, and drives it through its console. */
final class Play {
	private Play() {}

	static synchronized String run(String... lines) {
		try {
			Game.boot();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			PrintStream old = Game.out;
			Game.out = new PrintStream(bytes, true);
			try {
				Console.run(new BufferedReader(new StringReader(String.join("\n", lines))));
			} finally {
				Game.out = old;
			}
			return bytes.toString();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
