package com.dalnera.scene;

import org.andengine.c.e.f;
import org.andengine.opengl.c.a;
import org.andengine.opengl.d.e;

/** An arrow beside the menu button of the level-complete overlay; it has no action of its own. */
public class LevelCompleteRightArrow extends f {
  public LevelCompleteRightArrow(LevelCompleteScene overlay, float x, a region, e vbom) {
    super(x, OverlayButton.ROW_Y, region, vbom);
  }
}
