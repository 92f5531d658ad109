/**
 * Holds one map region's tile data, keyed only by its regionX and regionY. The header readers
 * check a leading type byte against the REGION section id, then read the start plane, plane count,
 * source region and region coordinates. The tile loaders allocate per-plane 64 by 64 arrays for at
 * most four planes and fill them through RegionData.decodeTile, one tile at a time. Because equals
 * and hashCode depend only on the two region coordinates, regions work as map or set keys. Static
 * helpers also set client state, place an actor on a tile, queue load requests and look up node
 * indexes.
 */
public class MapRegion extends RegionData {
   public static CacheStore sharedCache;
   public static final int REGION_FORMAT = 1011;

   @Override
   public boolean equals(Object other) {
      try {
         if (!(other instanceof MapRegion)) {
            return false;
         } else {
            MapRegion region = (MapRegion) other;
            // Both sides use the same multiplier, so this compares the stored coordinates
            // directly; start plane, plane count and source coordinates are ignored, so regions
            // loaded from different sources at one position are equal.
            return -746956159 * this.regionX == -746956159 * region.regionX && this.regionY * 72014201 == 72014201 * region.regionY;
         }
      } catch (RuntimeException e) {
         throw ClientRuntime.wrapException(e, "gb.equals(" + ')');
      }
   }

   @Override
   void decodeTiles(ByteReader reader) {
      // The plane count is read through its multiplier, capped at 4 and written back; a header
      // count of 6 gives 4 allocated planes, and every array below is sized from this capped
      // value.
      this.planeCount = Math.min(-287931033 * this.planeCount, 4) * 1088276055;
      // The base layer always has a single plane, whatever the plane count.
      this.baseLayer = new short[1][64][64];
      this.overlayIds = new short[this.planeCount * -287931033][64][64];
      this.overlayShapes = new byte[-287931033 * this.planeCount][64][64];
      this.overlayRotations = new byte[-287931033 * this.planeCount][64][64];
      // The innermost decoration arrays stay null here and are filled per tile by the decoder.
      this.decorations = new MapDecoration[-287931033 * this.planeCount][64][64][];

      // The reader is sequential, so this x-outer, y-inner order fixes which bytes belong to which
      // tile; swapping the loops would transpose the region.
      for (int x = 0; x < 64; ++x) {
         for (int y = 0; y < 64; ++y) {
            RegionData.decodeTile(this, x, y, reader, -1458524364);
         }
      }

   }

   void readHeader(ByteReader reader) {
      // A wrong type byte throws before any field is written, so the region keeps its previous
      // header.
      if (reader.readUnsignedByte(1063066875) != -1572301135 * SectionTypes.REGION.id) {
         throw new IllegalStateException("");
      } else {
         // After the type byte come two unsigned bytes and four unsigned shorts, 11 bytes in all,
         // read in this fixed order.
         this.startPlane = reader.readUnsignedByte(-254002489) * -1918659747;
         this.planeCount = reader.readUnsignedByte(2087218535) * 1088276055;
         this.sourceRegionX = reader.readUnsignedShort((byte) 31) * -1279425365;
         this.sourceRegionY = reader.readUnsignedShort((byte) 90) * 650792399;
         this.regionX = reader.readUnsignedShort((byte) 126) * -1125915263;
         this.regionY = reader.readUnsignedShort((byte) 75) * -1484439351;
      }
   }

   void readHeaderChecked(ByteReader reader, int guard) {
      try {
         if (reader.readUnsignedByte(-256590206) != -1572301135 * SectionTypes.REGION.id) {
            // The guard only chooses which IllegalStateException is thrown; either one is then
            // wrapped by the catch below.
            if (guard >= 1167881836) {
               throw new IllegalStateException();
            }

            throw new IllegalStateException("");
         }

         this.startPlane = reader.readUnsignedByte(-883700933) * -1918659747;
         this.planeCount = reader.readUnsignedByte(1034190532) * 1088276055;
         this.sourceRegionX = reader.readUnsignedShort((byte) 82) * -1279425365;
         this.sourceRegionY = reader.readUnsignedShort((byte) 58) * 650792399;
         this.regionX = reader.readUnsignedShort((byte) 78) * -1125915263;
         this.regionY = reader.readUnsignedShort((byte) 16) * -1484439351;
      } catch (RuntimeException e) {
         throw ClientRuntime.wrapException(e, "gb.ao(" + ')');
      }
   }

