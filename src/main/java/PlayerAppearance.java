import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A player's equipment ids and transformed NPC id (-1 when not shown as an NPC). The hash follows
 * both, so a changed appearance is measured again.
 */
public class PlayerAppearance {
   // The part models the client has loaded, by id; whoever loads a model adds it here.
   static final Map<Integer, SceneModel> partModels = new HashMap<>();
   int[] equipmentIds;
   int transformedNpcId = -1;
   long hash;

   void set(int[] equipmentIds, int transformedNpcId) {
      this.equipmentIds = equipmentIds;
      this.transformedNpcId = transformedNpcId;
      this.hash = 31L * Arrays.hashCode(equipmentIds) + transformedNpcId;
   }

   int[] getEquipmentIds() {
      return this.equipmentIds;
   }

   int getTransformedNpcId() {
      return this.transformedNpcId;
   }

   boolean modelsReady(int[] ids, byte guard) {
      for (int id : ids) {
         if (id != 0 && !partModels.containsKey(id)) {
            return false;
         }
      }

      return true;
   }

   SceneModel buildModel(int[] ids, byte guard) {
      // Merging keeps every part's vertices, in the order of the ids.
      float[] verticesY = new float[0];
      for (int id : ids) {
         if (id != 0) {
            float[] part = partModels.get(id).verticesY;
            int count = verticesY.length;
            verticesY = Arrays.copyOf(verticesY, count + part.length);
            System.arraycopy(part, 0, verticesY, count, part.length);
         }
      }

      return new SceneModel(verticesY);
   }
}
