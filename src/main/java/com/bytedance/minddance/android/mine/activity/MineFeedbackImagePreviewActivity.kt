/*
 * Full-screen pager that previews a list of local image files, opening at a chosen index. Callers
 * build the intent with newIntent, which stores the path array and start position. initData reads
 * them back and installs MineFeedbackPreviewImageAdapter, which creates one image view per page
 * and loads its file through Fresco.
 */
package com.bytedance.minddance.android.mine.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.io.File
import kotlinx.android.synthetic.main.mine_activity_feedback_image_preview.*

/**
 * 查看反馈图片页面
 */
class MineFeedbackImagePreviewActivity : CommonActivity() {

    override fun getLayoutId(): Int = R.layout.mine_activity_feedback_image_preview

    override fun initData() {
        // With no array, no adapter is set and the pager stays empty; a missing position defaults
        // to the first image.
        val imageList = intent.getStringArrayExtra(EXTRA_IMAGES)
        val initialPos = intent.getIntExtra(EXTRA_POSITION, 0)
        imageList?.let {
            val pagerAdapter = MineFeedbackPreviewImageAdapter(this, imageList)
            mine_feedback_vp_preview.adapter = pagerAdapter
            mine_feedback_vp_preview.currentItem = initialPos
            // Keeps up to three pages on each side of the current one alive, so images close by
            // are not reloaded when swiping back.
            mine_feedback_vp_preview.offscreenPageLimit = 3
        }
        setSwipeBackEnabled(false)
    }

    override fun initView() {

    }

    override fun releaseResources() {
    }


    // Each page object is the image view itself, which is why isViewFromObject compares by
    // identity and destroyItem casts the object back to View.
    class MineFeedbackPreviewImageAdapter(private val context: Context, private val imageList: Array<String>) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return createPageView(container, position)
        }

        override fun getCount(): Int {
            return imageList.size
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            return view === item
        }

        /**
         * Each entry is read as a local file path and turned into a file Uri for the request. The
         * view fills the page and is added to the container before it is returned, as PagerAdapter
         * requires.
         */
        fun createPageView(container: ViewGroup, position: Int): View {
            val smartImageView = SmartImageView(context)
            val layoutParam = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            smartImageView.layoutParams = layoutParam
            val imageRequest: ImageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.fromFile(File(imageList[position])))
                    .build()
            val dc = Fresco.newDraweeControllerBuilder().setOldController(smartImageView.controller).setImageRequest(imageRequest).build()
            smartImageView.controller = dc
            container.addView(smartImageView)
            return smartImageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    companion object {

        const val EXTRA_IMAGES = "extra_images"

        const val EXTRA_POSITION = "extra_position"


        /**
         * The extra keys must match those read in initData. For example, newIntent(context,
         * arrayOf(a, b, c), 2) opens on the third image.
         */
        fun newIntent(
                context: Context,
                list: Array<String>,
                initialPosition: Int
        ): Intent {
            return Intent(context, MineFeedbackImagePreviewActivity::class.java).apply {
                putExtra(EXTRA_IMAGES, list)
                putExtra(EXTRA_POSITION, initialPosition)
            }
        }
    }

}
