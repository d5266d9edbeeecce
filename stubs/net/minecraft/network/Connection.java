// Stand-in for Minecraft's Connection: a network connection, only named as a parameter type here.
package net.minecraft.network;

public class Connection {
}
