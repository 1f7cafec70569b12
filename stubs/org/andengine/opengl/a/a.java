// Stand-in for the engine's font, not the real engine: there is no renderer, so it holds nothing.
package org.andengine.opengl.a;

public class a {
}
