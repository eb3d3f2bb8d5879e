package bytes;

// The byte array pool the image header code reads with.
public class BytePool extends support.BytePool {
}
