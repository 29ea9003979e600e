/*
 * Renders through a ShaderRenderer on an OpenGL ES 2.0 surface that redraws only when a render is
 * requested, passing curve values, curve mode and duration straight into the renderer's public
 * fields; every touch event is consumed.
 */
package com.dranorio.animer.monitor.shader;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.anim.core.monitor.shader.ShaderRenderer;

public class  ShaderSurfaceView extends GLSurfaceView {
    public ShaderRenderer renderer;


    public ShaderSurfaceView(Context context) {
        super(context);
        initRenderer(context);
    }


    /**
     * The client version and config chooser must be set before setRenderer, and setRenderMode only
     * after it; the config asks for 8 bits per colour and alpha channel, a 16-bit depth buffer and
     * no stencil.
     */
    private void initRenderer(Context context) {
        renderer = new ShaderRenderer(context);
        setEGLContextClientVersion(2);
        setZOrderOnTop(true);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }


    /**
     * Writes into the renderer's array without a bounds check; none of these setters requests a
     * render.
     */
    public void setValueAt(float value, int index) {
        this.renderer.curveValues[index] = value;
    }

    public ShaderRenderer getRenderer() {
        return renderer;
    }


    public void setCurveMode(float curveMode) {
        this.renderer.curveMode = curveMode;
    }


    public void setDuration(float duration) {
        this.renderer.duration = duration;
    }

    public ShaderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderer(context);
    }
}
