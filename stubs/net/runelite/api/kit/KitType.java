/*
 * Stand-in for the outside kit-type enum, which no registry serves: only the two constants that
 * PlayerOverheadAnchor uses, each index a slot of a player's equipment ids array.
 */
package net.runelite.api.kit;

public enum KitType {
   WEAPON,
   SHIELD;

   public int getIndex() {
      return this.ordinal();
   }
}