   static void updateGameState(int guard) {
      try {
         if (client.loginPending) {
            // With a login pending, a guard at or above this value returns without changing state;
            // otherwise the state becomes 38. With no login pending, the state always becomes 40.
            if (guard >= 1744313310) {
               return;
            }

            ClientRuntime.setGameState(38, -2116014691);
         } else {
            ClientRuntime.setGameState(40, -2088773628);
         }

      } catch (RuntimeException e) {
         throw ClientRuntime.wrapException(e, "gb.an(" + ')');
      }
   }

   /**
    * Applies the same test as equals but skips the exception wrapping.
    */
   public boolean keyEquals(Object other) {
      if (!(other instanceof MapRegion)) {
         return false;
      } else {
         MapRegion region = (MapRegion) other;
         return -746956159 * this.regionX == -746956159 * region.regionX && this.regionY * 72014201 == 72014201 * region.regionY;
      }
   }

   public boolean matchesRegion(Object other) {
      if (!(other instanceof MapRegion)) {
         return false;
      } else {
         MapRegion region = (MapRegion) other;
         return -746956159 * this.regionX == -746956159 * region.regionX && this.regionY * 72014201 == 72014201 * region.regionY;
      }
   }

   public static void setActorTile(GameActor actor, int tileX, int tileY, byte first, byte second, byte third, byte fourth) {
      if (actor == null) {
         actor.moveTo(tileX);
      }

      // Both coordinates are stored through their multipliers, and the four bytes are passed in
      // order to the actor's tile colour.
      actor.tileX = -846061027 * tileX;
      actor.tileY = tileY * -386293089;
      actor.tileColor.set(first, second, third, fourth);
   }

   public int packedKey() {
      // The multiplication binds before the shift and the OR comes last, so regionX 50 and regionY
      // 60 give 50 | 15360 = 15410; keys stay distinct only while regionX fits in 8 bits.
      return this.regionX * -746956159 | this.regionY * 72014201 << 8;
   }

   void readHeaderLegacy(ByteReader reader) {
      // The layout and checks are the same as in readHeader.
      if (reader.readUnsignedByte(718360049) != -1572301135 * SectionTypes.REGION.id) {
         throw new IllegalStateException("");
      } else {
         this.startPlane = reader.readUnsignedByte(-714303811) * -1918659747;
         this.planeCount = reader.readUnsignedByte(-61786386) * 1088276055;
         this.sourceRegionX = reader.readUnsignedShort((byte) 48) * -1279425365;
         this.sourceRegionY = reader.readUnsignedShort((byte) 105) * 650792399;
         this.regionX = reader.readUnsignedShort((byte) 41) * -1125915263;
         this.regionY = reader.readUnsignedShort((byte) 11) * -1484439351;
      }
   }

   void readHeaderExt(ByteReader reader) {
      // The layout and checks are the same as in readHeader.
      if (reader.readUnsignedByte(593324956) != -1572301135 * SectionTypes.REGION.id) {
         throw new IllegalStateException("");
      } else {
         this.startPlane = reader.readUnsignedByte(715672803) * -1918659747;
         this.planeCount = reader.readUnsignedByte(1365494365) * 1088276055;
         this.sourceRegionX = reader.readUnsignedShort((byte) 5) * -1279425365;
         this.sourceRegionY = reader.readUnsignedShort((byte) 110) * 650792399;
         this.regionX = reader.readUnsignedShort((byte) 12) * -1125915263;
         this.regionY = reader.readUnsignedShort((byte) 8) * -1484439351;
      }
   }

   MapRegion() {
   }

