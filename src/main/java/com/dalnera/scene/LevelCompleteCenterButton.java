package com.dalnera.scene;

import com.dalnera.game.GameScene;
import com.dalnera.manager.GameManager;

import org.andengine.opengl.c.a;
import org.andengine.opengl.d.e;

/**
 * Menu: this program has no menu screen, so it closes the game activity, back to what opened it,
 * once the overlay's entry is done.
 */
public class LevelCompleteCenterButton extends OverlayButton {
  public LevelCompleteCenterButton(final LevelCompleteScene overlay, float x, a region, e vbom,
      final GameManager gm, int levelNumber, GameScene gameScene) {
    super(x, region, vbom, () -> overlay.entryDone, () -> gm.activity.finish());
  }
}
