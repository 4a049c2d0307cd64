/*
 * Start/stop contract that reports outcomes to a settable ResultCallback.
 */
package callbacks;

public interface Listener2 {
  void start();
  void stop();
  void setCallback(ResultCallback r);
}
