/*
 * Attaches glow layers (border, fill, shimmer) to a host ViewGroup and drives its focus animation,
 * with the host forwarding its lifecycle calls. init reads XML attributes over a chosen preset,
 * and onAttachedToWindow builds the fill layer and the animator. onMeasure and onLayout place the
 * layers around the content, and onFocusChanged or setFocused start or stop the effects. Focus
 * changes never animate directly: updateFocusAnimation posts mAnimRun and mShimmerRun on the
 * container's queue after removing pending runs. Each layer is a plain child view, and each create
 * method removes its older instance before adding a new one.
 */
package glow.preset;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.ff.component.animer.R;
import com.ralsadex.ff.component.animer.glow.view.border.Border;
import com.ralsadex.ff.component.animer.glow.view.border.BorderOval;
import com.ralsadex.ff.component.animer.glow.view.border.BorderRect;
import com.ralsadex.ff.component.animer.glow.view.border.BorderRoundRect;
import com.ralsadex.ff.component.animer.glow.view.fill_content.FillContentOvalView;
import com.ralsadex.ff.component.animer.glow.view.fill_content.FillContentRectView;
import com.ralsadex.ff.component.animer.glow.view.fill_content.FillContentRoundRectView;
import com.ralsadex.ff.component.animer.glow.view.fill_content.FillContentView;
import com.ralsadex.ff.component.animer.shimmer.FocusShimmerLayer;

import androidx.dynamicanimation.animation.SpringForce;

import ext.anim.core.AnimatorCore;
import glow.preset.h.GlowAnimator;
import glow.preset.h.GlowInterpolator;

/**
 * Adds border, fill content and shimmer layers to a container view and animates its focus state.
 */
public class FocusGlowLayout{
	/**
	 * Host view that the layers are added to; every post, layout and focus query goes through it.
	 */
	public ViewGroup container;

	public FocusGlowLayout(ViewGroup container) {
		this.container = container;
	}
	/**
	 * Delay in milliseconds between repeats of mShimmerRun while the view stays focused.
	 */
	private static final long UPDATE_DURATION = 6000;

	// extra space between the border and the glow
	private static final int AMBITUS = 2;

	/**
	 * Milliseconds between a gain of focus and the start of the scale animation; the shimmer waits
	 * a fixed 400 ms instead.
	 */
	public int mFocusDelay = 60;
	/**
	 * Last focus state given to setFocused; mShimmerRun stops repeating once this is false, and
	 * mGlowRun replays it.
	 */
	public boolean mIsFocused;
	/**
	 * Last bounds accepted by setChildrenLayout, kept so setFocused can place a border created
	 * later at the same spot.
	 */
	public int mLayoutLeft;
	public int mLayoutTop;
	public int mLayoutRight;
	public int mLayoutBottom;
	/**
	 * Retry posted by setFocused while the animator isn't built; it reads mIsFocused when it runs,
	 * so only the latest state is applied.
	 */
	public Runnable mGlowRun = () -> setFocused(mIsFocused);

	/**
	 * Both in pixels; onAttachedToWindow adds them with AMBITUS to get mGlowInset.
	 */
	public int mGlowRadius;
	public int mBorderStrokeWidth;

	public int mGlowColor;
	/**
	 * Background layer inserted at child index 0; its color switches between the unfocused and
	 * focused fill colors.
	 */
	public FillContentView mFillContentView;

	public Border mBorder;
	public int mBlurShape; // 1: oval, 2: round rect, else rect
	public boolean mNeedShimmer;
	public FocusShimmerLayer mFocusShimmerLayer;
	public boolean mNeedFillContent;
	public int mFillContentColor;
	public int mFillContentFocusedColor;
	public int mFillContentSelectedColor;
	public boolean mNeedGlowAnim;
	/**
	 * On each focus gain the spring is reset to the start value and driven to the end value; focus
	 * loss always drives it back to 1.
	 */
	public float mScaleAnimStartValue;
	public float mScaleAnimEndValue;
	/**
	 * Tension and friction handed to AnimatorCore.springOf for the focus-in spring; focus-out uses
	 * fixed values instead.
	 */
	public float mAnimerTension;
	public float mAnimerFriction;
	/**
	 * When false, the parent stops clipping so the glow can draw outside the container; when true,
	 * onMeasure may pad the container and onLayout keeps the layers inside that padding.
	 */
	public boolean mNeedClipChildren;
	/**
	 * Space kept around the content: the glow radius, plus stroke width and AMBITUS when a border
	 * is needed, e.g. radius 24 and stroke 4 give 24 + 4 + 2 = 30.
	 */
	public int mGlowInset;
	public boolean mNeedBorder;
	public int mBorderColor;
	public int mBorderCircleRadius;
	public GlowPreset mPreset;
	public GlowAnimator mAnimer;
	/**
	 * Index of the largest content child found by onLayout; -1 until one is found.
	 */
	public int mFocusedIndex = -1;
	public GlowInterpolator mInterpolator;
	/**
	 * Set by the first onMeasure so its padding is applied only once.
	 */
	public boolean mMeasured = false;
	/**
	 * Raw glow_type attribute; 1 selects the Tab preset and also makes the animator scale the fill
	 * layer instead of the container.
	 */
	public int mGlowType;

