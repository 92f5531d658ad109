import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The client's state, and the start: it queues one load request per region file named on the
 * command line, then reads a map region from each queued request.
 */
public class client {
   static final Queue<LoadRequest> loadRequests = new ArrayDeque<>();
   static int pendingLoadSize;
   static int gameState;
   static boolean loginPending;
   static int gameCycle;

   public static void main(String[] args) {
      MapRegion.sharedCache = new CacheStore();
      for (String name : args) {
         try {
            MapRegion.addLoadRequest(MapRegion.sharedCache, name, 0);
         } catch (RuntimeException e) {
            // A file that cannot be read is reported, and the others still load.
            System.out.println(name + ": not loaded (" + e.getCause() + ")");
         }
      }

      System.out.println(loadRequests.size() + " requests queued, pending size " + pendingLoadSize * -637754591);
      for (LoadRequest request : loadRequests) {
         MapRegion region = new MapRegion();
         try {
            ByteReader reader = new ByteReader(request.data);
            region.readHeader(reader);
            region.decodeTiles(reader);
         } catch (RuntimeException e) {
            System.out.println(request.name + ": not read as a region (" + e + ")");
            continue;
         }

         int overlays = 0;
         for (int x = 0; x < 64; ++x) {
            for (int y = 0; y < 64; ++y) {
               for (short[][] plane : region.overlayIds) {
                  if (plane[x][y] != 0) {
                     ++overlays;
                     break;
                  }
               }
            }
         }

         System.out.println(request.name + ": region " + region.regionX * -746956159 + "," + region.regionY * 72014201
            + " from " + region.sourceRegionX * -761113085 + "," + region.sourceRegionY * -71984849
            + ", start plane " + region.startPlane * -2042865419 + ", " + region.planeCount * -287931033
            + " planes, " + overlays + " tiles with an overlay");
      }

   }
}
