// Stand-in for the engine's text options, not the real engine: there is no renderer, so the
// alignment is not kept.
package org.andengine.c.f;

public class c {
  public c(org.andengine.g.a.a.a_2 align) {
  }
}
