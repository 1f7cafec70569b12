package com.dalnera.scene;

import com.dalnera.game.GameScene;
import com.dalnera.manager.GameManager;

import org.andengine.opengl.c.a;
import org.andengine.opengl.d.e;

/** Next: loads the following level once the game-finished overlay is up. */
public class FinishedRightButton extends FinishedLeftButton {
  public FinishedRightButton(GameFinishedScene overlay, float x, a region, e vbom,
      GameManager gm, GameScene gameScene, int levelNumber) {
    super(overlay, x, region, vbom, gm, gameScene, levelNumber + 1);
  }
}
