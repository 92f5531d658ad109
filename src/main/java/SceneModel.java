/**
 * A model's vertex heights; y points downward, so a vertex above ground has a negative y.
 */
public class SceneModel {
   final float[] verticesY;

   SceneModel(float[] verticesY) {
      this.verticesY = verticesY;
   }

   float[] getVerticesY() {
      return this.verticesY;
   }

   int getVerticesCount() {
      return this.verticesY.length;
   }
}
