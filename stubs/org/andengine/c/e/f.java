// Stand-in for the engine's sprite, not the real engine: sized from its texture region.
package org.andengine.c.e;

public class f extends org.andengine.c.a {
  public f(float x, float y, org.andengine.opengl.c.a region, org.andengine.opengl.d.e vbom) {
    super(x, y, region.width, region.height);
  }
}
