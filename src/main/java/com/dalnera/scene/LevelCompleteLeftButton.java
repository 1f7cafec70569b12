package com.dalnera.scene;

import com.dalnera.game.GameScene;
import com.dalnera.manager.GameManager;

import org.andengine.opengl.c.a;
import org.andengine.opengl.d.e;

/** Retry: loads the level it is given once the overlay's entry is done. */
public class LevelCompleteLeftButton extends OverlayButton {
  public LevelCompleteLeftButton(final LevelCompleteScene overlay, float x, a region, e vbom,
      final GameManager gm, GameScene gameScene, final int levelNumber) {
    super(x, region, vbom, () -> overlay.entryDone, () -> gm.loadLevel(levelNumber));
  }
}
