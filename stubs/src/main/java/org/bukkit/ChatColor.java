// Stand-in for Bukkit's ChatColor: section-sign colour codes.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char alt, String text) {
		// Keeps the code's case; Bukkit lowercases it.
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(alt)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
