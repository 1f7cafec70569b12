// Stand-in for the engine's timer callback, not the real engine.
package org.andengine.b.b.b;

public interface a_2 {
  void a(b timer);
}
