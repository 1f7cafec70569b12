package com.dalnera.scene;

import java.util.function.BooleanSupplier;

import org.andengine.c.e.f;
import org.andengine.opengl.c.a;
import org.andengine.opengl.d.e;

/** A button on an overlay's control row: acts on a touch's release once its overlay lets it. */
class OverlayButton extends f {
  /** The y of the overlays' control row, below the high-score line and on the camera. */
  static final float ROW_Y = 100f;

  private final BooleanSupplier live;
  private final Runnable action;

  OverlayButton(float x, a region, e vbom, BooleanSupplier live, Runnable action) {
    super(x, ROW_Y, region, vbom);
    this.live = live;
    this.action = action;
  }

  @Override
  public boolean onAreaTouched(org.andengine.d.a event) {
    if (event.up && live.getAsBoolean()) {
      action.run();
    }
    return true;
  }
}
