// Stand-in for the entry stream of the zip library behind the project's archive/ piece
// (the role of POI's ZipArchiveThresholdInputStream): an InputStream over a zip stream or an entry's data.
package archive;

import zip.ArchiveEntry;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unlike POI's ZipArchiveThresholdInputStream, reads pass through with no inflation-ratio or size
 * threshold checks.
 */
public class ZipEntryReader extends FilterInputStream {
  private ArchiveEntry entry;

  public ZipEntryReader(InputStream in) {
    super(in);
  }

  public void setEntry(ArchiveEntry entry) {
    this.entry = entry;
  }

  /** Moves to the next entry of a zip stream; null at its end. */
  public ArchiveEntry nextEntry() throws IOException {
    if (!(in instanceof ZipInputStream)) {
      throw new IllegalStateException("nextEntry() is only allowed for stream based zip processing.");
    }
    ZipEntry next = ((ZipInputStream) in).getNextEntry();
    entry = next == null ? null : new ArchiveEntry(next);
    return entry;
  }
}
