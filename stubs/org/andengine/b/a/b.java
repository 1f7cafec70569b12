// Stand-in for the engine's camera, not the real engine: its area, its HUD and the entity it
// chases (p).
package org.andengine.b.a;

public class b {
  private final float x;
  private final float y;
  private final float width;
  private final float height;
  public org.andengine.b.a.a.a_2 hud;
  public org.andengine.c.a p;

  public b(float x, float y, float width, float height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public float m() {
    return x + width / 2;
  }

  public float n() {
    return y + height / 2;
  }

  public void a(org.andengine.b.a.a.a_2 hud) {
    this.hud = hud;
  }
}
