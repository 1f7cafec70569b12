// Stand-in for the engine's HUD, not the real engine: a scene fixed to the camera.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.d.a {
}
