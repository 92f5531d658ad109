/*
 * Checks that an actor's tile and colour are stored as given, and that PlayerOverheadAnchor
 * measures a player's neutral body, caches it per appearance and falls back to the actor's own
 * height.
 */
import static org.junit.jupiter.api.Assertions.*;

import net.runelite.api.kit.KitType;
import org.junit.jupiter.api.Test;

class ActorTest {
   @Test
   void setActorTileStoresTileAndColour() {
      GameActor actor = new GameActor();
      MapRegion.setActorTile(actor, 12, 34, (byte) 1, (byte) 2, (byte) 3, (byte) 4);
      // Tile fields are stored through their multipliers, so each is read back through one before
      // comparing.
      assertEquals(12, actor.tileX * 747089973);
      assertEquals(34, actor.tileY * -2049902241);
      assertArrayEquals(new byte[] {1, 2, 3, 4}, actor.tileColor.bytes);
   }

   @Test
   void overheadHeightMeasuresTheNeutralBody() {
      PlayerAppearance.partModels.put(100, new SceneModel(new float[] {-180F, 20F}));
      PlayerAppearance.partModels.put(200, new SceneModel(new float[] {-500F}));
      GamePlayer player = new GamePlayer();
      player.height = 77;
      player.animationHeightOffset = 5;
      player.appearance = new PlayerAppearance();
      int[] ids = new int[4];
      // Part 200 sits in the weapon slot, which is cleared, so its -500 vertex is ignored; part
      // 100 in slot 2 gives top 180, and the offset 5 makes 185.
      ids[KitType.WEAPON.getIndex()] = 200;
      ids[2] = 100;
      player.appearance.set(ids, -1);
      assertEquals(185, PlayerOverheadAnchor.height(player, (byte) 0));

      // The cached height stands until the appearance changes.
      PlayerAppearance.partModels.put(101, new SceneModel(new float[] {-300F}));
      // Adding a part model leaves the appearance hash alone, so the cached 185 is returned.
      assertEquals(185, PlayerOverheadAnchor.height(player, (byte) 0));
      player.appearance.set(new int[] {0, 0, 101, 0}, -1);
      assertEquals(305, PlayerOverheadAnchor.height(player, (byte) 0));
   }

   @Test
   void overheadHeightFallsBackToTheActorsOwn() {
      GameActor actor = new GameActor();
      actor.height = 77;
      assertEquals(77, PlayerOverheadAnchor.height(actor, (byte) 0));

      PlayerAppearance.partModels.put(102, new SceneModel(new float[] {10F}));
      GamePlayer player = new GamePlayer();
      player.height = 77;
      player.appearance = new PlayerAppearance();
      // Id 999 has no part model, so the models are not ready; id 102 only reaches 10 below
      // ground, so the height is 0 and nothing is cached.
      for (int[] ids : new int[][] {{0, 0, 999, 0}, {0, 0, 102, 0}}) {
         player.appearance.set(ids, -1);
         assertEquals(77, PlayerOverheadAnchor.height(player, (byte) 0));
      }
      PlayerAppearance.partModels.put(103, new SceneModel(new float[] {-50F}));
      // Transformed id 6 keeps 77, although part 103 could be measured.
      player.appearance.set(new int[] {0, 0, 103, 0}, 6);
      assertEquals(77, PlayerOverheadAnchor.height(player, (byte) 0));
   }
}
