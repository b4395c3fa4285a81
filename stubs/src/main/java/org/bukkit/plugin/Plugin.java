// Stand-in for Bukkit's Plugin: a loaded plug-in (MagicHub, or a present Vault or TitleAPI).
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	File getDataFolder();
}
