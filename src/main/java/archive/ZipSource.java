/*
 * Common contract for ZIP readers: list entries, find one by name, open an entry's stream, and
 * close. MemoryZipSource and ZipFileSource implement it.
 */
package archive;

import zip.ArchiveEntry;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipException;

public interface ZipSource extends Closeable {
  Enumeration<? extends ArchiveEntry> entries();
  ArchiveEntry getEntry(String name);
  InputStream getInputStream(ArchiveEntry entry) throws ZipException;
  void close() throws IOException;
}