	/**
	 * When true, onLayout fits the layers to the largest content child instead of the whole
	 * container.
	 */
	public boolean mNeedChildViewSize;

	/**
	 * Guards the one-time border creation and relayout in the first setFocused call.
	 */
	public boolean mInitBlurMaskViewFlag = false;

	/**
	 * Repeats every UPDATE_DURATION ms while focused, restarting the shimmer and the border
	 * transform; once focus is lost the next run returns without reposting, which ends the loop.
	 */
	public Runnable mShimmerRun = new Runnable() {
		@Override
		public void run() {
			if(!mIsFocused) {
				return;
			}
			// The shimmer layer is built lazily on first focus; createShimmerLayer leaves it null
			// when shimmer is off, hence the second check.
			if(mFocusShimmerLayer == null) {
				createShimmerLayer();
			}
			if(mFocusShimmerLayer != null) {
				// In once-shimmer mode the flag allows one sweep per focus period;
				// updateFocusAnimation clears it on focus loss.
				if(mNeedOnceShimmer) {
					if(!mShimmerStartFlag) {
						mShimmerStartFlag = true;
						mFocusShimmerLayer.startShimmer();
					}
				} else {
					mFocusShimmerLayer.startShimmer();
				}
			}
			if(mBorder != null) {
				// The border transform keeps shimmering only in repeating-shimmer mode.
				mBorder.startTransform(mNeedShimmer && !mNeedOnceShimmer);
			}
            container.postDelayed(this, UPDATE_DURATION);
		}
	};
	/**
	 * Runs mFocusDelay ms after focus gain. For glow type 1 the fill turns to its focused color
	 * and the spring scales the fill layer. Otherwise any running spring is cancelled, given the
	 * preset tension and friction, reset to the start value and driven to the end value, e.g.
	 * Poster goes from 1 to 1.2.
	 */
	public Runnable mAnimRun = () -> {
		if (mIsFocused) {
            if (mGlowType == 1) {
				FillContentView fillContentView = mFillContentView;
				// initAnimer attaches nothing for type 1 without a fill layer, so there is nothing
				// to animate here.
				if (fillContentView != null) {
					fillContentView.setColor(mFillContentFocusedColor);
					AnimatorCore spring = mAnimer.spring;
					if (spring != null) {
						spring.setCurrentValue(mScaleAnimStartValue);
					}
					mAnimer.animateTo(mScaleAnimEndValue);
				}
			} else {
                AnimatorCore spring = mAnimer.spring;
                if (spring != null && spring.isRunning()) {
                    mAnimer.spring.cancel();
                }
                spring = mAnimer.spring;
                if (spring != null) {
                    // Focus-out installs its own faster spring, so the preset spring must be set
                    // again on every focus gain.
                    SpringForce config = AnimatorCore.springOf(mAnimerTension, mAnimerFriction);
                    spring.cancel();
                    spring.setSolver(config);
                }
                spring = mAnimer.spring;
                if (spring != null) {
                    spring.setCurrentValue(mScaleAnimStartValue);
                }
                mAnimer.animateTo(mScaleAnimEndValue);
                if (mFillContentView != null)
                    mFillContentView.setColor(mFillContentFocusedColor);
			}
            // The border appears together with the scale start, not at the moment focus arrives.
            if (mBorder != null) {
                mBorder.setIsDrawBorderFlag(true);
            }
		}
	};

