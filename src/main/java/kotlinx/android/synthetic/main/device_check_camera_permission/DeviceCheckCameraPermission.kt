// Synthetic view accessors for layout device_check_camera_permission (what kotlin-android-extensions generates).
@file:JvmName("DeviceCheckCameraPermissionKt")

package kotlinx.android.synthetic.main.device_check_camera_permission

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.R

/**
 * Each id comes in Activity, Fragment and View forms; every read runs a new findViewById and
 * nothing is cached.
 */
val Activity.check_device_back: android.widget.ImageView get() = findViewById(R.id.check_device_back)
/**
 * Throws NullPointerException through view!! whenever the fragment's view is null, before
 * onCreateView returns or after onDestroyView.
 */
val Fragment.check_device_back: android.widget.ImageView get() = view!!.findViewById(R.id.check_device_back)
val View.check_device_back: android.widget.ImageView get() = findViewById(R.id.check_device_back)
val Activity.title: android.widget.TextView get() = findViewById(R.id.title)
val Fragment.title: android.widget.TextView get() = view!!.findViewById(R.id.title)
val View.title: android.widget.TextView get() = findViewById(R.id.title)
/**
 * next_step is cast to TextView by its declared type; a different widget under this id makes the
 * read throw ClassCastException.
 */
val Activity.next_step: android.widget.TextView get() = findViewById(R.id.next_step)
val Fragment.next_step: android.widget.TextView get() = view!!.findViewById(R.id.next_step)
val View.next_step: android.widget.TextView get() = findViewById(R.id.next_step)
