package com.dalnera.manager;

import com.dalnera.GameActivity;
import com.dalnera.game.GameScene;
import com.google.android.gms.common.api.GoogleApiClient;

import org.andengine.opengl.c.a;
import org.andengine.opengl.d.e;

/**
 * What the game's scenes share: the activity, the camera and engine, the art, the Play Games
 * client and the player's choices in this run.
 */
public final class GameManager {
  private static final GameManager INSTANCE = new GameManager();

  public GameActivity activity;
  public int cameraWidth;
  public int cameraHeight;
  public org.andengine.b.a.b camera;
  public org.andengine.b.c engine;
  public GoogleApiClient googleApiClient;
  public boolean levelEnded;
  public boolean restrictedMode;
  public boolean rateLater;
  public org.andengine.opengl.a.a font;
  public e vbom;
  public a retryButtonRegion;
  public a menuButtonRegion;
  public a nextButtonRegion;
  public a leftArrowRegion;
  public a rightArrowRegion;
  public a starRegion;
  public org.andengine.a.a newHighScoreSound;

  public static GameManager getInstance() {
    return INSTANCE;
  }

  /** A new GameScene for the level becomes the engine's scene. */
  public void loadLevel(int levelNumber) {
    engine.a(new GameScene(levelNumber));
    levelEnded = false;
  }
}
