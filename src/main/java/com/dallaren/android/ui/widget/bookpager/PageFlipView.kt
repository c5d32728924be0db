/*
 * Shows one adapter page at a time and turns pages like a book: a horizontal drag or an animation
 * folds one half of the current page over to reveal the next or previous page. refreshPages keeps
 * a small cache of the current page plus the neighbours the adapter allows, creating and
 * destroying views through PageAdapter. Touch handling turns finger travel into mPercent, a signed
 * fraction of the width, and picks nextItem as the page being revealed; dispatchDraw reads both to
 * paint the page halves through polygon-mapped matrices. On release settlePage animates mPercent
 * to ±1 or back to 0, and when the animation ends resetState makes targetPos current and reports
 * it to the listener.
 */
package com.dallaren.android.ui.widget.bookpager

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.R
import com.dallaren.android.ui.sound.SoundPlayer

/**
 * 支持视口缓存的翻页控件
 *
 * 此控件为一个支持翻页的控件，用法如下<br/>
 * 1、定义Adapter，Adapter中定义当前页面的下一页和前一页是否可翻页，定义对应页面的创建和销毁<br/>
 * 2、通过setAdapter设置Adapter<br/>
 */
open class PageFlipView : FrameLayout {

    /**
     * Receives selection, drag and turn-request callbacks; while null, no one is told.
     */
    private var pageChangeListener: OnPageChangeListener? = null
    var mAdapter: PageAdapter? = null
    /**
     * Cached pages; after refreshPages it holds only the current page and the neighbours the
     * adapter lets the user turn to, and each dropped entry is destroyed through the adapter.
     */
    private var items: MutableList<ItemInfo> = ArrayList()
    private var currentItem: ItemInfo? = null
    /**
     * The page being revealed by a drag or animation; null when idle, and dispatchDraw then paints
     * only currentItem.
     */
    private var nextItem: ItemInfo? = null
    /**
     * Adapter position of the shown page; -1 while no adapter is set.
     */
    var mCurrViewPos = 0
    /**
     * Position to switch to when the turn animation ends; -1 or mCurrViewPos means stay on the
     * current page.
     */
    private var targetPos = 0
    var mIsInTouch = false
    private var frontCamera: Camera = Camera()
    private var frontMatrix: Matrix = Matrix()
    private var backCamera: Camera = Camera()
    private var backMatrix: Matrix = Matrix()
    private lateinit var frontSrcPoints: FloatArray
    private lateinit var frontDstPoints: FloatArray
    private lateinit var backSrcPoints: FloatArray
    private lateinit var backDstPoints: FloatArray
    /**
     * Signed fraction of the width turned, kept within -1..1: negative turns forward to the next
     * page, positive back to the previous one.
     */
    var mPercent = 0f
    /**
     * X of the last ACTION_DOWN, set in onInterceptTouchEvent; mPercent is measured from it.
     */
    private var downX = 0f
    private var lastTouchX = 0f
    /**
     * Every clip rectangle is widened above and below the canvas by these many pixels.
     */
    private var clipTopOffset = 0
    private var clipBottomOffset = 0
    var touchX = 0f
    /**
     * Last non-zero mPercent, compared with the new one to detect a change of drag direction.
     */
    private var prevPercent = 0f
    /**
     * Makes onPageDragged fire at most once per gesture.
     */
    private var hasNotifiedDrag = false

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {}

    private fun canTurnPage(preIndex: Int, isNext: Boolean): Boolean {
        return if (mAdapter != null) {
            // Without an adapter no turn is allowed.
            mAdapter!!.canTurnTo(preIndex, isNext)
        } else {
            false
        }
    }

    /**
     * 翻页动作结束，重置状态并隐藏非当前页
     */
    private fun resetState() {
        // Runs when the turn animation ends. Example: a completed forward turn from page 3 has
        // targetPos 4, so page 4 becomes current; afterwards every other cached page is hidden and
        // targetPos returns to -1.
        nextItem = null
        downX = 0.0f
        lastTouchX = 0.0f
        mPercent = 0.0f
        // The switch goes straight to setCurrentPage, so a finger put down during the animation
        // does not block it. A spring-back leaves targetPos equal to mCurrViewPos, so no switch happens.
        if (targetPos != mCurrViewPos && this.isPageInRange(targetPos)) {
            setCurrentPage(targetPos)
        }
        hideNonCurrentPages()
        targetPos = -1
    }

