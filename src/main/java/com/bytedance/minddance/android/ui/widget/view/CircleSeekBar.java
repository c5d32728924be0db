/*
 * Draws a ring with a thumb bitmap that the user drags around it as a slide-to-unlock control, and
 * reports the outcome through UnlockListener. Each touch move becomes a clockwise angle from the
 * top (0 to 360). pushAngle's stack filters that angle into curAngle, getSelectedValue turns it
 * into currentValue out of maxValue, and placeWheel turns it back into thumb coordinates before
 * invalidate redraws the arc. Releasing above 95 (or below 5 when dragging counterclockwise from
 * the top) fires onUnlock(true) and resets. Any other release animates the thumb back to the top
 * and then fires onUnlock(false). Most methods first ask the Robust PatchProxy whether a
 * replacement handles the call, and return its result early if so.
 */
package com.bytedance.minddance.android.ui.widget.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.selrirex.android.er.biz.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.log.LogDelegator;

import java.util.Stack;

/**
 * 圆形滑块进度条。
 * <p>
 * `<declare-styleable name="MineCircleSeekBar">`、`mine_reached_color`、`mine_unreached_color`、`mine_reached_has_corner_round`、`mine_has_circle_shadow`、`mine_radius`、`mine_circle_width`、`mine_shadow_radius`
 * </p>
 */
public class CircleSeekBar extends View {

    private static final String TAG = "CircleSeekBar";

    public static ChangeQuickRedirect redirect;

    /**
     * 圆环半径
     */
    private float radius;

    /**
     * 当前可选择进度条的最大值,默认100
     */
    private int maxValue = 100;

    /**
     * 滑块选中的值
     */
    private int currentValue = 0;

    /**
     * 反向
     */
    private boolean reverseTouch = false;

    /**
     * 外部用于选中部分的线条
     */
    private Paint progressPaint;

    /**
     * 外部底层未被选中部分的线条
     */
    private Paint backgroundPaint;

    /**
     * 选中部分线条的颜色
     */
    private int reachedColor;

    /**
     * 未选中部分线条的颜色
     */
    private int unreachedColor;

    /**
     * 是否在滑块处绘制成圆角
     */
    private boolean reachedCornerRound;

    /**
     * 圆宽
     */
    private float circleWidth;

    /**
     * 圆弧所在的矩形
     */
    private RectF arcRect;

    /**
     * 滑块
     */
    private Bitmap thumbBitmap;

    /**
     * wheel的当前x坐标
     */
    private float wheelCurX;

    /**
     * wheel的当前y坐标
     */
    private float wheelCurY;

    /**
     * 是否显示阴影
     */
    private boolean hasWheelShadow;

    /**
     * 阴影半径
     */
    private float shadowRadius;

    /**
     * Shadow offset in both x and y; initPaints reads it from a dimension resource, not from the
     * view's attributes.
     */
    private float shadowOffset;

    /**
     * 是否点击滑块
     */
    private boolean touchingThumb;

    /**
     * Angles of the current drag, kept monotonic: increasing from bottom to top in forward mode
     * and decreasing in reverse mode, with the top as the current angle. Release and cancel clear
     * it, so an empty stack means no drag angle has been recorded.
     */
    private Stack<Double> angleStack = new Stack<>();

    /**
     * Thumb angle in degrees, clockwise from the top of the ring; it drives the arc sweep, the
     * thumb's side in placeWheel and, through getSelectedValue, currentValue.
     */
    private double curAngle;

    /**
     * True from the first ACTION_MOVE until ACTION_UP or ACTION_CANCEL, so the first-move seeding
     * of curAngle happens once per drag.
     */
    private boolean isTouching = false;


    /**
     * Receives true when a drag is released at the end of the ring, and false once the snap-back
     * animation ends; a cancelled gesture reports nothing.
     */
    public interface UnlockListener {
        /**
         * 解锁状态
         *
         * @param state 解锁状态
         */
        void onUnlock(boolean state);
    }

