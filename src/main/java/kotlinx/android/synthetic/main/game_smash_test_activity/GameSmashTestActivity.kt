// Synthetic view accessors for layout game_smash_test_activity (what kotlin-android-extensions generates).
@file:JvmName("GameSmashTestActivityKt")

package kotlinx.android.synthetic.main.game_smash_test_activity

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.R

/**
 * Each read repeats the lookup, since nothing is stored; a missing id makes findViewById return
 * null, and the non-null EditText type turns that into a NullPointerException.
 */
val Activity.et_expect_device: android.widget.EditText get() = findViewById(R.id.et_expect_device)
/**
 * Usable only while the fragment has a view: view!! throws before onCreateView and again once the
 * view is destroyed.
 */
val Fragment.et_expect_device: android.widget.EditText get() = view!!.findViewById(R.id.et_expect_device)
/**
 * The View form searches the receiver and its descendants, so call it on the inflated root of
 * game_smash_test_activity or on an ancestor of the field.
 */
val View.et_expect_device: android.widget.EditText get() = findViewById(R.id.et_expect_device)
val Activity.et_expect_orientation: android.widget.EditText get() = findViewById(R.id.et_expect_orientation)
val Fragment.et_expect_orientation: android.widget.EditText get() = view!!.findViewById(R.id.et_expect_orientation)
val View.et_expect_orientation: android.widget.EditText get() = findViewById(R.id.et_expect_orientation)
/**
 * Typed as CheckBox; if a view of another class holds this id, the getter throws
 * ClassCastException.
 */
val Activity.only_show_id: android.widget.CheckBox get() = findViewById(R.id.only_show_id)
val Fragment.only_show_id: android.widget.CheckBox get() = view!!.findViewById(R.id.only_show_id)
val View.only_show_id: android.widget.CheckBox get() = findViewById(R.id.only_show_id)
val Activity.btn_select_image: android.widget.Button get() = findViewById(R.id.btn_select_image)
val Fragment.btn_select_image: android.widget.Button get() = view!!.findViewById(R.id.btn_select_image)
val View.btn_select_image: android.widget.Button get() = findViewById(R.id.btn_select_image)
val Activity.btn_test_camera: android.widget.Button get() = findViewById(R.id.btn_test_camera)
val Fragment.btn_test_camera: android.widget.Button get() = view!!.findViewById(R.id.btn_test_camera)
val View.btn_test_camera: android.widget.Button get() = findViewById(R.id.btn_test_camera)
val Activity.tv_radio: android.widget.TextView get() = findViewById(R.id.tv_radio)
val Fragment.tv_radio: android.widget.TextView get() = view!!.findViewById(R.id.tv_radio)
val View.tv_radio: android.widget.TextView get() = findViewById(R.id.tv_radio)
/**
 * The three forms of each name use one R.id value, so searched from the same tree they all resolve
 * to the same view.
 */
val Activity.tv_result: android.widget.TextView get() = findViewById(R.id.tv_result)
val Fragment.tv_result: android.widget.TextView get() = view!!.findViewById(R.id.tv_result)
val View.tv_result: android.widget.TextView get() = findViewById(R.id.tv_result)