	/**
	 * Removes any earlier border first, so a second call never stacks two borders. The 0x0 params
	 * are replaced by explicit bounds in setChildrenLayout.
	 */
	public final void createBorder() {
		if(mBorder != null) {
			container.removeView(mBorder);
			mBorder = null;
		}
		if(!mNeedBorder) {
			return;
		}
		// Any shape value other than 1 or 2 falls back to a rectangle.
		if(mBlurShape == 1) {
			mBorder = new BorderOval(container.getContext());
		} else if(mBlurShape == 2) {
			mBorder = new BorderRoundRect(container.getContext());
		} else {
			mBorder = new BorderRect(container.getContext());
		}
		mBorder.setBorderRadius(mBorderCircleRadius);
		mBorder.setBorderColor(mBorderColor);
		mBorder.setBorderWidth(mBorderStrokeWidth);
		// Padding from an earlier setGlowPadding call is applied here; later calls update the
		// existing border directly.
		mBorder.setBorderPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(0, 0);
		// Appended after the content children, so it draws above them.
		container.addView(mBorder, param);
	}

	/**
	 * Replaces any fill layer with a new one of the configured shape, or leaves none when fill
	 * content is off.
	 */
	public final void createFillContent() {
		if(mFillContentView != null) {
			container.removeView(mFillContentView);
			mFillContentView = null;
		}
		if(!mNeedFillContent) {
			return;
		}
		if(mBlurShape == 1) {
			mFillContentView = new FillContentOvalView(container.getContext());
		} else if(mBlurShape == 2) {
			mFillContentView = new FillContentRoundRectView(container.getContext());
		} else {
			mFillContentView = new FillContentRectView(container.getContext());
		}
		mFillContentView.setBorderCircleRadius(mBorderCircleRadius);
		mFillContentView.setColor(mFillContentColor);
		// Index 0 puts the fill behind every existing child, content included.
		container.addView(mFillContentView, 0);
	}

	/**
	 * Replaces the shimmer layer, or leaves none when shimmer is off; its 0x0 params give way to
	 * the bounds set in setChildrenLayout.
	 */
	public final void createShimmerLayer() {
		if(mFocusShimmerLayer != null) {
			container.removeView(mFocusShimmerLayer);
			mFocusShimmerLayer = null;
		}
		if(!mNeedShimmer) {
			return;
		}
		mFocusShimmerLayer = new FocusShimmerLayer(container.getContext());
		mFocusShimmerLayer.setBorderRadius(mBorderCircleRadius);
		mFocusShimmerLayer.setShimmerShape(mBlurShape);
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(0, 0);
		container.addView(mFocusShimmerLayer, param);
	}

	/**
	 * Must follow init, since it builds from the values init read; the fill layer is made before
	 * initAnimer because type 1 attaches the animator to it.
	 */
	public void onAttachedToWindow() {
		Log.i("f", "onAttachedToWindow: ");

		if(!mNeedClipChildren) {
			ViewGroup parent = (ViewGroup) container.getParent();
			if(parent != null) {
				parent.setClipChildren(false);
			}
		}
		createFillContent();

		initAnimer();
		if(mNeedFocus) {
			container.setFocusable(true);
			container.setFocusableInTouchMode(true);
		}
		// Only here is mGlowInset computed, so onMeasure and onLayout see it only after
		// attachment.
		mGlowInset = mGlowRadius;
		if(mNeedBorder) {
			mGlowInset = mGlowRadius + mBorderStrokeWidth + AMBITUS;
		}
	}


	/**
	 * Builds the fill, border and shimmer layers again from the current values; adding them lays
	 * them out again.
	 */
	public void rebuildGlow() {
		createFillContent();
		// Type 1 animates the fill layer, so a new fill layer needs a new animator; other types
		// animate the container, which doesn't change.
		if (mGlowType == 1 && mAnimer != null) {
			initAnimer();
		}
		createBorder();
		// Shimmer is rebuilt only if one already existed; otherwise mShimmerRun creates it on the
		// next focus.
		if (mFocusShimmerLayer != null) {
			mFocusShimmerLayer.stopShimmer();
			createShimmerLayer();
		}
	}

	/**
	 * Runs the focus animation again, so new preset values show on a focused view.
	 */
	public void refreshGlow() {
		if (container.isFocused()) {
			setFocused(true);
		}
	}

