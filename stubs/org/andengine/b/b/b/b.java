// Stand-in for the engine's timer handler, not the real engine: each time its seconds have
// passed it calls its callback, once, or again and again when it repeats.
package org.andengine.b.b.b;

public class b {
  private final float seconds;
  private final boolean repeat;
  private final a_2 callback;
  private float elapsed;
  private boolean done;

  public b(float seconds, a_2 callback) {
    this(seconds, false, callback);
  }

  public b(float seconds, boolean repeat, a_2 callback) {
    this.seconds = seconds;
    this.repeat = repeat;
    this.callback = callback;
  }

  public void update(float passed) {
    if (done) {
      return;
    }
    elapsed += passed;
    if (elapsed >= seconds) {
      elapsed -= seconds;
      done = !repeat;
      callback.a(this);
    }
  }
}
