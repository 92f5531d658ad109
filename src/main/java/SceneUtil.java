/*
 * Holds a modulus and public exponent for big-integer key arithmetic, plus word and hash bit
 * sizes. addLocation builds a scene entity for one tile and stores each field through a fixed
 * multiplier. It appends the entity to that tile's list, creating the list on first use, and then
 * refreshes the tile. The class is used only through its statics, since its constructor always
 * throws.
 */
import java.math.BigInteger;

public class SceneUtil {
   static final int HASH_BITS = 160;
   static final int WORD_BITS = 32;
   /**
    * 2^5 = 32, so shifting a bit index right by WORD_SHIFT gives its WORD_BITS word; HASH_BITS of
    * 160 fills exactly 5 such words.
    */
   static final int WORD_SHIFT = 5;
   static final BigInteger modulus = new BigInteger(
      "cccfa60d70585337a6b6e82f6d53c53f5069f588ed4cddb09236372d550601e71d74d6a33cf91dbc93990b2b0eff88d6241ae0dee2ad7a406ece90dfc24371ee855bbc5e2b4a06b8148f1b94e1babb09ff904ca470ed8fe92d163df49e0aad0301c00d0a95b2909642685bf38d5d39cc0ac9f12d4436aa65a26b2b2e427c8be1173d80f6d80304c7f68108469b1cd8fe744a32a414c77f8fce90195b128b7b14bb51b5b8b0567169d80b4a2521db6b77db61a4d44e3434fb579cbea88e5cc816e2fcd6958947a4aa358ebbc942b422c671e936b8ba57c2a6e84b976694625206e2d7c8318328c81fc8eab8579d62c08fea6de148d0576a44ce8c13e78bac8305",
      16
   );
   /**
    * Hex 10001 is 65537.
    */
   static final BigInteger publicExponent = new BigInteger("10001", 16);
   public static final int NONE = 0;
   public static final int DEFAULT_KEY = 42;

   static void addLocation(SceneData scene, int plane, int x, int y, int objectId, int rotation, int type, int startDelay, int endDelay, int heightOffset, boolean flipped, int guard) {
      try {
         // Stored field values are multiplied by encoding constants.
         SceneEntity entity = new SceneEntity();
         entity.objectId = 905647055 * objectId;
         int encodedRotation = rotation * -1424591081;
         entity.setRotation(encodedRotation * -996396889);
         entity.rotation = encodedRotation;
         SceneEntity.setType(entity, type, (byte)-47);
         // The start and end cycles are the current client.gameCycle, read through its own
         // multiplier, plus the given delays, so both are absolute cycles and not relative
         // offsets.
         entity.startCycle = 621323503 * (client.gameCycle * 1816811717 + startDelay);
         entity.endCycle = (1816811717 * client.gameCycle + endDelay) * -828366929;
         entity.heightOffset = heightOffset * 982961067;
         entity.flipped = flipped;
         // Tiles hold null until their first entity, so the list is created lazily here.
         if (null == scene.tileEntities[plane][x][y]) {
            if (guard == 2047127069) {
               throw new IllegalStateException();
            }

            scene.tileEntities[plane][x][y] = new EntityList();
         }

         scene.tileEntities[plane][x][y].addEntity(entity);
         // The refresh runs only after the entity is in the list, so it sees the new entry.
         SceneUpdater.refreshTile(scene, plane, x, y, (byte)0);
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown wrapped and tagged with this method's label.
         throw ClientRuntime.wrapException(e, "bo.db(" + ')');
      }
   }

   SceneUtil() throws Throwable {
      throw new Error();
   }
}
