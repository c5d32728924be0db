/*
 * Shows up to three image slots for a feedback form, drawn from a list that the caller owns and
 * that this adapter also changes. An entry with a path is loaded from its local file through
 * Fresco, downscaled, and shown with a delete button. An entry with a null path is an empty slot
 * with no delete button. Tapping the delete button removes the entry and redraws every slot.
 * Tapping an empty slot calls onAddImage, and tapping a filled one calls onPreviewImage with the
 * position and path.
 */
package com.bytedance.minddance.android.mine.item_view

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.mine.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dallaren.android.appcontext.AppConfigDelegate
import java.io.File

class MineFeedbackImageAdapter(
        context: Context?,
        private val root: RecyclerView,
        private val images: MutableList<MineFeedbackImageInfo>,
        val onAddImage: () -> Unit,
        val onPreviewImage: (Int, String) -> Unit
) : RecyclerView.Adapter<MineFeedbackImageAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        // at most three images are shown
        return if (images.size < 3) images.size else 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates against the RecyclerView passed to the constructor instead of parent, with
        // attachToRoot false, so the RecyclerView does the attaching itself.
        val view = inflater.inflate(R.layout.mine_item_feedback_images, root, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        val image = images[position]
        val path = image.path
        if (path != null) {
            // decode at 100dp x 100dp
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(path)))
                    .setResizeOptions(ResizeOptions((AppConfigDelegate.context.resources.displayMetrics.density * 100 + 0.5f).toInt(), (AppConfigDelegate.context.resources.displayMetrics.density * 100 + 0.5f).toInt()))
                    .build()
            // Passing the view's current controller lets Fresco reuse it when a recycled holder is
            // bound to a new image.
            val controller = Fresco.newDraweeControllerBuilder().setOldController(vh.image.controller).setImageRequest(request).build()
            vh.image.controller = controller
            vh.deleteButton.show()
        } else {
            vh.deleteButton.setGone()
            // The null URI clears any image left over from an earlier binding of this recycled
            // holder.
            vh.image.controller = Fresco.newDraweeControllerBuilder().setUri(null as Uri?).setOldController(vh.image.controller).build()
        }
    }

    inner class ViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        var deleteButton: ImageView = root.findViewById<View>(R.id.mine_feedback_iv_delete) as ImageView
        var image: SmartImageView = root.findViewById<View>(R.id.mine_feedback_iv_image) as SmartImageView

        init {
            deleteButton.setOnClickListener(createClickListener {
                // Removing an entry shifts every later position, so the whole list is rebound
                // rather than one item.
                images.removeAt(adapterPosition)
                notifyDataSetChanged()
            })
            image.setOnClickListener(createClickListener {
                // A tap can arrive after entries were removed, so positions past the end of the
                // list are ignored.
                if (images.size <= adapterPosition) {
                    return@createClickListener
                }
                val info = images[adapterPosition]
                // an empty slot adds an image, a filled one opens the preview
                if (info.path == null) {
                    onAddImage()
                } else {
                    onPreviewImage(adapterPosition, info.path!!)
                }
            })
        }
    }
}
