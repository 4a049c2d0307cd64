// Stand-in for the zip file type of the zip library behind the project's archive/ piece
// (the role of commons-compress' ZipFile); it reads through java.util.zip.ZipFile.
package zip;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipArchive implements Closeable {
  private final ZipFile zipFile;

  public ZipArchive(File file) throws IOException {
    this.zipFile = new ZipFile(file);
  }

  public Enumeration<? extends ArchiveEntry> entries() {
    Enumeration<? extends ZipEntry> entries = zipFile.entries();
    return new Enumeration<ArchiveEntry>() {
      @Override
      public boolean hasMoreElements() {
        return entries.hasMoreElements();
      }

      @Override
      public ArchiveEntry nextElement() {
        return new ArchiveEntry(entries.nextElement());
      }
    };
  }

  public ArchiveEntry getEntry(String name) {
    ZipEntry entry = zipFile.getEntry(name);
    return entry == null ? null : new ArchiveEntry(entry);
  }

  /**
   * The entry is looked up by name here, so a freshly built ArchiveEntry works; commons-compress'
   * ZipFile gives null for entries it did not create.
   */
  public InputStream getInputStream(ArchiveEntry entry) throws ZipException {
    try {
      return zipFile.getInputStream(entry);
    } catch (ZipException e) {
      throw e;
    } catch (IOException e) {
      ZipException zipException = new ZipException(e.getMessage());
      zipException.initCause(e);
      throw zipException;
    }
  }

  @Override
  public void close() throws IOException {
    zipFile.close();
  }
}