	/**
	 * Cancels and drops every animator in mAnimer, then mAnimer itself and all pending runnables;
	 * until initAnimer runs again, setFocused returns false and posts mGlowRun to retry.
	 */
	public void cancelAnimations() {
		if(mAnimer != null) {
			if(mAnimer.scaleSet != null) {
				mAnimer.scaleSet.cancel();
				mAnimer.scaleSet = null;
			}
			if(mAnimer.scaleXAnimator != null) {
				mAnimer.scaleXAnimator.cancel();
				mAnimer.scaleXAnimator = null;
			}
			if(mAnimer.scaleYAnimator != null) {
				mAnimer.scaleYAnimator.cancel();
				mAnimer.scaleYAnimator = null;
			}
			if(mAnimer.restoreSet != null) {
				mAnimer.restoreSet.cancel();
				mAnimer.restoreSet = null;
			}
			if(mAnimer.restoreXAnimator != null) {
				mAnimer.restoreXAnimator.cancel();
				mAnimer.restoreXAnimator = null;
			}
			if(mAnimer.restoreYAnimator != null) {
				mAnimer.restoreYAnimator.cancel();
				mAnimer.restoreYAnimator = null;
			}
			mAnimer = null;
		}
		container.removeCallbacks(mShimmerRun);
		container.removeCallbacks(mAnimRun);
		container.removeCallbacks(mGlowRun);
	}

	/**
	 * Clears pending runs first so quick focus toggles leave no older run queued. On gain the
	 * scale starts after mFocusDelay and the shimmer after 400 ms; on loss the effects stop at
	 * once and the view springs back.
	 */
	public final void updateFocusAnimation(boolean focused) {
		container.removeCallbacks(mShimmerRun);
		container.removeCallbacks(mAnimRun);
		container.removeCallbacks(mGlowRun);

        if (focused) {
            container.postDelayed(mShimmerRun, 400);

            container.postDelayed(mAnimRun, mFocusDelay);
        } else {
            // Reset so the next focus period can shimmer again in once-shimmer mode.
            mShimmerStartFlag = false;
            if (mFocusShimmerLayer != null) {
                mFocusShimmerLayer.stopShimmer();
            }
            if (mBorder != null) {
                mBorder.setIsDrawBorderFlag(false);
            }

            // For type 1 only the fill color is reset here; its scale isn't driven back.
            if (mGlowType != 1 && mAnimer != null) {
                AnimatorCore spring = mAnimer.spring;
                if (spring != null && spring.isRunning()) {
                    mAnimer.spring.cancel();
                }
                spring = mAnimer.spring;
                if (spring != null) {
                    // higher tension so the view returns to its normal size quickly
                    SpringForce config = AnimatorCore.springOf(650f, 50f);
                    spring.cancel();
                    spring.setSolver(config);
                }
				// Target 1 returns the container to normal size from wherever the focus-in spring
				// reached.
				mAnimer.animateTo(1f);
				if (mFillContentView != null) {
					mFillContentView.setColor(mFillContentColor);
				}
			} else if (mFillContentView != null) {
				mFillContentView.setColor(mFillContentColor);
			}
		}
	}

	/**
	 * Stores the color for later focus gains and shows it now only if the container holds focus.
	 */
	public void setFocusedFillColor(int color) {
		mFillContentFocusedColor = color;
		if (mFillContentView == null)
			return;
		if(container.isFocused()) {
			mFillContentView.setColor(mFillContentFocusedColor);
		}
	}


	public boolean mNeedFocus;
	/**
	 * When true, focus changes skip the delayed animation: layers are created on demand and
	 * switched at once, and only focus loss runs updateFocusAnimation.
	 */
	public boolean mIsDeployFocused = false;
	public void onFocusChanged(boolean focused) {
		if(!mIsDeployFocused) {
			setFocused(focused);
		} else {
			Log.i("f", "deployFocusState : onFocusChanged, gainFocus: focused: " + focused + ",mFocused: " + (mIsFocused)
					+ ",id: " + this.toString());
			if(focused) {
				if(mBorder == null && mNeedBorder) {
					createBorder();
				}
				if(mFillContentView == null && mNeedFillContent) {
					createFillContent();
				}
			}
			if(mBorder != null) {
				mBorder.setIsDrawBorderFlag(focused);
			}
			if(mFillContentView != null) {
				if(focused) {
					mFillContentView.setColor(mFillContentFocusedColor);
				} else {
					mFillContentView.setColor(mFillContentColor);
				}
			}
			// mIsFocused is cleared only on loss in this mode, which also ends any shimmer loop.
			if(!focused) {
				mIsFocused = false;
				updateFocusAnimation(false);
			}
		}
	}

