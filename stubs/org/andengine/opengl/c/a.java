// Stand-in for the engine's texture region, not the real engine: it loads an asset image only to
// take its size.
package org.andengine.opengl.c;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class a {
  public final float width;
  public final float height;

  public a(AssetManager assets, String path) {
    try (InputStream in = assets.open(path)) {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      width = bitmap.getWidth();
      height = bitmap.getHeight();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