   public static void readHeaderInto(MapRegion region, ByteReader reader) {
      if (region == null) {
         region.readHeader(reader);
      } else {
         // For a non-null region, this repeats readHeader's check and reads directly on that
         // region's fields.
         if (reader.readUnsignedByte(603256873) != -1572301135 * SectionTypes.REGION.id) {
            throw new IllegalStateException("");
         }

         region.startPlane = reader.readUnsignedByte(-330665879) * -1918659747;
         region.planeCount = reader.readUnsignedByte(-1018541482) * 1088276055;
         region.sourceRegionX = reader.readUnsignedShort((byte) 27) * -1279425365;
         region.sourceRegionY = reader.readUnsignedShort((byte) 51) * 650792399;
         region.regionX = reader.readUnsignedShort((byte) 62) * -1125915263;
         region.regionY = reader.readUnsignedShort((byte) 39) * -1484439351;
      }
   }

   @Override
   public int hashCode() {
      try {
         // Matches packedKey and uses only the fields equals compares, so equal regions always
         // share a hash code.
         return this.regionX * -746956159 | this.regionY * 72014201 << 8;
      } catch (RuntimeException e) {
         throw ClientRuntime.wrapException(e, "gb.hashCode(" + ')');
      }
   }

   @Override
   void loadTiles(ByteReader reader) {
      this.planeCount = Math.min(-287931033 * this.planeCount, 4) * 1088276055;
      this.baseLayer = new short[1][64][64];
      this.overlayIds = new short[this.planeCount * -287931033][64][64];
      this.overlayShapes = new byte[-287931033 * this.planeCount][64][64];
      this.overlayRotations = new byte[-287931033 * this.planeCount][64][64];
      this.decorations = new MapDecoration[-287931033 * this.planeCount][64][64][];

      for (int x = 0; x < 64; ++x) {
         for (int y = 0; y < 64; ++y) {
            RegionData.decodeTile(this, x, y, reader, -1458524364);
         }
      }

   }

   @Override
   void loadTilesChecked(ByteReader reader, byte guard) {
      try {
         this.planeCount = Math.min(-287931033 * this.planeCount, 4) * 1088276055;
         this.baseLayer = new short[1][64][64];
         this.overlayIds = new short[this.planeCount * -287931033][64][64];
         this.overlayShapes = new byte[-287931033 * this.planeCount][64][64];
         this.overlayRotations = new byte[-287931033 * this.planeCount][64][64];
         this.decorations = new MapDecoration[-287931033 * this.planeCount][64][64][];

         for (int x = 0; x < 64; ++x) {
            for (int y = 0; y < 64; ++y) {
               // A guard of 2 or more throws on the first tile, after all arrays have already been
               // replaced, so the region is left with empty tile data.
               if (guard >= 2) {
                  throw new IllegalStateException();
               }

               RegionData.decodeTile(this, x, y, reader, -1458524364);
            }
         }

      } catch (RuntimeException e) {
         throw ClientRuntime.wrapException(e, "gb.al(" + ')');
      }
   }

   static void addLoadRequest(RequestSource source, String name, int guard) {
      try {
         LoadRequest request = new LoadRequest(source, name);
         client.loadRequests.add(request);
         // The running pendingLoadSize grows by each queued request's size, stored through its
         // multiplier.
         client.pendingLoadSize += request.size * 587243745;
      } catch (RuntimeException e) {
         throw ClientRuntime.wrapException(e, "gb.ak(" + ')');
      }
   }

   static int lookupIndex(int key, int guard) {
      try {
         // Returns -1 when the key has no node, or when the node's parent is the head's sentinel,
         // meaning it is not attached; otherwise it returns the parent's index. Any guard other
         // than 1491284040 turns both -1 cases into an exception.
         IndexedNode node = (IndexedNode) NodeTables.find(NodeIndex.nodes, key);
         if (node == null) {
            if (guard != 1491284040) {
               throw new IllegalStateException();
            }

            return -1;
         } else if (NodeIndex.head.sentinel == node.parent) {
            if (guard != 1491284040) {
               throw new IllegalStateException();
            }

            return -1;
         } else {
            return node.parent.index * -1555141203;
         }
      } catch (RuntimeException e) {
         throw ClientRuntime.wrapException(e, "gb.aq(" + ')');
      }
   }
}
