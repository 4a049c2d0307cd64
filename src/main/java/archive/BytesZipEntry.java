/*
 * ArchiveEntry that copies one entry's bytes from a stream into memory when built, so that each
 * openStream call returns a new stream over the same bytes.
 */
package archive;

import zip.ArchiveEntry;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

class BytesZipEntry extends ArchiveEntry {
  private final byte[] data;

  BytesZipEntry(ArchiveEntry entry, InputStream zin) throws IOException {
    super(entry.getName());
    long size = entry.getSize();
    // Sizes below -1, or of Integer.MAX_VALUE and above, cannot be held in an int-sized byte
    // array.
    if (size < -1 || size >= Integer.MAX_VALUE) {
      throw new IOException("ZIP entry size is too large or invalid");
    }
    // A size of -1 means unknown, so the stream is read to its end
    data = size == -1 ? io.StreamUtils.readAll(zin) : io.StreamUtils.readFully(zin, (int) size);
  }

  public InputStream openStream() {
    return new ByteArrayInputStream(data);
  }
}
