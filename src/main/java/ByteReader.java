/**
 * Reads big-endian values from a byte array, moving on past each one.
 */
public class ByteReader {
   final byte[] data;
   int offset;

   ByteReader(byte[] data) {
      this.data = data;
   }

   int readUnsignedByte(int guard) {
      return this.data[this.offset++] & 255;
   }

   int readUnsignedShort(byte guard) {
      return this.readUnsignedByte(0) << 8 | this.readUnsignedByte(0);
   }
}
