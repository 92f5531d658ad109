/*
 * Builds region files in memory and checks that every header reader gives the same fields, that
 * tiles land where written, and that regions compare by position. It also checks that load
 * requests and the start queue, size and print each file. A wrong section type leaves an
 * already-read header in place.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MapRegionTest {
   @TempDir
   Path dir;

   @BeforeEach
   void clearRequests() {
      // The queue and pending size are static, so each test starts empty and the 345 total below
      // counts only its own files.
      client.loadRequests.clear();
      client.pendingLoadSize = 0;
   }

   // A region file: the header, then each tile's base x * 64 + y and, on each plane, overlay
   // plane * 4096 + x * 64 + y, shape x, rotation y, and decorations 7 and 8 on tile (1, 2) only.
   static byte[] region(int type, int planes, int sourceX, int regionX) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      // Type byte, start plane 1 and the plane count, then source x, source y 8, region x and
      // region y 60 as shorts.
      out.write(new byte[] {(byte) type, 1, (byte) planes});
      for (int value : new int[] {sourceX, 8, regionX, 60}) {
         out.writeShort(value);
      }
      for (int x = 0; x < 64; ++x) {
         for (int y = 0; y < 64; ++y) {
            out.writeShort(x * 64 + y);
            // At most four planes are written per tile, matching the plane count the decode test
            // expects.
            for (int plane = 0; plane < Math.min(planes, 4); ++plane) {
               // The largest overlay, 3 * 4096 + 63 * 64 + 63 = 16383, still fits a positive
               // short.
               out.writeShort(plane * 4096 + x * 64 + y);
               out.write(new byte[] {(byte) x, (byte) y});
               if (x == 1 && y == 2 && plane == 0) {
                  out.write(2);
                  out.writeShort(7);
                  out.writeShort(8);
               } else {
                  // A zero count, which leaves the tile's decoration entry null.
                  out.write(0);
               }
            }
         }
      }
      return bytes.toByteArray();
   }

   /**
    * Reads each field back through its multiplier, in header order.
    */
   static int[] header(MapRegion region) {
      return new int[] {region.startPlane * -2042865419, region.planeCount * -287931033, region.sourceRegionX * -761113085,
         region.sourceRegionY * -71984849, region.regionX * -746956159, region.regionY * 72014201};
   }

   @Test
   void headerReadersAgreeAndWrongTypeKeepsHeader() throws IOException {
      byte[] data = region(1, 2, 7, 50);
      MapRegion[] regions = {new MapRegion(), new MapRegion(), new MapRegion(), new MapRegion(), new MapRegion()};
      regions[0].readHeader(new ByteReader(data));
      regions[1].readHeaderChecked(new ByteReader(data), 0);
      regions[2].readHeaderLegacy(new ByteReader(data));
      MapRegion.readHeaderInto(regions[3], new ByteReader(data));
      regions[4].readHeaderExt(new ByteReader(data));
      for (MapRegion region : regions) {
         // region(1, 2, 7, 50) gives start plane 1, 2 planes, source 7,8 and region 50,60.
         assertArrayEquals(new int[] {1, 2, 7, 8, 50, 60}, header(region));
      }

      byte[] wrong = region(2, 3, 9, 51);
      // Type 2 is not a region section: readHeader throws IllegalStateException, and the checked
      // reader wraps it labelled gb.ao().
      assertThrows(IllegalStateException.class, () -> regions[0].readHeader(new ByteReader(wrong)));
      RuntimeException e = assertThrows(RuntimeException.class, () -> regions[1].readHeaderChecked(new ByteReader(wrong), 0));
      assertEquals("gb.ao()", e.getMessage());
      // The failed reads leave the fields from the first read unchanged.
      assertArrayEquals(new int[] {1, 2, 7, 8, 50, 60}, header(regions[0]));
      assertArrayEquals(new int[] {1, 2, 7, 8, 50, 60}, header(regions[1]));
   }

   @Test
   void tilesLandAtTheirPositionOnAtMostFourPlanes() throws IOException {
      MapRegion region = new MapRegion();
      // Six planes are asked for, but only four are written and counted.
      ByteReader reader = new ByteReader(region(1, 6, 7, 50));
      region.readHeader(reader);
      region.decodeTiles(reader);
      assertEquals(4, region.planeCount * -287931033);
      assertEquals(4, region.overlayIds.length);
      // Tile (1, 2) has base 1 * 64 + 2 = 66.
      assertEquals(1 * 64 + 2, region.baseLayer[0][1][2]);
      assertEquals(3 * 4096 + 5 * 64 + 6, region.overlayIds[3][5][6]);
      assertEquals(5, region.overlayShapes[3][5][6]);
      assertEquals(6, region.overlayRotations[3][5][6]);
      assertEquals(8, region.decorations[0][1][2][1].objectId);
      // Tile (2, 1) had a zero count, so its entry stays null.
      assertNull(region.decorations[0][2][1]);
      // The offset at the data's end shows every byte was consumed.
      assertEquals(reader.data.length, reader.offset);

      MapRegion loaded = new MapRegion();
      ByteReader again = new ByteReader(reader.data);
      loaded.readHeader(again);
      // loadTiles over the same bytes must give the same overlays and consume as many bytes.
      loaded.loadTiles(again);
      assertArrayEquals(region.overlayIds, loaded.overlayIds);
      assertEquals(reader.data.length, again.offset);
   }

   @Test
   void regionsAtOnePositionAreEqual() throws IOException {
      MapRegion first = new MapRegion();
      MapRegion second = new MapRegion();
      MapRegion other = new MapRegion();
      first.readHeader(new ByteReader(region(1, 1, 7, 50)));
      second.readHeader(new ByteReader(region(1, 3, 9, 50)));
      other.readHeader(new ByteReader(region(1, 1, 7, 51)));
      // Equal despite different plane counts and source x; other differs only in region x and is
      // not equal.
      assertEquals(first, second);
      assertEquals(first.hashCode(), second.hashCode());
      assertNotEquals(first, other);
      assertTrue(first.matchesRegion(second));
      assertFalse(first.matchesRegion(other));
   }

   @Test
   void loadRequestsAreQueuedWithTheirSizes() throws IOException {
      Path first = Files.write(this.dir.resolve("a"), new byte[300]);
      Path second = Files.write(this.dir.resolve("b"), new byte[45]);
      MapRegion.addLoadRequest(new CacheStore(), first.toString(), 0);
      MapRegion.addLoadRequest(new CacheStore(), second.toString(), 0);
      assertEquals(2, client.loadRequests.size());
      // Files of 300 and 45 bytes add up to 345, read through the size's multiplier.
      assertEquals(345, client.pendingLoadSize * -637754591);

      RuntimeException e = assertThrows(RuntimeException.class,
         () -> MapRegion.addLoadRequest(new CacheStore(), this.dir.resolve("missing").toString(), 0));
      // A missing file's UncheckedIOException comes wrapped, labelled gb.ak().
      assertEquals("gb.ak()", e.getMessage());
      assertInstanceOf(UncheckedIOException.class, e.getCause());
   }

   @Test
   void startPrintsEachLoadedRegion() throws IOException {
      String a = Files.write(this.dir.resolve("a.rgn"), region(1, 2, 7, 50)).toString();
      String b = Files.write(this.dir.resolve("b.rgn"), region(1, 1, 9, 51)).toString();
      String c = Files.write(this.dir.resolve("c.rgn"), region(2, 1, 9, 52)).toString();
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      PrintStream out = System.out;
      // Output is captured and restored in finally, so later tests print normally.
      System.setOut(new PrintStream(printed, true));
      try {
         client.main(new String[] {a, b, c});
      } finally {
         System.setOut(out);
      }

      String text = printed.toString();
      // File c is readable, so it is queued and counted, though its type 2 later fails.
      assertTrue(text.contains("3 requests queued, pending size " + (Files.size(Path.of(a)) + Files.size(Path.of(b)) + Files.size(Path.of(c)))));
      // With two planes every tile's plane-1 overlay is at least 4096, so all 4096 tiles count; b
      // has one plane and tile (0, 0) has overlay 0, leaving 4095.
      assertTrue(text.contains(a + ": region 50,60 from 7,8, start plane 1, 2 planes, 4096 tiles with an overlay"));
      assertTrue(text.contains(b + ": region 51,60 from 9,8, start plane 1, 1 planes, 4095 tiles with an overlay"));
      assertTrue(text.contains(c + ": not read as a region"));
   }

   @Test
   void checkedLoadWithGuardTwoThrows() throws IOException {
      MapRegion region = new MapRegion();
      ByteReader reader = new ByteReader(region(1, 1, 7, 50));
      region.readHeader(reader);
      // With guard 2 the checked load throws a wrapped IllegalStateException labelled gb.al().
      RuntimeException e = assertThrows(RuntimeException.class, () -> region.loadTilesChecked(reader, (byte) 2));
      assertEquals("gb.al()", e.getMessage());
      assertInstanceOf(IllegalStateException.class, e.getCause());
   }
}
