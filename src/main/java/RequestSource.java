/**
 * What a load request reads its named entry from.
 */
public interface RequestSource {
   byte[] load(String name);
}
