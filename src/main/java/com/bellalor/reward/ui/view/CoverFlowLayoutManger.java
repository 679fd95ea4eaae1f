/*
 * Lays out RecyclerView items as a horizontal cover-flow carousel where each item gets the size of
 * the first one and neighbors sit a fixed spacing apart. One scroll offset, mOffsetAll, drives
 * layout: item rects are kept in content coordinates, and layoutChildren shifts them by the
 * offset, recycles views that left the viewport, adds those that entered and sets scale, alpha,
 * gray and rotation from each item's distance to the center. Scrolls, snap animations and jumps
 * change the offset and relayout, and the selected index is recomputed from it. Jumps and
 * animations need one layout pass first, which measures items and stores the recycler and state
 * they reuse.
 */
package com.bellalor.reward.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.StringDecoder;
import com.blankj.utilcode.util.LogUtils;

public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {
    // 布局方向：向前补充条目
    private static final int LAYOUT_START = 1;
    // 布局方向：向后补充条目
    private static final int LAYOUT_END = 2;

    // 滑动总偏移量
    public int mOffsetAll = 0;
    // 条目宽高
    public int mDecoratedChildWidth = 0;
    public int mDecoratedChildHeight = 0;
    // 第一个条目的偏移量
    public int mStartOffset = 0;
    // 条目上边距
    public int mLayoutTop = 0;
    // 当前条目位置
    public int mSelectPosition = 0;
    // 设置选中条目的监听
    public OnItemSelectedListener mOnItemSelectedListener;
    // 上次选中的位置
    public int mLastSelectPosition = 0;
    // 存储条目对应的区域
    public SparseArray<Rect> mItemRects = new SparseArray<>();
    // 存储条目的相关状态（是否可见）
    public SparseBooleanArray mHasAttachedItems = new SparseBooleanArray();
    /**
     * Kept so a new snap or a finger scroll can cancel the running animation before it writes
     * mOffsetAll again.
     */
    public ValueAnimator mAnimation;
    // 存储RecyclerView的回收池以及状态对象
    public RecyclerView.Recycler mRecycle;
    /**
     * Both stay null until the first onLayoutChildren finishes and again after an adapter change;
     * scrollToPosition and smoothScrollToPosition check them to choose between laying out now and
     * only storing the position.
     */
    public RecyclerView.State mState;

    public boolean mIsFlat = false;
    /**
     * Distance between item left edges as a fraction of item width: 0.5 with 400 px items gives
     * 200 px, so neighbors overlap by half.
     */
    public float mIntervalRatio = 0.5f;
    public boolean mIsGray = false;
    public boolean mIsAlpha = false;
    /**
     * When true, scrolling is not clamped, layout uses virtual positions below 0 and past the last
     * item, and adapter indices are taken modulo the item count.
     */
    public boolean mIsUnlimited = false;
    public boolean mIsRotate = false;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /**
     * A negative ratio means unset: the 0.5 default stays, except in flat mode, which uses 1.1 so
     * items sit slightly apart instead of overlapping.
     */
    public CoverFlowLayoutManger(boolean flat, boolean isGray, boolean isAlpha, float intervalRatio, boolean isUnlimited, boolean isRotate) {
        mIsFlat = flat;
        mIsGray = isGray;
        mIsAlpha = isAlpha;
        mIsUnlimited = isUnlimited;
        mIsRotate = isRotate;

        if (intervalRatio >= 0) {
            mIntervalRatio = intervalRatio;
        } else if (flat) {
            mIntervalRatio = 1.1f;
        }
    }

    /**
     * 缩放系数0~1（条目离中线越远越小）
     *
     * @param pos 条目当前的左边界
     * @return 缩放系数
     */
    public final float getScaleFor(int pos) {
        // 离中间越近，没有缩小，离中间越远，缩小越厉害
        float result = 1.0f - (float) Math.abs(pos - mStartOffset) * 1.0f / Math.abs(mStartOffset + mDecoratedChildWidth * 0.3f);
        // Scale falls linearly with the distance of the on-screen left edge from the centered left
        // edge mStartOffset, clamped to 0..1. With a 1080 px view and 400 px items mStartOffset is
        // 340 and the divisor 460, so the neighbor 200 px away gets 1 - 200/460, about 0.57.
        if (result < 0) {
            result = 0;
        }
        if (result > 1) {
            result = 1;
        }
        return result;
    }

    /**
     * 透明度系数0.3~1（条目离中线越远越小）
     */
    public final float getAlphaFor(int pos) {
        // 离中间越近，越不透明，离中间越远，越透明
        float result = 1.0f - (float) Math.abs(pos - mStartOffset) * 1.0f / Math.abs(mStartOffset + mDecoratedChildWidth);
        // Same shape as the scale but divided by mStartOffset + width (740 in that example) with a
        // floor of 0.3, so the neighbor 200 px away keeps about 0.73.
        if (result < 0.3f) {
            result = 0.3f;
        }
        if (result > 1) {
            result = 1;
        }
        return result;
    }

    /**
     * 灰度系数0.1~1（中线变白，越远离中线越灰）
     */
    public final float getColorFactor(int pos) {
        // Uses the item's center against the middle of the visible width, divided by half that
        // width; the clamped value is raised to the 0.8 power, so results lie between about 0.16
        // and 1. The neighbor's center 200 px off gives 1 - 200/540 ≈ 0.63, about 0.69 after the
        // power.
        float factor = 1.0f - (float) Math.abs(pos + mDecoratedChildWidth / 2 - getVisibleWidth() / 2f) * 1.0f / (getVisibleWidth() / 2);
        if (factor < 0.1) {
            factor = 0.1f;
        }
        if (factor > 1) {
            factor = 1;
        }
        return (float) Math.pow(factor, 0.8);
    }

    // 让条目自适应对齐相邻的刻度线（刻度线：两两条目的重叠点的x坐标）
    public final void snapToNearest() {
        // Rounds away from zero once the remainder passes half a spacing. With spacing 200 and
        // offset 530, 530/200 truncates to 2, the remainder 130 exceeds 100, so the target is 3
        // and the animation runs from 530 to 600. Spacing 0, before any item is measured, skips
        // everything.
        if (getItemSpacing() != 0) {
            float percent = (float) mOffsetAll / (float) getItemSpacing();
            int targetItem = (int) percent;
            float result = mOffsetAll % getItemSpacing();
            if (Math.abs(result) > (getItemSpacing() * 0.5)) {
                if (result > 0)
                    targetItem++;
                else
                    targetItem--;
            }
            int dis = (int) (targetItem * getItemSpacing());
            animateTo(mOffsetAll, dis);

            // 计算当前条目位置并重新赋值
            int pos = Math.round(dis * 1.0f / getItemSpacing());
            // The selection is set before the animation ends; notifySelectedChanged at its end
            // recomputes it and fires the listener, since mLastSelectPosition is left unchanged
            // here.
            mSelectPosition = Math.abs(pos) % getItemCount();
        }
    }

    /**
     * Same rounding as snapToNearest without animating, except exactly half a spacing already
     * moves on (>= instead of >): offset 100 with spacing 200 gives 1. layoutChildren uses it as a
     * fallback center.
     */
    public int getNearestPosition() {
        int pos = mOffsetAll / getItemSpacing();
        int more = mOffsetAll % getItemSpacing();
        if (Math.abs(more) >= getItemSpacing() * 0.5f) {
            pos = 0 <= more ? pos + 1 : pos - 1;
        }
        return pos;
    }

    /**
     * Maps a child index to the position it shows, preferring the virtual position from its
     * ItemTag, which in unlimited mode can be negative or beyond the item count.
     */
    public int getPositionAt(int pos) {
        View view = getChildAt(pos);
        if (view.getTag() != null) {
            ItemTag dataTag = asItemTag(view.getTag());
            return dataTag.position;
        }
        return getPosition(view);
    }

    /**
     * Returns null for a null tag and throws IllegalArgumentException for a tag of any other type,
     * which stops layout for that child.
     */
    public final ItemTag asItemTag(Object obj) {
        if (obj != null) {
            if (obj instanceof ItemTag) {
                return (ItemTag) obj;
            } else {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, ""));
            }
        }
        return null;
    }

    /**
     * Only positions 0 to 99 are cached by onLayoutChildren; others, negative ones included, get a
     * fresh rect computed the same way and not stored. Position 150 with mStartOffset 340 and
     * spacing 200 starts at x = 30340.
     */
    public final Rect getItemRect(int postion) {
        Rect rect = mItemRects.get(postion);
        if (rect == null) {
            rect = new Rect();
            float offset = mStartOffset + postion * getItemSpacing();
            rect.set(Math.round(offset), mLayoutTop, Math.round(offset + mDecoratedChildWidth), mLayoutTop + mDecoratedChildHeight);
        }
        return rect;
    }

    /**
     * Clearing mRecycle and mState makes the next onLayoutChildren behave like a first layout,
     * applying no stored selection since it was reset to 0.
     */
    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        mRecycle = null;
        mState = null;
        mOffsetAll = 0;
        mSelectPosition = 0;
        mLastSelectPosition = 0;
        mHasAttachedItems.clear();
        mItemRects.clear();
    }

    /**
     * Measures the view for position 0 once and uses its decorated size for every item, centers
     * item 0 at offset 0, caches up to 100 rects, scraps the current views and lays out around the
     * offset.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 如果没有item，直接返回
        // 跳过preLayout，preLayout主要用于支持动画
        if (getItemCount() <= 0 || state.isPreLayout()) {
            mOffsetAll = 0;
            return;
        }
        // 记录所有条目区域以及状态
        mItemRects.clear();
        mHasAttachedItems.clear();

        // Added only to be measured; detachAndScrapAttachedViews below scraps it with the rest so
        // layoutChildren can reuse it.
        View scrap = recycler.getViewForPosition(0);
        addView(scrap);
        measureChildWithMargins(scrap, 0, 0);
        mDecoratedChildWidth = getDecoratedMeasuredWidth(scrap);
        mDecoratedChildHeight = getDecoratedMeasuredHeight(scrap);

        // 以Recycler的中线为X轴中线，显示第一个条目,需要向左偏移一半宽度
        mStartOffset = Math.round(1f * (getVisibleWidth() - mDecoratedChildWidth) / 2.0f);
        // 居中显示Item
        mLayoutTop = Math.round((getVisibleHeight() - mDecoratedChildHeight) * 1f / 2.0f);

        // Rects are in content coordinates: item i starts at mStartOffset + i * spacing whatever
        // the scroll.
        float offset = mStartOffset;
        int itemCount = getItemCount();
        // 最多预先记录前100个条目的区域
        for (int i = 0; i < itemCount && i < 100; i++) {
            Rect frame = mItemRects.get(i);
            if (frame == null) {
                frame = new Rect();
            }
            frame.set(Math.round(offset), mLayoutTop, Math.round(offset + mDecoratedChildWidth), mLayoutTop + mDecoratedChildHeight);
            // 将当前的Item的Rect边界数据保存
            mItemRects.put(i, frame);
            // 初始时所有条目都视为未添加
            mHasAttachedItems.put(i, false);
            offset += getItemSpacing();
        }
        // 将当前屏幕内可见的Item回收到缓存中
        detachAndScrapAttachedViews(recycler);
        // 首次布局时，按已记录的选中位置设置偏移量
        if (mRecycle == null || mState == null) {
            // Applies a position requested before the first layout; with spacing 200 a stored
            // position 3 becomes offset 600.
            if (mSelectPosition != 0) {
                mOffsetAll = positionToOffset(mSelectPosition);
                notifySelectedChanged();
            }
        }
        // 根据移动方向补充缺少的item
        layoutChildren(recycler, state, LAYOUT_END);
        // 记录Recycle&State对象以便外部滚动调用近期一次的数据
        mRecycle = recycler;
        mState = state;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 静止时自动对齐到最近的条目
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            snapToNearest();
        }
    }

    // 获取item水平间距
    public final int getItemSpacing() {
        // 0 until an item has been measured.
        return Math.round(mDecoratedChildWidth * mIntervalRatio);
    }

    // 最大偏移量
    public final float getMaxOffset() {
        // Offset at which the last item is centered: 5 items with spacing 200 give 800.
        return (getItemCount() - 1) * getItemSpacing();
    }

    public int getSelectedPosition() {
        return mSelectPosition;
    }

    // 可见区域
    public final int getVisibleHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    // 可见区域
    public final int getVisibleWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Android's cancel also calls onAnimationEnd, so the selection is still updated when a
        // drag interrupts a snap.
        if (mAnimation != null && mAnimation.isRunning()) {
            mAnimation.cancel();
        }

        // 实际移动的偏移量
        int travel = dx;
        // 如果滑动到最左
        if (!mIsUnlimited) {
            // The returned travel is smaller than dx at an edge, telling RecyclerView the scroll
            // stopped: offset 50 with dx -80 moves only -50.
            if (mOffsetAll + dx < 0) {
                travel = -mOffsetAll;
            }
            // 如果滑动到最右
            else if (mOffsetAll + dx > getMaxOffset()) {
                travel = (int) (getMaxOffset() - mOffsetAll);
            }
        }
        // 将RecyclerView的滚动偏移量累加，这是最终的偏移量，当该值为0时，说明当前第一个Item位于起始位置
        mOffsetAll += travel;
        // Direction follows the requested dx, not the clamped travel, and decides the stacking
        // order of newly added views.
        layoutChildren(recycler, state, dx > 0 ? LAYOUT_END : LAYOUT_START);
        return travel;
    }

    @Override
    public void scrollToPosition(int position) {
        // Even in unlimited mode only 0..itemCount-1 can be jumped to.
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }
        //记录跳转位置的偏移
        mOffsetAll = positionToOffset(position);
        // Direction is chosen against the previous selection, which notifySelectedChanged then
        // replaces with the value derived from the new offset.
        if (mRecycle != null && mState != null) {
            // 根据移动方向补充缺少的item
            layoutChildren(mRecycle, mState, position > mSelectPosition ? LAYOUT_END : LAYOUT_START);
            notifySelectedChanged();
        } else {
            mSelectPosition = position;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (mIsUnlimited) {
            return;
        }

        // The selection changes only when the animation ends; before the first layout the position
        // is stored for onLayoutChildren.
        int offset = positionToOffset(position);
        if (mRecycle != null && mState != null) {
            animateTo(mOffsetAll, offset);
        } else {
            mSelectPosition = position;
        }
    }

    /***
     * Item的偏移量（离首位第一个位置）
     */
    public final int positionToOffset(int position) {
        // Position 3 with spacing 200 gives 600; negative positions give negative offsets.
        return Math.round(position * getItemSpacing());
    }

    // 在这里控制每个item的显示和隐藏,每次滚动都会进此方法
    public final void layoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state, int direction) {
        // 跳过preLayout，preLayout主要用于支持动画
        if (state == null || state.isPreLayout()) {
            return;
        }
        // RecyclerView可见的矩形区域
        Rect visibleRect = new Rect(mOffsetAll, 0, mOffsetAll + getVisibleWidth(), getVisibleHeight());

        // 从缓存中移除去那些超出屏幕的View
        int pos = 0;
        // The viewport is shifted by mOffsetAll into content coordinates so it can be tested
        // against stored rects. Children that no longer intersect are recycled and their flag
        // dropped; i is decremented because removal shifts later children down. Survivors are
        // repositioned for the new offset.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getTag() != null) {
                ItemTag dataTag = asItemTag(child.getTag());
                pos = dataTag.position;
            } else {
                pos = getPosition(child);
            }

            Rect rect = getItemRect(pos);
            // 将不在显示的Item回收到缓存中
            if (!Rect.intersects(visibleRect, rect)) {
                removeAndRecycleView(child, recycler);
                mHasAttachedItems.delete(pos);
                i--;
            } else {
                layoutItem(child, rect);
                // 设置为已经add的状态
                mHasAttachedItems.put(pos, true);
            }
        }

        // pos ends as the position of the last remaining child; when that is 0, including when no
        // child remains, the position nearest the offset is used, and the scan covers 20 positions
        // on each side.
        if (0 == pos) {
            pos = getNearestPosition();
        }

        // 重新显示需要出现在屏幕的子View
        if (!mIsUnlimited) {
            // Clamped to 0..itemCount, so at most 40 positions are checked and none outside the
            // data is created.
            int start = (pos - 20) < 0 ? 0 : (pos - 20);
            int end = (pos + 20) > getItemCount() ? getItemCount() : (pos + 20);
            for (int i = start; i < end; i++) {
                Rect rect = getItemRect(i);
                // 如果Item在显示区域内且尚未添加，就说明需要显示
                if (Rect.intersects(visibleRect, rect) && !mHasAttachedItems.get(i)) {
                    int index = i % getItemCount();
                    if (index < 0) {
                        index += getItemCount();
                    }
                    View scrap = recycler.getViewForPosition(index);
                    // 校验已有tag的类型
                    asItemTag(scrap.getTag());
                    // The tag holds the virtual position, which later passes use instead of the
                    // adapter position to find the rect.
                    scrap.setTag(new ItemTag(i));

                    // Views added while moving toward the start, or in flat mode, go to index 0
                    // and are drawn beneath existing ones; otherwise they are drawn on top.
                    measureChildWithMargins(scrap, 0, 0);

                    //这里调整上下布局的层级
                    if (direction == LAYOUT_START || mIsFlat) {
                        //将View加入到RecyclerView中去
                        addView(scrap, 0);
                    } else {
                        //将View加入到RecyclerView中去
                        addView(scrap);
                    }
                    //将这个Item布局出来
                    layoutItem(scrap, rect);
                    //记录Item是显示的
                    mHasAttachedItems.put(i, true);
                }
            }
        } else {
            // No clamping: virtual positions below 0 or past the last item are laid out as repeats
            // of the data.
            for (int i = pos - 20; i < pos + 20; i++) {
                Rect rect = getItemRect(i);
                // 如果Item在显示区域内且尚未添加，就说明需要显示
                if (Rect.intersects(visibleRect, rect) && !mHasAttachedItems.get(i)) {
                    // With 5 items, -1 % 5 is -1 and the fix-up gives 4; 7 gives 2.
                    int index = i % getItemCount();
                    if (index < 0) {
                        index += getItemCount();
                    }
                    View scrap = recycler.getViewForPosition(index);
                    // 校验已有tag的类型
                    asItemTag(scrap.getTag());
                    scrap.setTag(new ItemTag(i));

                    measureChildWithMargins(scrap, 0, 0);

                    //这里调整上下布局的层级
                    if (direction == LAYOUT_START || mIsFlat) {
                        //将View加入到RecyclerView中去
                        addView(scrap, 0);
                    } else {
                        //将View加入到RecyclerView中去
                        addView(scrap);
                    }
                    //将这个Item布局出来
                    layoutItem(scrap, rect);
                    //记录Item是显示的
                    mHasAttachedItems.put(i, true);
                }
            }
        }
    }

    // 真实边界缩小了，子View的边界还是原来的宽高
    public final void layoutItem(View child, Rect frame) {
        // Subtracting mOffsetAll gives screen coordinates; every effect below takes the on-screen
        // left edge, so the centered item sits at mStartOffset.
        layoutDecorated(child, frame.left - mOffsetAll, frame.top, frame.right - mOffsetAll, frame.bottom);

        if (!mIsFlat) {
            child.setScaleX(getScaleFor(frame.left - mOffsetAll));
            child.setScaleY(getScaleFor(frame.left - mOffsetAll));
        }

        if (mIsAlpha) {
            child.setAlpha(getAlphaFor(frame.left - mOffsetAll));
        }

        if (mIsGray) {
            applyGrayFilter(child, frame);
        }

        if (mIsRotate) {
            applyRotation(child, frame);
        }
    }

    /**
     * Selection is the offset integer-divided by the spacing, reduced modulo the item count and
     * made non-negative: spacing 200, offset 1200 and 5 items give 1. The listener fires only when
     * this differs from the last value.
     */
    public final void notifySelectedChanged() {
        int childCount = getItemCount();
        if (childCount == 0) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        mSelectPosition = Math.round(mOffsetAll / getItemSpacing());
        mSelectPosition = Math.abs(mSelectPosition % childCount);
        if (mOnItemSelectedListener != null && mSelectPosition != mLastSelectPosition) {
            mOnItemSelectedListener.onItemSelected(mSelectPosition);
        }

        mLastSelectPosition = mSelectPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Animates mOffsetAll from original to the target offset distance over 500 ms, relaying out
     * each frame with the stored recycler and state; layoutChildren returns early while the state
     * is null. The direction stays fixed for the whole run.
     */
    public final void animateTo(int original, int distance) {
        if (mAnimation != null && mAnimation.isRunning()) {
            mAnimation.cancel();
        }

        final int direction = original < distance ? LAYOUT_END : LAYOUT_START;
        mAnimation = ValueAnimator.ofFloat(original, distance);
        mAnimation.setDuration(500);
        mAnimation.setInterpolator(new DecelerateInterpolator());
        mAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffsetAll = Math.round((Float) animation.getAnimatedValue());
                layoutChildren(mRecycle, mState, direction);
            }
        });
        mAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Selection and listener are updated once the offset has settled.
                notifySelectedChanged();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mAnimation.start();
    }

    /**
     * Scales red, green and blue by the factor, adds 120 * (1 - factor) to each and 250 * (1 -
     * factor) to alpha, drawn through a hardware layer. At factor 0.69 each color is multiplied by
     * 0.69 and raised by about 37. Only at factor 1, the exact center, is the layer removed, as
     * the matrix is then the identity.
     */
    public final void applyGrayFilter(View child, Rect frame) {
        float factor = getColorFactor(frame.left - mOffsetAll);
        ColorMatrix cm = new ColorMatrix(new float[]{
                factor, 0, 0, 0, 120 * (1.0f - factor),
                0, factor, 0, 0, 120 * (1.0f - factor),
                0, 0, factor, 0, 120 * (1.0f - factor),
                0, 0, 0, 1, 250 * (1.0f - factor),
        });
        Paint p = new Paint();
        p.setColorFilter(new ColorMatrixColorFilter(cm));
        child.setLayerType(View.LAYER_TYPE_HARDWARE, p);
        if (factor >= 1.0f) {
            child.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * Rotation grows with the square root of the center's distance from the centered item's center
     * over itemCount * spacing, times 50 degrees; items right of center turn negative. With 5
     * items and spacing 200, an item 200 px right has percentage 0.2 and turns about -22.4
     * degrees.
     */
    public final void applyRotation(View view, Rect frame) {
        float centerX = (frame.left + frame.right - mOffsetAll * 2) / 2.0f;
        float percentage = (centerX - (mStartOffset + mDecoratedChildWidth / 2.0f)) * 1.0f / (getItemCount() * getItemSpacing());

        int sign = centerX > mStartOffset + mDecoratedChildWidth / 2.0f ? -1 : 1;
        float rotateY = (float) Math.sqrt(Math.abs(percentage)) * sign * 50.0f;

        view.setRotationY(rotateY);
    }

    /**
     * Inner class, so each tag references its manager; position may fall outside 0..itemCount-1 in
     * unlimited mode.
     */
    public class ItemTag {
        public int position;

        public ItemTag(int position) {
            this.position = position;
        }
    }

    /**
     * 客户调用builder来初始化自己需要的CoverFlowLayoutManager
     */
    public static class Builder {
        public boolean flat = false;
        public boolean gray = false;
        public boolean alpha = false;
        /**
         * -1 leaves the choice to the constructor: 0.5, or 1.1 in flat mode.
         */
        public float intervalRatio = -1.0f;
        public boolean unlimited = false;
        public boolean rotate = false;

        public CoverFlowLayoutManger build() {
            return new CoverFlowLayoutManger(flat, gray, alpha, intervalRatio, unlimited, rotate);
        }

        public Builder setRotate(boolean rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder setAlpha(boolean alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setFlat(boolean flat) {
            this.flat = flat;
            return this;
        }

        public Builder setGray(boolean gray) {
            this.gray = gray;
            return this;
        }

        public Builder setIntervalRatio(float intervalRatio) {
            this.intervalRatio = intervalRatio;
            return this;
        }
    }

    /**
     * Receives the adapter index of the new selection, only when it changes.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