	/**
	 * Picks a preset from glow_type, then lets each explicit attribute override it, since the
	 * preset value is passed as each default.
	 */
	public void init(AttributeSet attributeSet, int defStyleAttr) {
		Log.i("f", "init, attributeSet: " + attributeSet + ", def: " + defStyleAttr);
		container.setClipToPadding(false);
		TypedArray ta = container.getContext().obtainStyledAttributes(attributeSet, R.styleable.AllCellsGlowLayout, defStyleAttr, 0);
		if(ta != null) {
			// The default 3 and any value without a case choose Round_Border.
			mGlowType = ta.getInt(R.styleable.AllCellsGlowLayout_glow_type, 3);
			Log.i("f", "mGlowType: " + mGlowType);
			switch (mGlowType) {
				case 0: {
					applyPreset(GlowPreset.Button);
					break;
				}
				case 1: {
					applyPreset(GlowPreset.Tab);
					break;
				}
				case 2: {
					applyPreset(GlowPreset.Icon);
					break;
				}
				case 4: {
					applyPreset(GlowPreset.Setting_Icon);
					break;
				}
				case 5: {
					applyPreset(GlowPreset.List_Item);
					break;
				}
				case 6: {
					applyPreset(GlowPreset.Poster);
					break;
				}
				default:
					applyPreset(GlowPreset.Round_Border);
					break;
			}
			mGlowRadius      = ta.getDimensionPixelSize(R.styleable.AllCellsGlowLayout_glow_radius, mGlowRadius);
			mBorderStrokeWidth = ta.getDimensionPixelSize(R.styleable.AllCellsGlowLayout_border_stroke_width, mBorderStrokeWidth);

			mGlowColor       = ta.getColor(R.styleable.AllCellsGlowLayout_glow_color, mGlowColor);
			mBlurShape        = ta.getInt(R.styleable.AllCellsGlowLayout_blur_shape, mBlurShape);
			mNeedBorder        = ta.getBoolean(R.styleable.AllCellsGlowLayout_need_border, mNeedBorder);
			mBorderColor       = ta.getColor(R.styleable.AllCellsGlowLayout_border_color, mBorderColor);
			mBorderCircleRadius = ta.getDimensionPixelSize(R.styleable.AllCellsGlowLayout_border_circle_radius, mBorderCircleRadius);
			mNeedFillContent    = ta.getBoolean(R.styleable.AllCellsGlowLayout_need_fill_content, mNeedFillContent);
			mFillContentColor   = ta.getColor(R.styleable.AllCellsGlowLayout_fill_content_color, mFillContentColor);

			mFillContentFocusedColor  = ta.getColor(R.styleable.AllCellsGlowLayout_fill_content_focused_color  , mFillContentFocusedColor);
			mFillContentSelectedColor  = ta.getColor(R.styleable.AllCellsGlowLayout_fill_content_selected_color  , mFillContentSelectedColor);

			mNeedShimmer = ta.getBoolean(R.styleable.AllCellsGlowLayout_need_shimmer, mNeedShimmer);

			mScaleAnimStartValue = ta.getFloat(R.styleable.AllCellsGlowLayout_scale_anim_start_value, mScaleAnimStartValue);
			mScaleAnimEndValue   = ta.getFloat(R.styleable.AllCellsGlowLayout_scale_anim_end_value, mScaleAnimEndValue);

			// These flags aren't part of any preset and have fixed defaults.
			mNeedFocus       = ta.getBoolean(R.styleable.AllCellsGlowLayout_need_focus, true);
			mNeedGlowAnim    = ta.getBoolean(R.styleable.AllCellsGlowLayout_need_glow_anim, true);
			mNeedClipChildren  = ta.getBoolean(R.styleable.AllCellsGlowLayout_need_clip_children, false);
			mNeedChildViewSize = ta.getBoolean(R.styleable.AllCellsGlowLayout_need_child_view_size, true);
			mNeedOnceShimmer = ta.getBoolean(R.styleable.AllCellsGlowLayout_need_once_shimmer, false);

			// The TypedArray goes back to the system pool and must not be read after this.
			ta.recycle();
		}
	}

