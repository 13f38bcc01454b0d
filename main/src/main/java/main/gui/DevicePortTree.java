/*
 * Gives device ports their own PortTree type, adding no members.
 */
package main.gui;

public class DevicePortTree extends PortTree
{
}
