// Stand-in for the engine's entity, not the real engine: children, position, size, scale, alpha,
// colour and update handlers; nothing is drawn.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class a {
  public a parent;
  public final List<a> children = new ArrayList<a>();
  public float x;
  public float y;
  public float width;
  public float height;
  public float scale = 1;
  public float alpha = 1;
  public org.andengine.g.a.c.a_2 colour;
  public int aM;
  private final List<org.andengine.b.b.b.b> handlers = new ArrayList<org.andengine.b.b.b.b>();

  public a(float x, float y, float width, float height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public void c(a child) {
    child.parent = this;
    children.add(child);
  }

  public void a(org.andengine.b.b.b.b handler) {
    handlers.add(handler);
  }

  public void Q() {
    handlers.clear();
  }

  public void b(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public void g(float scale) {
    this.scale = scale;
  }

  public void h(float alpha) {
    this.alpha = alpha;
  }

  public void a(org.andengine.g.a.c.a_2 colour) {
    this.colour = colour;
  }

  public float B() {
    return width;
  }

  public float D() {
    return height;
  }

  /** Runs this entity's update handlers, then its children's; handlers may add or clear handlers. */
  public void update(float seconds) {
    for (org.andengine.b.b.b.b handler : new ArrayList<org.andengine.b.b.b.b>(handlers)) {
      handler.update(seconds);
    }
    for (a child : new ArrayList<a>(children)) {
      child.update(seconds);
    }
  }

  /** The centre in scene coordinates: x and y count from the parent's lower-left corner. */
  public float sceneX() {
    return parent == null ? x : parent.sceneX() - parent.width / 2 + x;
  }

  public float sceneY() {
    return parent == null ? y : parent.sceneY() - parent.height / 2 + y;
  }

  public boolean contains(float sceneX, float sceneY) {
    return Math.abs(sceneX - sceneX()) <= width * scale / 2
        && Math.abs(sceneY - sceneY()) <= height * scale / 2;
  }

  /** Called with a touch inside this registered touch area; true when it was handled. */
  public boolean onAreaTouched(org.andengine.d.a event) {
    return false;
  }
}
