/**
 * One decoration on a region tile.
 */
public class MapDecoration {
   final int objectId;

   MapDecoration(int objectId) {
      this.objectId = objectId;
   }
}