    /**
     * 执行翻页动画
     *
     * @param startPercent 动画起始百分比
     * @param endPercent   动画结束百分比
     */
    private fun animatePercent(startPercent: Float, endPercent: Float) {
        // Drives mPercent from start to end over 300 ms, redrawing each frame; only the end
        // callback acts, handing over to resetState.
        val percentAnim = ValueAnimator.ofFloat(startPercent, endPercent)
        percentAnim.duration = 300
        percentAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                mPercent = animation.animatedValue as Float
                invalidate()
            }
        })
        percentAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                resetState()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        })
        percentAnim.start()
        ViewCompat.postInvalidateOnAnimation(this)
    }

    private fun hideNonCurrentPages() {
        for ((_, itemInfo) in items.withIndex()) {
            // Every cached page except the current one becomes GONE, including the neighbour just
            // previewed.
            if (itemInfo.position != mCurrViewPos) {
                itemInfo.viewObj.visibility = View.GONE
            }
        }
    }

    /**
     * 清理并创建当前视图位置
     *
     * @param position 当前视图
     */
    private fun setCurrentPage(position: Int) {
        // The same position is a no-op, so callers needing a rebuild at the current position, such
        // as notifyDataChanged, call refreshPages themselves.
        if (mCurrViewPos == position) {
            return
        }

        mCurrViewPos = position
        nextItem = null
        // The cache is rebuilt around the new position before the listener is told.
        refreshPages()
        pageChangeListener?.onPageSelected(position)
        requestLayout()
    }

    /**
     * 销毁指定视图的数据创建
     *
     * @param itemInfo 视图配置信息
     */
    private fun destroyPage(itemInfo: ItemInfo?) {
        itemInfo?.let {
            // Only the adapter disposes of the view; callers remove the entry from items
            // themselves.
            mAdapter?.destroyPage(this, itemInfo.position, itemInfo.viewObj)
        }
    }

    /**
     * 创建一个指定位置的页面
     *
     * @param position 视图位置
     * @return 一个包含 视图位置和视图内容的在nfo对象
     */
    private fun createPage(position: Int): ItemInfo? {
        if (!isPageInRange(position)) {
            return null
        }
        // A null view from the adapter yields no ItemInfo, so that page is simply absent from the
        // cache.
        val pageView: View? = mAdapter?.instantiatePage(this, position)
        var itemInfo: ItemInfo? = null
        pageView?.let {
            // The position string becomes the page's contentDescription.
            pageView.contentDescription = "$position"
            itemInfo = ItemInfo(pageView, position)
        }
        return itemInfo
    }

    /**
     * 获取或者创建指定位置视图
     *
     * @param position 视图位置
     * @return 视图配置信息
     */
    private fun getOrCreatePage(position: Int): ItemInfo? {
        if (!isPageInRange(position)) {
            return null
        }

        // Reuses a cached page when present; a newly created one is appended to items at once,
        // which refreshPages relies on.
        var item = findPage(position)
        if (item == null) {
            item = createPage(position)
            item?.let {
                items.add(item)
            }
        }
        return item
    }

    /**
     * 从缓存列表中查找页面数据，如果有则复用
     *
     * @param position 视图位置 <br></br>
     * @return 视图配置数据信息
     */
    private fun findPage(position: Int): ItemInfo? {
        // Linear scan; the first match wins, and getOrCreatePage never adds a second entry for a
        // position it already finds.
        for (item in items) {
            if (item.position == position) {
                return item
            }
        }
        return null
    }

    /**
     * 设置Adapter
     *
     * @param adapter {@link PageAdapter} 的实例
     */
    fun setAdapter(adapter: PageAdapter?) {
        // Setting the same adapter again does nothing.
        if (mAdapter == adapter) {
            return
        }
        targetPos = -1
        // With mCurrViewPos at -1, refreshPages below takes its out-of-range branch and destroys
        // every cached page through the old adapter before it is replaced.
        mCurrViewPos = -1
        mAdapter?.let {
            refreshPages()
        }
        mAdapter = adapter
        // The new adapter starts at page 0: -1 clamps to 0, which differs from -1, so
        // setCurrentPage(0) builds the cache. A null adapter skips this and leaves nothing shown.
        notifyDataChanged()
    }

    /**
     * 根据当前视图位置，更新可翻页的视图
     */
    private fun refreshPages() {
        // With no valid current page the whole cache is dropped.
        if (!isPageInRange(mCurrViewPos)) {
            for (itemInfo in items) {
                destroyPage(itemInfo)
            }
            items.clear()
            return
        }

        val pages = ArrayList<ItemInfo>()
        val currPageIndex = mCurrViewPos
        val nextPageIndex = currPageIndex + 1
        val preIndex = currPageIndex - 1

        var nextPageInfo: ItemInfo? = null
        var prePageInfo: ItemInfo? = null

        // The current page is shown; neighbours are created hidden and only become visible when
        // updateTurnPreview picks one for a turn.
        currentItem = getOrCreatePage(currPageIndex)
        currentItem?.let {
            pages.add(currentItem!!)
            currentItem!!.viewObj.visibility = View.VISIBLE
        }

        if (canTurnPage(currPageIndex, true)) {
            nextPageInfo = getOrCreatePage(nextPageIndex)
            nextPageInfo?.let {
                pages.add(nextPageInfo)
                nextPageInfo.viewObj.visibility = View.GONE // hide next page first
            }
        }

        if (canTurnPage(currPageIndex, false)) {
            prePageInfo = getOrCreatePage(preIndex)
            prePageInfo?.let {
                pages.add(prePageInfo)
                prePageInfo.viewObj.visibility = View.GONE // hide preIndex page first
            }
        }

        // Example: moving from page 5 to 6 with both neighbours allowed keeps 5 and 6, creates 7
        // and destroys 4. Pages created above were already appended to items, so they pass this
        // check.
        for (itemInfo in items) {

            val itemPosition = itemInfo.position

            var invalidInfo = true
            if (currentItem != null && itemPosition == currentItem!!.position) {
                invalidInfo = false
            }
            if (nextPageInfo != null && itemPosition == nextPageInfo.position) {
                invalidInfo = false
            }
            if (prePageInfo != null && itemPosition == prePageInfo.position) {
                invalidInfo = false
            }

            if (invalidInfo) {
                destroyPage(itemInfo)
            }
        }
        // The cache becomes exactly the pages kept above.
        items.clear()
        items.addAll(pages)
    }

    /**
     * 通知数据发生变化
     */
    fun notifyDataChanged() {

        mAdapter?.let {
            // Cached pages may hold old data, so all of them are handed back before rebuilding.
            // An empty adapter leaves no page shown.
            for (itemInfo in items) {
                destroyPage(itemInfo)
            }
            items.clear()
            currentItem = null
            nextItem = null
            if (mAdapter!!.count > 0) {
                // Example: mCurrViewPos 7 with count 5 clamps to 4 and goes through
                // setCurrentPage; an unchanged position refreshes directly because setCurrentPage
                // would return early.
                val position = Math.min(Math.max(mCurrViewPos, 0), mAdapter!!.count - 1)
                if (position == mCurrViewPos) {
                    refreshPages()
                    requestLayout()
                } else {
                    setCurrentPage(position)
                }
            }
        }
    }
    /**
     * Jumps to targetIndex, refused while a finger is down, for the current index or when out of
     * range. With animation it forces a preview of the adjacent page in the isNext direction,
     * bypassing canTurnPage, and animates mPercent to -1 or 1.
     */
    private fun setCurrentItemInternal(targetIndex: Int, needAnimate: Boolean = false, isNext: Boolean = true) {
        if (targetIndex == mCurrViewPos || this.mIsInTouch || !this.isPageInRange(targetIndex)) {
            return
        }
        if (needAnimate) {
            updateTurnPreview(isNext, true)
            animatePercent(0.0f, if (isNext) -1.0f else 1.0f)
        } else {
            this.setCurrentPage(targetIndex)
        }
    }

    private fun updateTurnPreview(
        forward: Boolean,
        force: Boolean = false
    ) {
        // Picks the page one step forward or back as nextItem and makes it visible; nothing
        // changes while a target is already chosen, so a drag keeps its first page until a
        // reversal clears nextItem. force skips the adapter's canTurnTo check.
        if (nextItem == null && (force || this.canTurnPage(mCurrViewPos, forward))) {
            nextItem = getOrCreatePage(if (forward) mCurrViewPos + 1 else mCurrViewPos - 1)
            nextItem?.viewObj?.visibility = View.VISIBLE
        }
    }

    /**
     * False whenever no adapter is set.
     */
    private fun isPageInRange(pageIndex: Int): Boolean {
        return mAdapter?.run {
            pageIndex >= 0 && count > pageIndex
        } ?: false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (ev.action) {

                MotionEvent.ACTION_DOWN -> {
                    // downX is recorded here, not in onTouchEvent, and anchors mPercent for the
                    // whole gesture.
                    this.downX = ev.x
                    this.touchX = ev.x
                }
                MotionEvent.ACTION_MOVE -> {
                    // The gesture is taken from child pages only after moving beyond the system
                    // touch slop, and only if the adapter allows a turn that way; leftward travel
                    // means forward.
                    if (Math.abs(ev.x - touchX) > ViewConfiguration.get(context).scaledTouchSlop) {
                        val forward = (ev.x - touchX) < 0
                        if (this.canTurnPage(mCurrViewPos, forward)) {
                            return true
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when(it.action) {

                MotionEvent.ACTION_DOWN -> {
                    this.mIsInTouch = true
                    this.lastTouchX = event.x
                    this.hasNotifiedDrag = false
                }
                MotionEvent.ACTION_MOVE -> {
                    var forward: Boolean
                    // A gesture intercepted midway reaches onTouchEvent without ACTION_DOWN, so
                    // touch state starts on the first move.
                    if (!this.mIsInTouch) {
                        this.mIsInTouch = true
                        this.lastTouchX = event.x
                        this.hasNotifiedDrag = false
                    }
                    // Leftward movement since the last event previews the next page, rightward the
                    // previous one.
                    if (event.x != this.lastTouchX) {
                        forward = event.x < this.lastTouchX
                        this.updateTurnPreview(forward)
                    }
                    // Example: width 1000, downX 800 and x 550 give -0.25, a forward turn a
                    // quarter done.
                    this.mPercent = (event.x - this.downX) / this.width

                    // 滑动方向反转时，重新准备目标页
                    if (!this.isSameDirection()) {
                        // Example: prevPercent -0.2 and mPercent 0.1 multiply to a negative, so
                        // nextItem is cleared and the previous page is prepared instead.
                        nextItem = null
                        forward = this.mPercent <= 0
                        this.updateTurnPreview(forward)
                    }

                    if (this.mPercent > 1f) {
                        this.mPercent = 1.0f
                    }

                    if (this.mPercent < -1f) {
                        this.mPercent = -1.0f
                    }
                    invalidate()
                    this.lastTouchX = event.x
                    // A zero percent keeps the last side, so a reversal through the start point is seen.
                    if (mPercent != 0f) {
                        this.prevPercent = mPercent
                    }
                    // onPageDragged fires once, after more than 40 pixels of travel from downX,
                    // with true for a leftward drag.
                    if (!hasNotifiedDrag && Math.abs(this.lastTouchX - this.downX) > 40) {
                        pageChangeListener?.onPageDragged(mCurrViewPos, event.x < downX)
                        hasNotifiedDrag = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    this.mIsInTouch = false
                    // Without a prepared target, as when the adapter allows no turn, lifting does
                    // nothing further.
                    nextItem?.let {
                        settlePage()
                    }
                    LogDelegator.d("PicBookPagerView", "viewpage start=$downX end=$lastTouchX percent=$mPercent")
                }
                MotionEvent.ACTION_CANCEL -> {
                    this.mIsInTouch = false
                    // A cancelled gesture springs back to the current page.
                    nextItem?.let {
                        // Setting targetPos to the current page keeps resetState from switching
                        // pages.
                        targetPos = mCurrViewPos
                        animatePercent(this.mPercent, 0.0f)
                    }
                }
            }
            // Every non-null event is consumed, so this view keeps receiving the rest of the
            // gesture.
            return true
        }
        return false
    }

    private fun isSameDirection(): Boolean {
        // Zero counts as the same direction; only opposite signs report a reversal.
        return this.prevPercent * this.mPercent >= 0
    }

    /**
     * 手指抬起时根据滑动比例决定完成翻页或者回弹到当前页
     */
    private fun settlePage() {
        // Positive mPercent targets the previous page, zero or negative the next. Example: -0.25
        // on page 3 passes the 0.1 threshold, so page 4 is the target and mPercent animates to -1
        // unless the listener vetoes; at -0.05 the page springs back.
        val percent: Float
        val pageIndex: Int
        if (this.mPercent > 0) {
            pageIndex = this.mCurrViewPos - 1
            percent = 1.0f
        } else {
            pageIndex = this.mCurrViewPos + 1
            percent = -1.0f
        }

        if (Math.abs(this.mPercent).toDouble() > 0.1 && this.isPageInRange(pageIndex)) {
            // The listener gets true for a forward turn; a true answer springs back instead of
            // turning.
            if (pageChangeListener?.onPageTurnRequested(mCurrViewPos, mPercent <= 0) == true) {
                targetPos = mCurrViewPos
                animatePercent(this.mPercent, 0.0f)
            } else {
                targetPos = pageIndex
                // The turn sound plays only for a turn that will complete, not for a spring-back.
                SoundPlayer.play(R.raw.book_page_turn)
                animatePercent(this.mPercent, percent)
            }
        } else {
            targetPos = mCurrViewPos
            animatePercent(this.mPercent, 0.0f)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are painted here instead of through super. During a turn four layers go down in
        // order: the still half of the current page, its flipping half, the revealed strip of the
        // target page, then the target's half folding down.
        if (mPercent != 0.0f && nextItem != null) {
            drawCurrentHalf(canvas)
            drawFlipFront(canvas)
            drawTargetPage(canvas)
            drawFlipBack(canvas)
        } else {
            // When idle only the current page is drawn, so hidden neighbours never appear.
            currentItem?.run {
                viewObj.draw(canvas)
            }
        }
    }

    /**
     * 绘制当前页面静态内容
     */
    private fun drawCurrentHalf(canvas: Canvas) {
        if (!this.isPageInRange(mCurrViewPos)) {
            return
        }

        val itemInfo = currentItem
        val currentView = itemInfo?.viewObj
        val canvasHeight = canvas.height
        val canvasWidth = canvas.width
        val drawCount = canvas.save()
        // A forward turn keeps the left half still, a backward turn the right half.
        if (mPercent < 0) {
            canvas.clipRect(0, -clipTopOffset, canvasWidth / 2, canvasHeight + clipBottomOffset)
        } else {
            canvas.clipRect(canvasWidth / 2, -clipTopOffset, canvasWidth, canvasHeight + clipBottomOffset)
        }
        currentView?.draw(canvas)
        canvas.restoreToCount(drawCount)
    }

    /**
     * 翻转未过半时，绘制正在翻起的当前页
     */
    private fun drawFlipFront(canvas: Canvas) {
        // Draws only while at most half turned; past 0.5 drawFlipBack takes over.
        if (!this.isPageInRange(mCurrViewPos) || mPercent == 0.0f || Math.abs(mPercent) > 0.5f) {
            return
        }
        val itemInfo = currentItem
        val view = itemInfo?.viewObj

        if (view != null) {
            view.cameraDistance = (150 * view.width).toFloat()
        }
        val height = canvas.height
        val width = canvas.width
        val saveCount = canvas.save()
        if (mPercent > 0) {
            canvas.clipRect((0), -clipTopOffset, width / 2, height + clipBottomOffset)
            // A backward turn moves the left half's outer edge right to x = width * mPercent,
            // stretching it vertically by the same fraction.
            frontSrcPoints = floatArrayOf(
                    0f, 0f, (canvas.width / 2).toFloat(), 0f,
                    0f, canvas.height.toFloat(), (canvas.width / 2).toFloat(),
                    canvas.height.toFloat())
            frontDstPoints = floatArrayOf(
                    canvas.width * mPercent, -canvas.height * mPercent,
                    (canvas.width / 2).toFloat(), 0F,
                    canvas.width * mPercent, canvas.height.toFloat() * (1 + mPercent),
                    (canvas.width / 2).toFloat(), canvas.height.toFloat())
        } else {
            canvas.clipRect(width / 2, -clipTopOffset, width, height + clipBottomOffset)
            frontSrcPoints = floatArrayOf(
                    (canvas.width / 2).toFloat(), 0f, canvas.width.toFloat(), 0f,
                    (canvas.width / 2).toFloat(), canvas.height.toFloat(), canvas.width.toFloat(),
                    canvas.height.toFloat())
            // Example: width 1000, height 800 and mPercent -0.25 map the right half so its outer
            // edge lands at x 750 and spans y -200 to 1000; at -0.5 that edge reaches the centre
            // line.
            frontDstPoints = floatArrayOf(
                    (canvas.width / 2).toFloat(), 0f,
                    canvas.width * (1 + mPercent), (canvas.height * mPercent),
                    (canvas.width / 2).toFloat(), canvas.height.toFloat(),
                    canvas.width * (1 + mPercent), canvas.height * (1 - mPercent))
        }

        frontCamera.save()
        frontMatrix.reset()
        frontCamera.rotateY(90 * mPercent)
        frontCamera.getMatrix(frontMatrix)
        // The four corners of the source half are mapped onto the destination quad, giving the
        // folding page its perspective.
        frontMatrix.setPolyToPoly(frontSrcPoints, 0, frontDstPoints, 0, 4)
        frontCamera.restore()
        canvas.concat(frontMatrix)
        view!!.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    /**
     * 绘制目标页已经露出的部分
     */
    private fun drawTargetPage(canvas: Canvas) {

        // Nothing is revealed when no turn is in progress.
        if (mPercent == 0.0f) {
            return
        }
        val canvasHeight = canvas.height
        val canvasWidth = canvas.width
        val count = canvas.save()

        // The strip grows from the uncovered edge: mPercent -0.25 with width 1000 gives x 750 to
        // 1000, right beside the folded edge from drawFlipFront.
        if (mPercent > 0) {
            canvas.clipRect(0F,
                (-clipTopOffset).toFloat(), mPercent * canvasWidth, (canvasHeight + clipBottomOffset).toFloat())
        } else {
            canvas.clipRect(
                (1 + mPercent) * canvasWidth,
                (-clipTopOffset).toFloat(),
                canvasWidth.toFloat(),
                (canvasHeight + clipBottomOffset).toFloat())
        }
        nextItem?.viewObj?.run {
            draw(canvas)
        }
        canvas.restoreToCount(count)
    }

    /**
     * 翻转过半后，在另一半绘制正在翻下的目标页
     */
    private fun drawFlipBack(canvas: Canvas) {
        // Draws only from halfway on, when the turning sheet carries the target page.
        if (Math.abs(this.mPercent).toDouble() < 0.5) {
            return
        }
        val saveCount = canvas.save()
        val height = canvas.height
        val width = canvas.width

        backCamera.save()
        if (mPercent > 0) {
            canvas.clipRect(width / 2, -clipTopOffset, width, height + clipBottomOffset)
            // A backward turn maps the target's right half with its outer edge at x = width *
            // mPercent, which reaches the right edge at 1.
            backDstPoints = floatArrayOf(
                    (canvas.width / 2).toFloat(), 0f,
                    canvas.width.toFloat() * mPercent, -height * (1 - mPercent),
                    (canvas.width / 2).toFloat(), canvas.height.toFloat(),
                    canvas.width.toFloat() * mPercent, canvas.height.toFloat() * (2 - mPercent))
            backSrcPoints = floatArrayOf(
                    (canvas.width / 2).toFloat(), 0f,
                    canvas.width.toFloat(), 0f,
                    (canvas.width / 2).toFloat(), canvas.height.toFloat(),
                    canvas.width.toFloat(), canvas.height.toFloat())
            backCamera.rotateY(-90 * mPercent)
        } else {
            canvas.clipRect(0, -clipTopOffset, width / 2, height + clipBottomOffset)
            // Example: width 1000 and mPercent -0.75 map the target's left half into x 250 to 500;
            // at -1 the quad equals the source half, so the page lies flat.
            backDstPoints = floatArrayOf(
                    canvas.width.toFloat() * (1 + mPercent),
                    -canvas.height * (1 + mPercent),
                    (canvas.width / 2).toFloat(),
                    0f,
                    canvas.width * (1 + mPercent),
                    canvas.height * (2 + mPercent),
                    (canvas.width / 2).toFloat(),
                    canvas.height.toFloat())
            backSrcPoints =  floatArrayOf(
                    0f, 0f,
                    (canvas.width / 2).toFloat(), 0f,
                    0f, canvas.height.toFloat(),
                    (canvas.width / 2).toFloat(), canvas.height.toFloat())
            backCamera.rotateY(90 * mPercent)
        }
        backCamera.getMatrix(backMatrix)
        backMatrix.setPolyToPoly(backSrcPoints, 0, backDstPoints, 0, 4)

        backCamera.restore()
        canvas.concat(backMatrix)
        nextItem?.viewObj?.run {
            draw(canvas)
        }
        canvas.restoreToCount(saveCount)
    }

    fun setOnPageChangeListener(listener: OnPageChangeListener) {
        // Only one listener is kept; a new one replaces the old.
        pageChangeListener = listener
    }

    /**
     * Pairs a page view with its adapter position; cache lookups compare only the position.
     */
    data class ItemInfo(val viewObj: View, val position: Int)
}
