/**
 * A node with a parent and an index, the index stored through its multiplier.
 */
public class IndexedNode {
   IndexedNode parent;
   int index;
}
