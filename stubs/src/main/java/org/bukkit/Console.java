// Stand-in for the server's console (the start): reads the lines of shared/HOST.md from standard input until stop.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Console {
	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (!line.isBlank()) {
				try {
					execute(server, line.trim());
				} catch (RuntimeException e) {
					System.out.println("[server] cannot do '" + line + "': " + e);
				}
			}
		}
		server.stop();
	}

	/**
	 * Each line is one of the fixed actions below, split on runs of spaces; unlike a server
	 * console, a bare command is reported as unknown and needs the console or cmd prefix.
	 */
	public static void execute(Server server, String line) {
		String[] a = line.split(" +");
		switch (a[0]) {
			case "join" -> server.join(a[1]);
			case "quit" -> server.quit(a[1]);
			case "give" -> server.give(a[1], Integer.parseInt(a[2]), a[3]);
			case "op" -> server.op(a[1]);
			case "cmd" -> server.command(a[1], line.split(" +", 3)[2]);
			case "console" -> server.dispatchCommand(server.getConsoleSender(), line.split(" +", 2)[1]);
			case "moveto" -> server.moveTo(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
					Float.parseFloat(a[5]), Float.parseFloat(a[6]));
			case "world" -> server.changeWorld(a[1], a[2]);
			case "use" -> server.use(a[1], Integer.parseInt(a[2]));
			case "click" -> server.click(a[1], Integer.parseInt(a[2]));
			case "step" -> server.step(a[1], a[2]);
			case "jump" -> server.jump(a[1]);
			case "hunger" -> server.hunger(a[1]);
			case "hurt" -> server.hurt(a[1]);
			case "money" -> server.money(a[1], Double.parseDouble(a[2]));
			case "tick" -> server.tick(Integer.parseInt(a[1]));
			case "show" -> System.out.println(server.show(a[1]));
			default -> System.out.println("[server] unknown line: " + line);
		}
	}
}
