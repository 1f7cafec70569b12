// Stand-in for the engine's colour, not the real engine: i (transparent) and b_3 (black) are
// kept by the entities they are set on; there is no renderer, so they hold no components.
package org.andengine.g.a.c;

public class a_2 {
  public static final a_2 i = new a_2();
  public static final a_2 b_3 = new a_2();
}
