// Stand-in for Bukkit's SkullType: the kind of head a skull item shows.
package org.bukkit;

public enum SkullType {
	PLAYER
}
