// Stand-in for the animation-curve monitor's GL shader renderer, which is not in the project:
// it keeps the curve settings that ShaderSurfaceView writes and clears each frame; it draws no curve.
package app.anim.core.monitor.shader;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ShaderRenderer implements GLSurfaceView.Renderer {
    /** Control values of the curve shown: x1, y1, x2, y2. */
    public final float[] curveValues = new float[4];
    public float curveMode;
    public float duration;

    public ShaderRenderer(Context context) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
