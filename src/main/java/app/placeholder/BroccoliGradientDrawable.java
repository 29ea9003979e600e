package app.placeholder;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * This class provides the eye-caching gradient shimmer drawable that will be attached to the host
 * view to help user focus on the loading text/widgets. The gradient will have the middle color that
 * will slide horizontally on the drawable infinitely.
 */
public class BroccoliGradientDrawable extends ShapeDrawable {

    public final String tag = "BroccoliGradientDrawable";

    /**
     * The view that this drawable will be attached to.
     */
    public WeakReference<View> hostView;

    /**
     * The animator that will run the sliding of the gradient.
     */
    public ValueAnimator animator;

    /**
     * Bitmap to clip our shape drawable outline and ensure the paint (for gradient) is only shown within
     * the outline.
     */
    public Bitmap maskBitmap;

    /**
     * Bitmap that the shape in the base color is drawn into.
     */
    public Bitmap shimmerBitmap;

    /**
     * The canvas used to draw the shape with the gradient into {@link #maskBitmap}.
     */
    public Canvas maskCanvas;

    /**
     * The canvas used to draw the shape in the base color into {@link #shimmerBitmap}.
     */
    public Canvas shimmerCanvas;

    /**
     * The width of the host view.
     */
    public int width;

    /**
     * The height of the host view.
     */
    public int height;

    /**
     * The colors of gradient.
     */
    public int[] gradientColors;

    /**
     * The base color of rectangle.
     */
    public int baseColor;

    /**
     * The highlight color that slides through.
     */
    public int highlightColor;

    /**
     * The duration of gradient animation.
     */
    public int duration;

    /**
     * The interpolator that will be applied to the animation.
     */
    public TimeInterpolator interpolator;

    /**
     * The starting x position of the gradient.
     */
    public float startX;

    /**
     * The end x position of the gradient.
     */
    public float endX;

    /**
     * The offset of the gradient.
     */
    public int offset;

    /**
     * Size in pixels that the broccoli placeholders give non-image views.
     */
    public int sizePx;

    /**
     * Alternative constructor for circle shape drawable.
     * @param baseColor : the base color of rectangle.
     * @param highlightColor : the highlight color that slides through.
     * @param duration : the duration of gradient animation.
     * @param interpolator : the interpolator that will be applied to the animation.
     */
    public BroccoliGradientDrawable(int baseColor,
                             int highlightColor,
                             int duration,
                             TimeInterpolator interpolator){
        // OvalShape fills the bounds, so the result is a circle only when the bounds are square.
        OvalShape oval = new OvalShape();
        setShape(oval);
        configure(baseColor, highlightColor, duration, interpolator);
    }

    /**
     * Alternative constructor for rectangle shape drawable.
     * @param baseColor : the base color of rectangle.
     * @param highlightColor : the highlight color that slides through.
     * @param radius : the radius of 4 corners of rectangle.
     * @param duration : the duration of gradient animation.
     * @param interpolator : the interpolator that will be applied to the animation.
     */
    public BroccoliGradientDrawable(int baseColor,
                             int highlightColor,
                             float radius,
                             int duration,
                             TimeInterpolator interpolator) {
        // Eight values give an x and a y radius for each of the four corners, all equal here.
        float[] outerRadius = new float[]{radius, radius, radius,
                radius, radius, radius, radius, radius};
        // Null inset and inner radii give a solid rounded rectangle with no hole.
        RoundRectShape roundRect = new RoundRectShape(outerRadius, null, null);
        setShape(roundRect);
        configure(baseColor, highlightColor, duration, interpolator);
    }

    /**
     * Being final, subclasses cannot override it while it runs from the constructors.
     */
    public final void configure(int baseColor,
                    int highlightColor,
                    int duration,
                    TimeInterpolator interpolator){
        // set the config value
        this.duration = duration;
        this.interpolator = interpolator;
        this.baseColor = baseColor;
        // Colors run base, highlight, base, so the highlight sits between two base-colored edges.
        this.highlightColor = highlightColor;
        // init gradient colors
        gradientColors = new int[]{baseColor, highlightColor, baseColor};
    }

