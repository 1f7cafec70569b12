// Stand-in for the engine's sound, not the real engine: there is no audio device here, so it
// only counts its plays.
package org.andengine.a;

public class a {
  public int plays;

  public void e() {
    plays++;
  }
}
