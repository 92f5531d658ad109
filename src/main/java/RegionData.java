/**
 * The tile data of one map region. Tiles are read one at a time by decodeTile, in the order
 * decodeTiles visits them, each as: the base layer value (unsigned short); then for each allocated
 * plane the overlay id (unsigned short), shape (unsigned byte), rotation (unsigned byte) and a
 * decoration count (unsigned byte) followed by that many object ids (unsigned short each).
 */
public abstract class RegionData {
   int startPlane;
   int planeCount;
   int sourceRegionX;
   int sourceRegionY;
   int regionX;
   int regionY;
   short[][][] baseLayer;
   short[][][] overlayIds;
   byte[][][] overlayShapes;
   byte[][][] overlayRotations;
   MapDecoration[][][][] decorations;

   abstract void decodeTiles(ByteReader reader);

   abstract void loadTiles(ByteReader reader);

   abstract void loadTilesChecked(ByteReader reader, byte guard);

   static void decodeTile(RegionData region, int x, int y, ByteReader reader, int guard) {
      region.baseLayer[0][x][y] = (short) reader.readUnsignedShort((byte) 0);
      for (int plane = 0; plane < -287931033 * region.planeCount; ++plane) {
         region.overlayIds[plane][x][y] = (short) reader.readUnsignedShort((byte) 0);
         region.overlayShapes[plane][x][y] = (byte) reader.readUnsignedByte(0);
         region.overlayRotations[plane][x][y] = (byte) reader.readUnsignedByte(0);
         int count = reader.readUnsignedByte(0);
         // A tile without decorations keeps its null entry.
         if (count > 0) {
            MapDecoration[] tileDecorations = new MapDecoration[count];
            for (int i = 0; i < count; ++i) {
               tileDecorations[i] = new MapDecoration(reader.readUnsignedShort((byte) 0));
            }

            region.decorations[plane][x][y] = tileDecorations;
         }
      }

   }
}
