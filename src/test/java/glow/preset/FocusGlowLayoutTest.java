/*
 * Checks how glow layouts react to focus. Each glow is added to a window next to a plain focusable
 * view; focus then moves onto the glow and back to that view, and the helper's border, scale,
 * shimmer or fill state is read once the main looper has idled. setUp gives each test a root
 * LinearLayout holding the focusable view other. addGlow gives the glow one child of the same 160
 * by 90 size, adds it to root, and idles 50 ms so it is laid out before focus moves.
 */
package glow.preset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsadex.ff.component.animer.R;
import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.ff.component.animer.glow.view.GlowFrameLayout;
import com.ralsadex.ff.component.animer.glow.view.border.Border;
import com.ralsadex.ff.component.animer.glow.view.border.BorderOval;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FocusGlowLayoutTest {
    private Activity activity;
    private LinearLayout root;
    private View other;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        root = new LinearLayout(activity);
        other = new View(activity);
        other.setFocusable(true);
        root.addView(other, 50, 50);
        activity.setContentView(root);
    }

    /**
     * Advances the main looper's clock by millis and runs everything due within that time,
     * animation frames included.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private <T extends android.view.ViewGroup> T addGlow(T glow) {
        glow.addView(new View(activity), 160, 90);
        root.addView(glow, 160, 90);
        idle(50);
        return glow;
    }

    @Test
    public void posterGlowScalesShimmersAndDrawsBorderOnFocusAndEndsThemOnFocusLoss() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.glow_type, "6").build();
        GlowFrameLayout glow = addGlow(new GlowFrameLayout(activity, attrs));

        glow.requestFocus();
        // Robolectric runs each animation to its end as the looper idles.
        idle(500);
        Border border = glow.glowHelper.mBorder;
        assertTrue(border.drawBorder);
        assertEquals(2, border.drawMode);
        // On focus this glow scales to 1.2 on both axes and its border draws in mode 2. Losing
        // focus returns the scale to 1 and the mode to 1.
        assertEquals(1.2f, glow.getScaleX(), 0.01f);
        assertEquals(1.2f, glow.getScaleY(), 0.01f);
        // A tick above zero shows that the shimmer animator has run at least one frame.
        assertTrue(glow.glowHelper.mFocusShimmerLayer.shimmerView.animator.tick > 0);

        // Giving focus to other takes it away from the glow, which runs the glow's focus-loss
        // path.
        other.requestFocus();
        idle(500);
        assertFalse(border.drawBorder);
        assertEquals(1, border.drawMode);
        assertEquals(1f, glow.getScaleX(), 0.01f);
        assertEquals(1f, glow.getScaleY(), 0.01f);
    }

    @Test
    public void listItemGlowFillsOnFocusAndEmptiesOnFocusLoss() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.glow_type, "5").build();
        AllCellsGlowLayout glow = addGlow(new AllCellsGlowLayout(activity, attrs));

        glow.requestFocus();
        idle(1000);
        // On focus the fill reaches GlowColors.strongGlowColor and the scale reaches 1.04. After
        // focus leaves they return to 0 and 1.
        assertEquals(GlowColors.strongGlowColor, glow.glowHelper.mFillContentView.color);
        assertEquals(1.04f, glow.getScaleX(), 0.005f);

        other.requestFocus();
        idle(1000);
        assertEquals(0, glow.glowHelper.mFillContentView.color);
        assertEquals(1f, glow.getScaleX(), 0.005f);
    }

    @Test
    public void blurShapeChangeRebuildsTheBorderInTheNewShape() {
        // Built without attributes, so the glow uses the layout's default glow type.
        GlowFrameLayout glow = addGlow(new GlowFrameLayout(activity));
        // Focused and idled first, so the shape changes while the glow is already showing.
        glow.requestFocus();
        idle(100);

        // setBlurShape(1) puts a new object in mBorder, so the field is read again after the call
        // and not kept from before it.
        glow.setBlurShape(1);

        assertTrue(glow.glowHelper.mBorder instanceof BorderOval);
    }
}
