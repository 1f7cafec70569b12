// Stand-in for the engine, not the real engine: it holds the camera and the current scene and
// updates the scene every frame from Android's main looper; nothing is drawn.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;

public class c implements Runnable {
  private static final long FRAME_MILLIS = 20;
  public final org.andengine.b.a.b camera;
  public org.andengine.c.d.a scene;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public c(org.andengine.b.a.b camera) {
    this.camera = camera;
  }

  public void a(org.andengine.c.d.a scene) {
    this.scene = scene;
  }

  public void start() {
    handler.postDelayed(this, FRAME_MILLIS);
  }

  @Override
  public void run() {
    scene.update(FRAME_MILLIS / 1000f);
    handler.postDelayed(this, FRAME_MILLIS);
  }
}
