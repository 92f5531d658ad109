/*
 * Checks the game state chosen by the pending-login flag, and the index lookup through a node's
 * parent.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ClientStateTest {
   @Test
   void gameStateFollowsPendingLogin() {
      client.loginPending = false;
      MapRegion.updateGameState(0);
      assertEquals(40, client.gameState);
      client.loginPending = true;
      MapRegion.updateGameState(0);
      assertEquals(38, client.gameState);
      // The flag is static, so it is reset for other tests.
      client.loginPending = false;
   }

   @Test
   void lookupIndexGivesTheParentsIndex() {
      IndexedNode parent = new IndexedNode();
      parent.index = 9 * -1840546267;
      IndexedNode attached = new IndexedNode();
      attached.parent = parent;
      IndexedNode detached = new IndexedNode();
      // A node whose parent is the head's sentinel counts as not attached.
      detached.parent = NodeIndex.head.sentinel;
      NodeIndex.nodes.put(1, attached);
      NodeIndex.nodes.put(2, detached);
      assertEquals(9, MapRegion.lookupIndex(1, 1491284040));
      for (int key : new int[] {2, 3}) {
         assertEquals(-1, MapRegion.lookupIndex(key, 1491284040));
         // Key 2 is detached and key 3 has no node; with guard 0 the test expects a wrapped
         // exception labelled gb.aq() in place of -1.
         RuntimeException e = assertThrows(RuntimeException.class, () -> MapRegion.lookupIndex(key, 0));
         assertEquals("gb.aq()", e.getMessage());
      }
   }
}
