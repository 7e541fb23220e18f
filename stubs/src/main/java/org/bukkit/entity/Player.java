package org.bukkit.entity;

import java.util.Set;

/** Stand-in for Bukkit's Player: a name, the permissions held, and messages printed to the console. */
public class Player {
    private final String name;
    private final Set<String> permissions;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    /**
     * Bukkit also grants ops and permission defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println(name + ": " + message);
    }
}