	public boolean mShimmerStartFlag = false; // set once the shimmer has run in once-shimmer mode
	public boolean mNeedOnceShimmer;

	public int paddingLeft;
	public int paddingTop;
	public int paddingRight;
	public int paddingBottom;

	/**
	 * Padding reaches an existing border directly; the shimmer layer is rebuilt and then given the
	 * padding. The fields also feed layers created later.
	 */
	public void setGlowPadding(int left, int top, int right, int bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
		if (mBorder != null) {
			mBorder.setBorderPadding(left, top, right, bottom);
		}
		if (mFocusShimmerLayer != null) {
			mFocusShimmerLayer.stopShimmer();
		}
		// Runs even if no shimmer layer existed, so with shimmer on this call creates one.
		createShimmerLayer();
		if (mFocusShimmerLayer != null) {
			mFocusShimmerLayer.paddingLeft = left;
			mFocusShimmerLayer.paddingTop = top;
			mFocusShimmerLayer.paddingRight = right;
			mFocusShimmerLayer.paddingBottom = bottom;
		}
	}

	/**
	 * Copies every preset value into the fields; init calls it before the attribute overrides.
	 * Existing layers keep their old values until rebuilt.
	 */
	public final void applyPreset(GlowPreset preset) {
		mPreset = preset;
		mGlowRadius = preset.mGlowRadius;
		mGlowColor = preset.mGlowColor;
		mBlurShape = preset.mShape;
		mBorderCircleRadius = preset.mBorderCircleRadius;
		mNeedBorder = preset.mNeedBorder;
		mBorderColor = preset.mBorderColor;
		mBorderStrokeWidth = preset.mStrokeWidth;
		mNeedShimmer = preset.mNeedShimmer;
		mNeedFillContent = preset.mNeedFillContent;
		mFillContentFocusedColor = preset.mFillContentFocusedColor;
		mFillContentColor = preset.mFillContentColor;
		mFillContentSelectedColor = preset.mFillContentSelectedColor;
		mScaleAnimStartValue = preset.mScaleAnimStartValue;
		mScaleAnimEndValue = preset.mScaleAnimEndValue;
		mAnimerTension = preset.mAnimerTension;
		mAnimerFriction = preset.mAnimerFriction;
		mInterpolator = preset.mInterpolator;
	}

	/**
	 * Each call makes a new animator; type 1 attaches it to the fill layer with an empty callback,
	 * or leaves it unattached without one, and other types scale the container.
	 */
	public final void initAnimer() {
		mAnimer = new GlowAnimator();
		if (mGlowType == 1) {
			if (mFillContentView != null) {
				mAnimer.attach(mFillContentView, mAnimerTension, mAnimerFriction, () -> {
				});
			}
		} else {
			mAnimer.attach(container, mAnimerTension, mAnimerFriction, null);
		}
	}

