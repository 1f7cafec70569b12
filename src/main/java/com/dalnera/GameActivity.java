/*
 * Fills the shared GameManager singleton when the activity is created, builds the engine on an 800
 * by 480 camera, loads level 1 and starts the engine's frame loop. The Play Games client connects
 * later, in onStart. showAd posts the interstitial to the UI thread, so a caller on another thread
 * can show it.
 */
package com.dalnera;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.manager.GameManager;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;

import org.andengine.opengl.c.a;
import org.andengine.opengl.d.e;

/** The launcher: fills GameManager, connects Play Games and shows level 1 through the engine. */
public class GameActivity extends Activity {
  private static final int CAMERA_WIDTH = 800;
  private static final int CAMERA_HEIGHT = 480;

  InterstitialAd interstitialAd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GameManager gm = GameManager.getInstance();
    gm.activity = this;
    gm.cameraWidth = CAMERA_WIDTH;
    gm.cameraHeight = CAMERA_HEIGHT;
    // The camera starts at the origin and spans the whole size, so its centre, m() and n(), is
    // 400, 240.
    gm.camera = new org.andengine.b.a.b(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
    gm.vbom = new e();
    gm.font = new org.andengine.opengl.a.a();
    // Each region opens its asset image to take its size; a missing file throws
    // UncheckedIOException and onCreate fails.
    gm.retryButtonRegion = new a(getAssets(), "gfx/retry.png");
    gm.menuButtonRegion = new a(getAssets(), "gfx/menu.png");
    gm.nextButtonRegion = new a(getAssets(), "gfx/next.png");
    gm.leftArrowRegion = new a(getAssets(), "gfx/left_arrow.png");
    gm.rightArrowRegion = new a(getAssets(), "gfx/right_arrow.png");
    gm.starRegion = new a(getAssets(), "gfx/star.png");
    gm.newHighScoreSound = new org.andengine.a.a();
    gm.googleApiClient = new GoogleApiClient();
    gm.engine = new org.andengine.b.c(gm.camera);
    interstitialAd = new InterstitialAd(this);
    // Loading comes before start because each frame, first posted 20 ms later, updates the
    // engine's scene, which is null until loadLevel sets it.
    gm.loadLevel(1);
    gm.engine.start();
  }

  @Override
  protected void onStart() {
    super.onStart();
    GameManager.getInstance().googleApiClient.connect();
  }

  /** Shows the interstitial ad on the UI thread. */
  public void showAd() {
    runOnUiThread(new Runnable() {

      @Override
      public void run() {
        interstitialAd.show();
      }
    });
  }
}
