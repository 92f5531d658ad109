/**
 * A location placed on a scene tile, its int fields stored through their multipliers.
 */
public class SceneEntity {
   int objectId;
   int rotation;
   int type;
   int startCycle;
   int endCycle;
   int heightOffset;
   boolean flipped;

   void setRotation(int rotation) {
      this.rotation = rotation * -1424591081;
   }

   static void setType(SceneEntity entity, int type, byte guard) {
      entity.type = type;
   }
}
