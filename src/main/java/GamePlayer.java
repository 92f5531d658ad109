/**
 * A player, drawn from its appearance.
 */
public class GamePlayer extends GameActor {
   PlayerAppearance appearance;

   PlayerAppearance appearance() {
      return this.appearance;
   }
}
