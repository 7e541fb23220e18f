package org.bukkit;

/** Stand-in for Bukkit's ChatColor: turns alternate colour codes into '§' codes. */
public final class ChatColor {
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i + 1 < chars.length; i++) {
            if (chars[i] == altColorChar
                    && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                // Bukkit also lowercases the code letter after this; this stub leaves its case as
                // written.
                chars[i] = '§';
            }
        }
        return new String(chars);
    }
}
