/**
 * The scene's tile grid over four planes: each tile's entity list, null until its first entity,
 * and the location in effect on it, which SceneUpdater.refreshTile sets.
 */
public class SceneData {
   final EntityList[][][] tileEntities;
   final SceneEntity[][][] currentLocations;

   SceneData(int size) {
      this.tileEntities = new EntityList[4][size][size];
      this.currentLocations = new SceneEntity[4][size][size];
   }
}
