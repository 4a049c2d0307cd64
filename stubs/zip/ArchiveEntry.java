// Stand-in for the zip entry type of the zip library behind the project's archive/ piece
// (the role of commons-compress' ZipArchiveEntry); it is a java.util.zip.ZipEntry.
package zip;

import java.util.zip.ZipEntry;

public class ArchiveEntry extends ZipEntry {
  public ArchiveEntry(String name) {
    super(name);
  }

  /**
   * Unlike commons-compress' ZipArchiveEntry, this copy parses none of the entry's extra fields
   * and never throws ZipException.
   */
  public ArchiveEntry(ZipEntry entry) {
    super(entry);
  }
}
