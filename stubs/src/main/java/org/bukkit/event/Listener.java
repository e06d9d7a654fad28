// Stand-in for Bukkit's Listener.
package org.bukkit.event;

public interface Listener{
}
