package com.dalnera.game;

import com.dalnera.manager.GameManager;
import com.dalnera.scene.GameFinishedScene;
import com.dalnera.scene.LevelCompleteScene;

/** One level on the engine. The gameplay calls endLevel when the level is done. */
public class GameScene extends org.andengine.c.d.a {
  /** The overlays store four pages of 20 levels. */
  public static final int LAST_LEVEL = 80;

  public final int levelNumber;

  public GameScene(int levelNumber) {
    this.levelNumber = levelNumber;
  }

  /** Shows LevelCompleteScene, or GameFinishedScene after the last level, with the results. */
  public void endLevel(int score, int maxScore, int coinsCollected, int killedEnemies,
      int destroyedBlocks, int foundBlocks) {
    GameManager gm = GameManager.getInstance();
    if (levelNumber < LAST_LEVEL) {
      new LevelCompleteScene(gm.vbom).finishLevel(this, gm.camera, levelNumber, score, maxScore,
          coinsCollected, killedEnemies, destroyedBlocks, foundBlocks);
    } else {
      new GameFinishedScene(gm.vbom).finishLevel(this, gm.camera, levelNumber, score, maxScore,
          coinsCollected, killedEnemies, destroyedBlocks, foundBlocks);
    }
  }
}
