import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The program's request source: each named entry is the file of that name.
 */
public class CacheStore implements RequestSource {
   @Override
   public byte[] load(String name) {
      try {
         return Files.readAllBytes(Path.of(name));
      } catch (IOException e) {
         // Unchecked, since addLoadRequest declares no checked exception.
         throw new UncheckedIOException(e);
      }
   }
}