	/**
	 * With clipping on, each dimension not measured EXACTLY gets mGlowInset padding on both sides;
	 * e.g. wrap_content width with inset 30 adds 30 left and right, while an exact height adds
	 * none.
	 */
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.i("f", "onMeasure--widthMeasureSpec: " + widthMeasureSpec + ", heightMeasureSpec: " + heightMeasureSpec);
		if (mMeasured)
			return;
		if (mNeedClipChildren) {
			int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
			int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
			Log.i("f", "widthMode: " + widthMode + ", heightMode: " + heightMode);
			if (widthMode != View.MeasureSpec.EXACTLY || heightMode != View.MeasureSpec.EXACTLY) {
				int paddingW = (widthMode == View.MeasureSpec.EXACTLY) ? 0
						: mGlowInset;
				int paddingH = (heightMode == View.MeasureSpec.EXACTLY) ? 0
						: mGlowInset;
				container.setPadding(paddingW, paddingH, paddingW, paddingH);
			}
		}
		mMeasured = true;
	}

	public void onLayout(int l, int t, int r, int b) {
		Log.i("f", "onLayout--l: " + l + ", t: " + t + ", r: " + r + ", b: " + b);
		if (mNeedChildViewSize) {
			int childCount = container.getChildCount();
			int maxHeight = 0;
			int maxWidth = 0;
			// lay the glow layers out around the largest content child
			for (int i = 0; i < childCount; i++) {
				View childView = container.getChildAt(i);
				if (childView instanceof Border
						|| childView instanceof FocusShimmerLayer
						|| childView instanceof FillContentView)
					continue;
				int childHeight = childView.getMeasuredHeight();
				// Size is judged by width plus height, and a tie keeps the earlier child, e.g.
				// 200x100 (300) beats 150x140 (290).
				if (maxHeight + maxWidth < childView.getMeasuredWidth() + childHeight) {
					mFocusedIndex = i;
					maxWidth = childView.getMeasuredWidth();
					maxHeight = childView.getMeasuredHeight();
				}
			}
			// With no content child found, the layers fall back to the container's own bounds
			// below.
			if (childCount > mFocusedIndex && mFocusedIndex > -1) {
				View focusedView = container.getChildAt(mFocusedIndex);
				setChildrenLayout(focusedView.getLeft(), focusedView.getTop(), focusedView.getRight(), focusedView.getBottom());
				return;
			}
		}
		// Bounds are in the container's own coordinates; e.g. 300x200 with inset 30 gives 30, 30,
		// 270, 170.
		if (mNeedClipChildren) {
			int offset = mGlowInset;
			setChildrenLayout(0 + offset, 0 + offset,
					(r - l) - offset, b - t - offset);
		} else {
			setChildrenLayout(0, 0, (r - l), (b - t));
		}
	}

	/**
	 * Ignores bounds whose right or bottom is 0 or less; the stored bounds change only when right
	 * or bottom differs from the stored pair.
	 */
	public final void setChildrenLayout(int l, int t, int r, int b) {
		if (r > 0 && b > 0) {
			if (!(r == mLayoutRight && b == mLayoutBottom)) {
				mLayoutLeft = l;
				mLayoutTop = t;
				mLayoutRight = r;
				mLayoutBottom = b;
			}
			Log.i("f", "setChildredLayout, left" + l + ", top: " + t + ", r: " + r + ", b: " + b
					+ ", mRight:" + mLayoutRight + ", layout: " + this.toString());

			if(mBorder != null) {
				Log.i("f", "width: " + mBorder.getWidth() + ", left: " + l + ", right: " + r + ", mBorder: " + mBorder.toString());
				// The border sticks out past the content by stroke width plus AMBITUS, e.g. stroke
				// 4 gives 6 px on each side.
				int inset = mGlowInset - mGlowRadius;
				mBorder.layout(l - inset, t - inset,
						r + inset, b + inset);
			}
			if (mFillContentView != null) {
				mFillContentView.layout(l, t, r, b);
			}
			if (mFocusShimmerLayer != null) {
				Log.i("f", "mFocusShimmerLayer.layout, left, layout: " + this.toString() + ", mShimmer: " + mFocusShimmerLayer.toString());
				mFocusShimmerLayer.layout(l, t, r, b);
			}
		}
	}

	/**
	 * Stores the color and shows it now only while the container is unfocused.
	 */
	public void setUnfocusedFillColor(int unfocusedFillColor) {
		mFillContentColor = unfocusedFillColor;
		if (mFillContentView == null) {
			return;
		}
		if (!container.isFocused()) {
			mFillContentView.setColor(mFillContentColor);
		}
	}

	/**
	 * Returns false and posts mGlowRun when the animator isn't built yet; true once the animation
	 * is scheduled.
	 */
	public boolean setFocused(boolean focused) {
		Log.i("f", "focusChange: " + focused + " mInitBlurMaskViewFlag: " + mInitBlurMaskViewFlag);
		mIsFocused = focused;
		// On the first call the border is created and laid out at the stored bounds, since
		// onLayout may have run before it existed.
		if(!mInitBlurMaskViewFlag) {
			if(mBorder == null) {
				createBorder();
			}
			mInitBlurMaskViewFlag = true;
			// Equal left and right means no bounds have been stored yet.
			if(mLayoutLeft != mLayoutRight) {
				setChildrenLayout(mLayoutLeft, mLayoutTop, mLayoutRight, mLayoutBottom);
			}
		}
		if (mAnimer == null) {
			Log.e("f", "mAnimerUtil hasn't initialed!");
			container.post(mGlowRun);
			return false;
		}
		updateFocusAnimation(focused);
		return true;
	}
}
