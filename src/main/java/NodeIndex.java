import java.util.HashMap;
import java.util.Map;

/**
 * The node index: its nodes by key, and the list head whose sentinel is the parent of every node
 * that is not attached.
 */
public class NodeIndex {
   static final Map<Integer, IndexedNode> nodes = new HashMap<>();
   static final NodeIndex head = new NodeIndex();
   final IndexedNode sentinel = new IndexedNode();
}
