package com.dalnera.scene;

import com.dalnera.game.GameScene;
import com.dalnera.manager.GameManager;

import org.andengine.opengl.c.a;
import org.andengine.opengl.d.e;

/** Retry: loads the level it is given once the game-finished overlay is up. */
public class FinishedLeftButton extends OverlayButton {
  public FinishedLeftButton(final GameFinishedScene overlay, float x, a region, e vbom,
      final GameManager gm, GameScene gameScene, final int levelNumber) {
    super(x, region, vbom, () -> overlay.finished, () -> gm.loadLevel(levelNumber));
  }
}
