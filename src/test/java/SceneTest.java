/*
 * Checks that addLocation appends a location to its tile's list and refreshes which location is in
 * effect there.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SceneTest {
   @Test
   void addLocationAppendsAndRefreshesTheTile() {
      // The cycle is set through its multiplier; the new location starts at it, 100, and ends 50
      // later, at 150.
      client.gameCycle = 100 * -1390451187;
      SceneData scene = new SceneData(8);
      SceneUtil.addLocation(scene, 1, 2, 3, 500, 2, 10, 0, 50, 12, true, 0);
      SceneEntity first = scene.tileEntities[1][2][3].entities.get(0);
      assertEquals(500, first.objectId * -1654582481);
      assertEquals(2, first.rotation * -996396889);
      assertEquals(10, first.type);
      assertEquals(100, first.startCycle * -456979953);
      assertEquals(150, first.endCycle * -134572209);
      assertEquals(12, first.heightOffset * 2056115971);
      assertTrue(first.flipped);
      assertSame(first, scene.currentLocations[1][2][3]);

      // A location that starts later comes second in the list but is not yet in effect.
      SceneUtil.addLocation(scene, 1, 2, 3, 501, 0, 10, 5, 50, 0, false, 0);
      assertEquals(501, scene.tileEntities[1][2][3].entities.get(1).objectId * -1654582481);
      assertSame(first, scene.currentLocations[1][2][3]);

      // x 8 is outside an 8-tile grid, so the call fails with an exception labelled bo.db().
      RuntimeException e = assertThrows(RuntimeException.class,
         () -> SceneUtil.addLocation(scene, 0, 8, 0, 500, 0, 10, 0, 50, 0, false, 0));
      assertEquals("bo.db()", e.getMessage());
   }
}