    private UnlockListener unlockListener;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initPaints, which copies the colors, stroke width and shadow
     * settings into the paints.
     */
    public CircleSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化attrs属性
        initAttributes(attrs, defStyleAttr);
        //初始化内部 padding参数
        initPadding();
        //初始化画笔
        initPaints();
    }

    private void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 11925).isSupported) return;
        shadowOffset = resolveDimen(R.dimen.mine_def_shadow_offset);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(unreachedColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(circleWidth);
        if (hasWheelShadow) {
            // Only the background ring casts the shadow; initAttributes switches the view to a
            // software layer whenever this shadow is enabled.
            backgroundPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.DKGRAY);
        }

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(reachedColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(circleWidth);
        if (reachedCornerRound) {
            // Round caps round both ends of the progress arc, so the arc looks as if it ends under
            // the thumb.
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        // 初始化 wheel
        thumbBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_parent_lock_control)).getBitmap();
    }

    /**
     * 初始化属性
     */
    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{attrs, defStyleAttr}, this, redirect, false, 11926).isSupported) return;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MineCircleSeekBar, defStyleAttr, 0);

        // 进度条扫过的位置的线的颜色
        reachedColor = ta.getColor(R.styleable.MineCircleSeekBar_mine_reached_color, Color.BLUE);
        // 背景色，也就是进度条没有扫过的位置
        unreachedColor = ta.getColor(R.styleable.MineCircleSeekBar_mine_unreached_color, Color.RED);
        // 进度条线的粗细
        circleWidth = ta.getDimension(R.styleable.MineCircleSeekBar_mine_circle_width, resolveDimen(R.dimen.mine_def_wheel_width));
        // 进度是否会带个圆角
        reachedCornerRound = ta.getBoolean(R.styleable.MineCircleSeekBar_mine_reached_has_corner_round, true);
        // 圆环半径
        radius = ta.getDimension(R.styleable.MineCircleSeekBar_mine_radius, resolveDimen(R.dimen.mine_def_wheel_radius));

        // 圆环是否有阴影
        hasWheelShadow = ta.getBoolean(R.styleable.MineCircleSeekBar_mine_has_circle_shadow, false);
        if (hasWheelShadow) {
            // shadowRadius is read only when shadows are on; otherwise it stays 0.
            shadowRadius = ta.getDimension(R.styleable.MineCircleSeekBar_mine_shadow_radius, resolveDimen(R.dimen.mine_def_shadow_radius));
        }

        if (hasWheelShadow) enableSoftwareLayer();
        ta.recycle();
    }

    /**
     * 处理视图的布局padding
     */
    private void initPadding() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 11927).isSupported) return;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int paddingStart = 0;
        int paddingEnd = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            paddingStart = getPaddingStart();
            paddingEnd = getPaddingEnd();
        }
        //取四周padding最大值作为view的默认padding 返回
        int defaultPadding = Math.max(paddingLeft, Math.max(paddingTop, Math.max(paddingRight, Math.max(paddingBottom, Math.max(paddingStart, paddingEnd)))));
        // Example: left 8, top 4 and start 12 give 12 on every side. Equal padding keeps the
        // padded center used by onDraw and placeWheel at the view's geometric center, which
        // computeCos uses for touches.
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
    }

    private float resolveDimen(int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resId}, this, redirect, false, 11929);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        return getResources().getDimension(resId);
    }

    private void enableSoftwareLayer() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 11930).isSupported) return;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), left, top, right, bottom}, this, redirect, false, 11931).isSupported)
            return;
        super.onLayout(changed, left, top, right, bottom);
        // Thumb coordinates depend on the view size, so they are recomputed from currentValue
        // after every layout.
        syncWheelToValue();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, redirect, false, 11932).isSupported) return;
        float paddingLeft = getPaddingLeft();
        float paddingTop = getPaddingTop();
        float outterEnd = getWidth() - getPaddingRight();
        float outterBottom = getHeight() - getPaddingBottom();

        float centerX = (paddingLeft + outterEnd) / 2;//中心点X
        float centerY = (paddingTop + outterBottom) / 2;//中心点Y
        //画出基准圆
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
        // 画出进度扫过的线
        if (arcRect == null) {
            // This is built once and updated on every draw from the current size and padding.
            arcRect = new RectF();
        }
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // Canvas arc angles start at 3 o'clock, so subtracting 90 puts 0 degrees at the top.
        if (reverseTouch) {
            // In reverse mode the arc runs clockwise from the thumb back to the top; for example,
            // curAngle 300 draws from 210 over 60 degrees.
            float sweepAngle = (float) (360 - curAngle);
            // With no drag recorded and curAngle 0, the 360-degree sweep would paint a full ring,
            // so it is zeroed.
            if (angleStack.isEmpty() && curAngle == 0) {
                sweepAngle = 0;
            }
            canvas.drawArc(arcRect, (float) (curAngle - 90), sweepAngle, false, progressPaint);
        } else {
            canvas.drawArc(arcRect, -90, (float) curAngle, false, progressPaint);
        }

        // The bitmap is offset by half its size so that its center sits on the wheel coordinates.
        canvas.drawBitmap(thumbBitmap,
                wheelCurX - (thumbBitmap.getWidth() / (float) 2),
                wheelCurY - (thumbBitmap.getHeight() / (float) 2),
                null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, redirect, false, 11933);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        float x = event.getX(),
                y = event.getY();

        // The hit box reaches a full thumb width and height on each side of the thumb's center,
        // twice the bitmap size. Returning true claims the gesture so that later move events
        // arrive.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 判断是否按在滑块上
            if (x > wheelCurX - thumbBitmap.getWidth() && x < wheelCurX + thumbBitmap.getWidth() && y > wheelCurY - thumbBitmap.getHeight() && y < wheelCurY + thumbBitmap.getHeight()) {
                touchingThumb = true;
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && touchingThumb) {
            float cos = computeCos(x, y);
            double angle;
            // computeCos gives -1 at the top and 1 at the bottom, so the right half maps to 0..180
            // and the left half to 180..360. A touch straight right gives cos 0, acos 90 and angle
            // 90; a touch straight left gives 270.
            if (x < getWidth() / 2f) {
                //左半边,角度范围为180-360度
                angle = 180f + Math.acos(cos) * (180 / Math.PI);
            } else {
                //右半边,角度范围为0-180度
                angle = 180f - Math.acos(cos) * (180 / Math.PI);
            }

            if (curAngle == 0 && !isTouching) {
                curAngle = angle;
            }
            isTouching = true;

            LogDelegator.INSTANCE.d(TAG, "angle=" + angle + ",mCurAngle=" + curAngle + ",cos=" + cos
                    + ",isReverseTouch=" + reverseTouch);

            pushAngle(angle);
            // At exactly 0 or 360, which pushAngle's clamps produce, the thumb is pinned to the
            // top instead of following the finger's cos.
            if (curAngle == 0 || curAngle == 360) {
                cos = -1;
            }
            currentValue = getSelectedValue();
            // placeWheel takes y from the finger's cos but picks the side from curAngle, so a
            // clamped angle keeps the thumb on the expected half.
            placeWheel(cos);
            invalidate();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            isTouching = false;
            // With maxValue 100, unlocking needs a value above 95 going forward (curAngle about
            // 344 or more), or below 5 in reverse (under about 16). The non-empty stack shows that
            // a drag actually moved.
            if (reverseTouch) {
                if (currentValue < 5 && !angleStack.isEmpty()) {
                    if (unlockListener != null) {
                        unlockListener.onUnlock(true);
                    }
                    resetSelection();
                } else {
                    animateBack();
                }
            } else {
                if (currentValue > 95 && !angleStack.isEmpty()) {
                    if (unlockListener != null) {
                        unlockListener.onUnlock(true);
                    }
                    resetSelection();
                } else {
                    animateBack();
                }
            }
            // Cleared after the release checks so that they still see this drag's angles; the
            // snap-back animation reads only curAngle.
            angleStack.clear();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            angleStack.clear();
            isTouching = false;
            // Cancel returns to rest with no listener callback.
            resetSelection();
        }
        // Other events, including a DOWN outside the thumb, fall through to the default View
        // handling.
        return super.onTouchEvent(event);
    }

    private void animateBack() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 11934).isSupported) return;
        ValueAnimator va;
        // Duration scales with the distance still to travel: forward from 270 takes 500*270/360 =
        // 375 ms to reach 0, while reverse from 270 takes 125 ms to reach 360.
        if (reverseTouch) {
            va = ValueAnimator.ofFloat((float) curAngle, 360);
            va.setDuration((long) (500 * (360 - curAngle) / 360));
        } else {
            va = ValueAnimator.ofFloat((float) curAngle, 0);
            va.setDuration((long) (500 * curAngle / 360));
        }

        LogDelegator.INSTANCE.d(TAG, "onAnimationUpdate getDuration=" + va.getDuration());

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, redirect, false, 11947).isSupported) return;
                // Each frame rebuilds the value and the thumb position from the animated angle,
                // using the same negated-cos mapping as syncWheelToValue.
                curAngle = (float) animation.getAnimatedValue();
                currentValue = getSelectedValue();
                LogDelegator.INSTANCE.d(TAG, "onAnimationUpdate mCurAngle=" + curAngle + ",cos="
                        + Math.cos(90.0 - curAngle));
                double cos = -Math.cos(Math.toRadians(curAngle));
                placeWheel(cos);
                invalidate();
            }
        });

        va.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, redirect, false, 11948).isSupported) return;
                // Reset and the false callback happen only when the animation ends; the cancel and
                // repeat callbacks do nothing.
                resetSelection();
                if (unlockListener != null) {
                    unlockListener.onUnlock(false);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();
    }


    /**
     * 记录滑动角度并更新当前角度
     */
    private void pushAngle(double angle) {
        if (PatchProxy.proxy(new Object[]{angle}, this, redirect, false, 11935).isSupported) return;
        if (angleStack.isEmpty()) {
            angleStack.push(angle);
            // The first angle of a drag picks the direction: starting above 330 means the finger
            // moved counterclockwise from the top, so progress counts down from 360.
            reverseTouch = angle > 330;
        } else if (reverseTouch) {
            // A jump from below 60 to above 90 means the finger slid counterclockwise past the
            // top; clamping to 0 holds the value at its minimum instead of wrapping.
            if (angle > 90 && angleStack.peek() < 60) {
                angle = 0;
            }
            //越过0度时清空角度栈 重新计算滑动状态
            if (angle < 90 && !angleStack.isEmpty() && angleStack.peek() > 270) {
                angleStack.clear();
                angleStack.push(angle);
                //重置反向控制
                reverseTouch = false;
            } else if (!angleStack.isEmpty() || !(angle < 330)) {
                //弹出不大于当前角度的记录
                while (!angleStack.isEmpty() && angleStack.peek() <= angle) {
                    // Popping keeps the stack decreasing, so moving back clockwise raises
                    // curAngle; for example, [300, 200, 150] with angle 180 becomes [300, 200,
                    // 180].
                    angleStack.pop();
                }
                //角度入栈存放
                angleStack.push(angle);
            }
        } else {
            // Forward clamp: leaving above 300 for below 270, such as 350 then 5, means the finger
            // passed the top clockwise. The angle becomes 360 and the value stays at its maximum.
            if (angle < 270 && angleStack.peek() > 300) {
                angle = 360;
            }
            // Going from below 90 to above 270 means the finger crossed the top counterclockwise,
            // so the drag switches to reverse mode from this angle.
            if (angle > 270 && angleStack.peek() < 90) {
                angleStack.clear();
                angleStack.push(angle);
                reverseTouch = true;
            } else if (!angleStack.isEmpty() || !(angle > 30)) {
                //弹出不小于当前角度的记录
                while (!angleStack.isEmpty() && angleStack.peek() >= angle) {
                    // Example: [10, 40, 80] with angle 60 pops 80 and becomes [10, 40, 60], so
                    // curAngle follows the finger backwards.
                    angleStack.pop();
                }
                //角度入栈存放
                angleStack.push(angle);
            }
        }
        // The stack top becomes the thumb angle; an empty stack falls back to 0.
        if (angleStack.isEmpty()) {
            curAngle = 0;
        } else {
            curAngle = angleStack.peek();
        }
        LogDelegator.INSTANCE.d(TAG, "pushStack angle=" + angle + ",angleStack=" + angleStack.toString());
    }

    private void resetSelection() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 11936).isSupported) return;
        // Rest state: value 0, forward mode, and syncWheelToValue puts the thumb at the top.
        currentValue = 0;
        reverseTouch = false;
        syncWheelToValue();
        invalidate();
    }

    /**
     * 计算wheel的当前坐标
     *
     * @param cos 余弦值
     */
    private void placeWheel(double cos) {
        if (PatchProxy.proxy(new Object[]{cos}, this, redirect, false, 11938).isSupported) return;
        float paddingLeft = getPaddingLeft();
        float paddingTop = getPaddingTop();
        float outterEnd = getWidth() - getPaddingRight();
        float outterBottom = getHeight() - getPaddingBottom();

        float centerX = (paddingLeft + outterEnd) / 2;
        float centerY = (paddingTop + outterBottom) / 2;
        // cos alone cannot tell left from right, so the side comes from curAngle. The x offset is
        // radius*sqrt(1-cos²); at curAngle 90, cos 0 puts the thumb one radius right of center.
        if (curAngle < 180) {
            wheelCurX = (float) (centerX + radius * Math.sqrt(1 - cos * cos));
        } else {
            wheelCurX = (float) (centerX - radius * Math.sqrt(1 - cos * cos));
        }
        // cos -1 puts the thumb at the top of the ring and 1 at the bottom.
        wheelCurY = centerY + radius * (float) cos;
        LogDelegator.INSTANCE.d(TAG, "mWheelCurX=" + wheelCurX
                + ",mWheelCurY=" + wheelCurY
                + ",mCurAngle=" + curAngle
                + ",cos=" + cos);
    }

    /**
     * 该函数将滑块位置当前值同步
     */
    private void syncWheelToValue() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 11939).isSupported) return;
        // Example: value 25 of 100 gives 90 degrees, cos 0, and the thumb on the ring's right
        // edge.
        curAngle = (double) currentValue / maxValue * 360.0;
        // Negated so that 0 degrees maps to -1, the top, matching the sign that computeCos gives
        // for touches.
        double cos = -Math.cos(Math.toRadians(curAngle));
        placeWheel(cos);
    }

    private float computeCos(float x, float y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{x, y}, this, redirect, false, 11940);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        // Returns the y part of the unit vector from the view center to the touch: -1 straight up
        // and 1 straight down, whatever the distance from the center.
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float originX = x - centerX;
        float originY = y - centerY;
        float len = (float) Math.sqrt(originX * originX + originY * originY);
        return originY / len;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 11941);
        if (proxyResult.isSupported) {
            return (Parcelable) proxyResult.result;
        }
        // Only the style fields go into the bundle; currentValue, radius and shadowRadius are not
        // stored.
        Bundle bundle = new Bundle();
        bundle.putParcelable("state", super.onSaveInstanceState());
        bundle.putInt("reached_color", reachedColor);
        bundle.putFloat("circle_width", circleWidth);
        bundle.putBoolean("reached_corner_round", reachedCornerRound);
        bundle.putInt("unreached_color", unreachedColor);
        bundle.putBoolean("wheel_shadow", hasWheelShadow);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, redirect, false, 11942).isSupported) return;
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("state"));
            reachedColor = bundle.getInt("reached_color");
            circleWidth = bundle.getFloat("circle_width");
            reachedCornerRound = bundle.getBoolean("reached_corner_round");
            unreachedColor = bundle.getInt("unreached_color");
            hasWheelShadow = bundle.getBoolean("wheel_shadow");
            // because this depends on the above initialized attributes
            initPaints();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    private int getSelectedValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 11943);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Example: curAngle 180 with maxValue 100 gives 50; results run from 0 to maxValue.
        return Math.round(maxValue * ((float) curAngle / 360));
    }

    public void setOnUnLockSuccessListener(UnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }
}
