/*
 * ZipSource backed by a ZipArchive that stays open and is read on demand. Closing drops the
 * archive reference, after which entries and getInputStream throw IllegalStateException.
 */
package archive;

import zip.ArchiveEntry;
import zip.ZipArchive;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipException;

public class ZipFileSource implements ZipSource {
  private ZipArchive zipFile;

  public ZipFileSource(ZipArchive zipFile) {
    this.zipFile = zipFile;
  }

  @Override
  public Enumeration<? extends ArchiveEntry> entries() {
    if (zipFile == null) {
      throw new IllegalStateException("Zip File is closed");
    }
    return zipFile.entries();
  }

  @Override
  public InputStream getInputStream(ArchiveEntry entry) throws ZipException {
    if (zipFile == null) {
      throw new IllegalStateException("Zip File is closed");
    }
    return zipFile.getInputStream(entry);
  }

  @Override
  public void close() throws IOException {
    if (zipFile != null) {
      zipFile.close();
    }
    // The field is cleared whether or not it was set, so a second close does nothing.
    zipFile = null;
  }

  @Override
  public ArchiveEntry getEntry(String filename) {
    // Backslashes become slashes before the exact lookup, so "dir\a.txt" is looked up as
    // "dir/a.txt".
    filename = filename.replace('\\', '/');

    // Try default by name
    ArchiveEntry entry = zipFile.getEntry(filename);
    if (entry != null) {
      return entry;
    }
    // Fall back to a case-insensitive match
    for (ArchiveEntry candidate : collections.IterationUtils.toIterable(collections.IterationUtils.toIterator(zipFile.entries()))) {
      // Candidate names are normalised the same way, so an archive name "Dir\A.TXT" matches a
      // request for "dir/a.txt".
      String candidateName = candidate.getName().replace('\\', '/');
      if (filename.equalsIgnoreCase(candidateName)) {
        return candidate;
      }
    }
    return null;
  }
}
