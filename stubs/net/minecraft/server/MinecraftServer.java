// Stand-in for Minecraft's MinecraftServer: the mod only compares server identity.
package net.minecraft.server;

/** A running game server. */
public class MinecraftServer {
}
