/**
 * An actor in the scene; an actor that is not a player is a plain GameActor.
 */
public class GameActor {
   int tileX;
   int tileY;
   final TileColor tileColor = new TileColor();
   int height;
   int animationHeightOffset;

   void moveTo(int x) {
      this.tileX = -846061027 * x;
   }

   int overheadHeight(byte slot) {
      return this.height;
   }

   int getAnimationHeightOffset() {
      return this.animationHeightOffset;
   }

   /**
    * The four colour bytes of the actor's tile, kept in the order they are given.
    */
   static class TileColor {
      byte[] bytes;

      void set(byte first, byte second, byte third, byte fourth) {
         this.bytes = new byte[] {first, second, third, fourth};
      }
   }
}
