/*
 * ZipArchive opened from a File. Its getInputStream wraps the parent's entry stream in a
 * ZipEntryReader and records the entry on that reader before returning it.
 */
package archive;

import zip.ArchiveEntry;
import zip.ZipArchive;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

public class FileZipFile extends ZipArchive {
  static double threshold = (double) 1 / (double) 100.;
  static long MAX_ZIP32_SIZE = 4294967295L;
  private final String absolutePath;

  public FileZipFile(File f) throws IOException {
    super(f);
    this.absolutePath = f.getAbsolutePath();
  }

  @Override
  public ZipEntryReader getInputStream(ArchiveEntry entry) throws ZipException {
        // The entry is set after wrapping, so the returned reader always knows which entry it
        // serves.
        ZipEntryReader zipEntryReader = new ZipEntryReader(super.getInputStream(entry));
        zipEntryReader.setEntry(entry);
    return zipEntryReader;
  }
}
