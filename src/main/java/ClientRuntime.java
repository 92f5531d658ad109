/**
 * Client-wide helpers: the exception every method throws when it fails, and the game state.
 */
public final class ClientRuntime {
   static RuntimeException wrapException(Throwable e, String label) {
      // The label names the failing method; the cause keeps what went wrong.
      return new RuntimeException(label, e);
   }

   static void setGameState(int state, int guard) {
      client.gameState = state;
   }
}