    /**
     * Allocates on the first usable draw, then every frame paints the base shape and the gradient
     * at the current offset.
     */
    @Override
    public void draw(Canvas canvas) {
        // nothing to draw into yet, fall back to the default drawing
        if (canvas.getWidth() <= 0
                || canvas.getHeight() <= 0
                || getShape() == null) {
            super.draw(canvas);
            return;
        }
        // if view is null or this object isn't view's background anymore
        // we should end the animator
        if (hostView.get() == null
                || hostView.get().getBackground() != this) {
            // Once the drawable is no longer the host's background, the animator and bitmaps are
            // freed and nothing is drawn.
            release();
            return;
        }
        // Resources are built only while the animator is null, that is first draw or after
        // release. Size comes from the canvas at that moment, so a later size change is not picked
        // up while the animator runs.
        if (null == animator) {
            // acquire width and height
            width = canvas.getWidth();
            height = canvas.getHeight();
            // release unused resources before new allocation
            release();

            if (width != 0 && height != 0) {
                // init mask bitmap, mask canvas, shimmer bitmap, shimmer canvas
                maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                maskCanvas = new Canvas(maskBitmap);
                // The mask above is ALPHA_8, one byte per pixel; this bitmap is ARGB_8888, four
                // bytes. A 200x50 view costs 10,000 and 40,000 bytes.
                shimmerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                shimmerCanvas = new Canvas(shimmerBitmap);

                // init animator, we want the gradient to slide across the rectangle infinitely
                startX = -width;
                // Offsets run from -width to width, so the highlight enters past the left edge and
                // leaves past the right; width 300 gives -300 to 300.
                animator = ValueAnimator.ofInt(-width, width);
                animator.setDuration(duration);
                animator.setInterpolator(interpolator);
                // RESTART jumps back to -width each cycle, so the band always moves left to right.
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                // The listener writes offset and invalidates on every frame, which drives the
                // redraws.
                animator.addUpdateListener(new GradientAnimationListener(this));
                animator.start();
            }
        }

        // set base canvas
        getPaint().setColor(baseColor);

        // draw base canvas
        getShape().draw(shimmerCanvas, getPaint());
        canvas.drawBitmap(shimmerBitmap, 0, 0, getPaint());

        // set gradient
        startX = offset;
        // The gradient spans exactly one width from the offset; offset -300 on a 300-wide view
        // covers -300 to 0.
        endX = startX + width;
        // The highlight peaks at 40% of the span and base returns at 80%. CLAMP keeps base color
        // outside the span. Width 300 and offset 0 put the peak at x 120.
        float[] positions = new float[]{0f, 0.4f, 0.8f};
        LinearGradient gradient = new LinearGradient(startX, 0, endX, 0, gradientColors, positions,
                Shader.TileMode.CLAMP);
        getPaint().setShader(gradient);

        // draw gradient canvas
        getShape().draw(maskCanvas, getPaint());

        // draw bitmap to original canvas
        canvas.drawBitmap(maskBitmap, 0, 0, getPaint());
    }

    /**
     * Release the drawable and its resources
     */
    public void release() {
        // Every step null-checks, so release may run repeatedly or before anything was allocated.
        // A null animator makes the next draw reallocate.
        if (null != animator) {
            animator.cancel();
            animator = null;
        }
        if (null != maskBitmap) {
            // Skips bitmaps already recycled elsewhere.
            if (!(maskBitmap).isRecycled()) {
                (maskBitmap).recycle();
            }
            maskBitmap = null;
        }
        if (null != shimmerBitmap) {
            if (!(shimmerBitmap).isRecycled()) {
                (shimmerBitmap).recycle();
            }
            shimmerBitmap = null;
        }
    }
}
