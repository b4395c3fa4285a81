/*
 * Asks the BungeeCord proxy to move a player to another server by sending a plugin message. The
 * message holds two UTF strings, Connect and then the server name, in that order.
 */
package listeners;

import com.drabenex.magichub.MainClass;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;

public class ServerManager {
	
	public static ServerManager instance = new ServerManager();
	
	public static ServerManager getInstance(){ return instance; }
	
	//Asks the BungeeCord proxy to move the player to the server.
	public void changeServer(Player player, String server){
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			// writeUTF writes each string as a two-byte length followed by modified UTF-8, the
			// framing the proxy reads.
			out.writeUTF("Connect");
			out.writeUTF(server);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The plugin must have the outgoing BungeeCord channel registered, or Bukkit rejects this
		// send.
		player.sendPluginMessage(MainClass.getPlugin(), "BungeeCord", bytes.toByteArray());
	}
}
