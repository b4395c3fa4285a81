/*
 * Starts the server on an emptied plugins/MagicHub folder and drives it with console lines,
 * capturing everything printed to System.out so tests can match on the text. has and hasNot assert
 * on that text, while file and edit read and change the plug-in's YAML files in place. All state
 * is static, so start must run before run, and each start replaces the server the one before made.
 */
package com.drabenex.magichub;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.bukkit.Server;

/** The stand-in server, started once per JVM (each test class has its own) on a fresh plugins/ folder, driven by console lines. */
class Host
{
	static Server server;
	/**
	 * Output printed while the server was built, including the plug-in's enable messages.
	 */
	static String started;
	
	static void start(String... optional) throws Exception
	{
		// Only files directly in the folder are removed; delete leaves a non-empty subfolder and
		// its result is not checked.
		File[] files = new File("plugins/MagicHub").listFiles();
		for (int i = 0; files != null && i < files.length; i++)
		{
			files[i].delete();
		}
		started = capture(() -> server = new Server(optional));
	}
	
	interface Action
	{
		void run() throws Exception;
	}
	
	/** What the server prints while the action runs. */
	static String capture(Action action) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// The println calls of the plug-in and server land in the buffer; finally restores the
		// real stream even when the action throws, and the exception then reaches the test.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try
		{
			action.run();
		}
		finally
		{
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}
	
	static String run(String... lines) throws Exception
	{
		return capture(() -> {
			for (String line : lines)
			{
				// An exception from a line, such as acting on a name that never joined, is not
				// caught here and fails the test, unlike the interactive console loop.
				Console.execute(server, line);
			}
		});
	}
	
	static Path file(String name)
	{
		return Path.of("plugins/MagicHub", name);
	}
	
	static void edit(String name, String from, String to) throws IOException
	{
		String text = Files.readString(file(name));
		// A missing text fails the test, so an edit cannot silently do nothing; every occurrence
		// is replaced.
		assertTrue(text.contains(from), text);
		Files.writeString(file(name), text.replace(from, to));
	}
	
	static void has(String out, String... parts)
	{
		for (String part : parts)
		{
			assertTrue(out.contains(part), "no <" + part + "> in:\n" + out);
		}
	}
	
	static void hasNot(String out, String... parts)
	{
		for (String part : parts)
		{
			assertFalse(out.contains(part), "<" + part + "> in:\n" + out);
		}
	}
}
