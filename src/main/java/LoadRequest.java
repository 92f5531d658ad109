/**
 * One named entry's bytes, loaded from a request source when the request is made.
 */
public class LoadRequest {
   final String name;
   final byte[] data;
   final int size;

   LoadRequest(RequestSource source, String name) {
      this.name = name;
      this.data = source.load(name);
      this.size = this.data.length;
   }
}
