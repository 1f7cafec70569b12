// Stand-in for the engine's vertex buffer object manager, not the real engine: there is no
// renderer, so it holds nothing.
package org.andengine.opengl.d;

public class e {
}
