// Stand-in for the engine's scene, not the real engine: an entity at the origin that hands a
// touch to the last registered touch area under it that handles it.
package org.andengine.c.d;

import java.util.ArrayList;
import java.util.List;

public class a extends org.andengine.c.a {
  private final List<org.andengine.c.a> touchAreas = new ArrayList<org.andengine.c.a>();

  public a() {
    super(0, 0, 0, 0);
  }

  public void a(org.andengine.c.a touchArea) {
    touchAreas.add(touchArea);
  }

  public boolean onSceneTouchEvent(org.andengine.d.a event) {
    for (int i = touchAreas.size() - 1; i >= 0; i--) {
      org.andengine.c.a area = touchAreas.get(i);
      if (area.contains(event.x, event.y) && area.onAreaTouched(event)) {
        return true;
      }
    }
    return false;
  }
}
