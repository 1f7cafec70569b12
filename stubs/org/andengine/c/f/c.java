// Stand-in for the engine's text options, not the real engine.
package org.andengine.c.f;

public class c {
  public final org.andengine.g.a.a.a_2 align;

  public c(org.andengine.g.a.a.a_2 align) {
    this.align = align;
  }
}
