/*
 * Four payload-type choices pair a display label with a long code, and payloadTypes keeps them in
 * code order, so index i holds code i + 2.
 */
package main.global;

import main.gui.ItemObject;

public class PacketDefItemObjects
{
   public static final ItemObject typeInc = new ItemObject("Incrementing Value", 2L);
   public static final ItemObject typeRepeat = new ItemObject("Repeating Pattern", 3L);
   public static final ItemObject typeRandom = new ItemObject("Random", 4L);
   public static final ItemObject typeUser = new ItemObject("User Specific", 5L);
   public static final ItemObject [] payloadTypes = { typeInc, typeRepeat, typeRandom, typeUser };

}
