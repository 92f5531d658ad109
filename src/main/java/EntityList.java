import java.util.ArrayList;
import java.util.List;

/**
 * The entities on one tile, in the order they were added.
 */
public class EntityList {
   final List<SceneEntity> entities = new ArrayList<>();

   void addEntity(SceneEntity entity) {
      this.entities.add(entity);
   }
}
