// Stand-in for the engine's text, not the real engine: it keeps the text it shows.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.a {
  public CharSequence text;

  public b_2(float x, float y, org.andengine.opengl.a.a font, CharSequence text, c options,
      org.andengine.opengl.d.e vbom) {
    super(x, y, 0, 0);
    this.text = text;
  }

  public void a(CharSequence text) {
    this.text = text;
  }
}
