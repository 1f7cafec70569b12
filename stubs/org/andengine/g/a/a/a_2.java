// Stand-in for the engine's horizontal text alignment, not the real engine.
package org.andengine.g.a.a;

public enum a_2 {
  LEFT, CENTER
}
