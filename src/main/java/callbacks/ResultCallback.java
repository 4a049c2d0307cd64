/*
 * Single callback taking a success flag and a file name.
 */
package callbacks;

public interface ResultCallback {
  void onResult(boolean success, String filename);
}
