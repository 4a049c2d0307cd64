// Stand-in for the stream helpers the project's archive/ piece uses (the role of POI's IOUtils.toByteArray).
package io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
  private StreamUtils() {
  }

  public static byte[] readAll(InputStream in) throws IOException {
    return in.readAllBytes();
  }

  public static byte[] readFully(InputStream in, int length) throws IOException {
    byte[] data = in.readNBytes(length);
    if (data.length < length) {
      throw new EOFException("Unexpected end of stream: " + data.length + " of " + length + " bytes");
    }
    return data;
  }
}
