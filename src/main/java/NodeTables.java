import java.util.Map;

/**
 * Lookups in node tables.
 */
public final class NodeTables {
   static Object find(Map<Integer, ?> table, int key) {
      return table.get(key);
   }
}
