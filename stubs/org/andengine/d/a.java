// Stand-in for the engine's touch event, not the real engine: where, in scene coordinates, and
// whether the finger went down or up.
package org.andengine.d;

public class a {
  public final float x;
  public final float y;
  public final boolean up;

  public a(float x, float y, boolean up) {
    this.x = x;
    this.y = y;
    this.up = up;
  }
}
