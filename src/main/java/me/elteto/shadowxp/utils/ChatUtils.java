package me.elteto.shadowxp.utils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

public final class ChatUtils {

    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();

    private ChatUtils() {
    }

    /**
     * Parses MiniMessage text, such as "<gray>" or "<gradient:#8b00ff:#4b0082>", into a Component.
     */
    public static Component parse(String text) {
        return MINI_MESSAGE.deserialize(text);
    }
}
