/*
 * ZipSource that reads every entry from a ZipEntryReader into memory up front, keyed by name, and
 * then serves lookups and streams from those bytes. The constructor consumes and closes the
 * reader, so nothing reads from it afterwards.
 */
package archive;

import zip.ArchiveEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class MemoryZipSource implements ZipSource {
  private final Map<String, BytesZipEntry> entriesByName = new HashMap<>();

  public MemoryZipSource(ZipEntryReader reader) throws IOException {
    // The loop ends when nextEntry returns null. Each BytesZipEntry drains the current entry's
    // bytes before the next call advances the reader.
    while (true) {
      ArchiveEntry entry = reader.nextEntry();
      if (entry == null) {
        break;
      }
      BytesZipEntry bytesEntry = new BytesZipEntry(entry, reader);
      // A later entry with a duplicate name replaces the earlier one.
      entriesByName.put(entry.getName(), bytesEntry);
    }
    reader.close();
  }

  @Override
  public Enumeration<? extends ArchiveEntry> entries() {
    return collections.IterationUtils.toEnumeration(entriesByName.values().iterator());
  }

  @Override
  public InputStream getInputStream(ArchiveEntry entry) {
    // Only entries that came from this source can be passed; any other kind fails the cast.
    return ((BytesZipEntry) entry).openStream();
  }

  @Override
  public void close() {
    entriesByName.clear();
  }

  @Override
  public ArchiveEntry getEntry(String filename) {
    filename = filename.replace('\\', '/');
    ArchiveEntry entry = entriesByName.get(filename);
    if (entry != null) {
      return entry;
    }
    // Fall back to a case-insensitive match
    for (Map.Entry<String, BytesZipEntry> e : entriesByName.entrySet()) {
      if (filename.equalsIgnoreCase(e.getKey())) {
        return e.getValue();
      }
    }
    return null;
  }
}
