/**
 * Keeps each tile's current location in step with its entity list.
 */
public final class SceneUpdater {
   static void refreshTile(SceneData scene, int plane, int x, int y, byte guard) {
      // The latest entity whose start cycle has come and whose end cycle has not passed wins.
      int cycle = client.gameCycle * 1816811717;
      SceneEntity current = null;
      for (SceneEntity entity : scene.tileEntities[plane][x][y].entities) {
         if (entity.startCycle * -456979953 <= cycle && entity.endCycle * -134572209 >= cycle) {
            current = entity;
         }
      }

      scene.currentLocations[plane][x][y] = current;
   }
}
