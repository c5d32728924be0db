/*
 * Shows one of two purchase QR code images, picked by the "key_course_text_type" intent extra, and
 * lets the user save the shown image to the gallery. setupViews swaps the QR image, its background
 * and the class name label for "trial" or "system". The save button logs an event for that type.
 * It then calls saveQrCode at once if storage write permission is held, or only after the
 * permission request is granted.
 */
package com.bytedance.minddance.android.course.activity

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.drawToBitmap
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.common.utils.ImageSaveUtils
import com.bytedance.minddance.android.common.utils.SaveNameUtils
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.service.course.CourseAppLogUtils
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.router.annotation.RouteUri
import com.ss.android.common.app.permission.PermissionCallback
import com.ss.android.common.app.permission.PermissionManager

@RouteUri
class CoursePurchaseQrCodeActivity : CommonActivity() {
    override fun getLayoutId(): Int {
        return R.layout.course_activity_purchase_qr_code
    }

    override fun initWidgets() {
    }

    override fun initData() {
    }

    override fun initReceiver() {
    }

    override fun setupViews() {
        super.setupViews()
        // A missing extra or any value other than "trial" or "system" skips both branches, so the
        // images and text from the layout stay as they are.
        intent?.getStringExtra("key_course_text_type")?.let {
            if (it == "trial") {
                findViewById<AppCompatImageView>(R.id.course_iv_activity_purchase_qr_code).setImageResource(
                    R.drawable.course_ic_activity_trial_qr_code
                )
                findViewById<AppCompatImageView>(R.id.course_iv_activity_purchase_qr_code_bg).setImageResource(
                    R.drawable.course_bg_activity_purchase_trial_qr_code
                )
                findViewById<AppCompatTextView>(R.id.course_tv_activity_purchase_qr_code_class_name).text =
                    getString(R.string.course_activity_purchase_qr_code_trial_name)
            } else if (it == "system") {
                findViewById<AppCompatImageView>(R.id.course_iv_activity_purchase_qr_code).setImageResource(
                    R.drawable.course_ic_activity_system_qr_code
                )
                findViewById<AppCompatImageView>(R.id.course_iv_activity_purchase_qr_code_bg).setImageResource(
                    R.drawable.course_bg_activity_purchase_system_qr_code
                )
                findViewById<AppCompatTextView>(R.id.course_tv_activity_purchase_qr_code_class_name).text =
                    getString(R.string.course_activity_purchase_qr_code_system_name)
            }
        }
        // The click handler is wrapped in ClickUtils.throttleClick, so repeated taps go through
        // that helper before any logging or saving runs.
        findViewById<AppCompatTextView>(R.id.course_tv_activity_purchase_qr_code_save).setOnClickListener(
            ClickUtils.throttleClick {
                // The extra is read again on each click rather than cached; other values log no
                // event but still go on to save.
                if (intent?.getStringExtra("key_course_text_type") == "trial") {
                    CourseAppLogUtils.logTrialQrCodeSave()
                } else if (intent?.getStringExtra("key_course_text_type") == "system") {
                    CourseAppLogUtils.logSystemQrCodeSave()
                }
                // Saving needs WRITE_EXTERNAL_STORAGE. When it is held the image is saved right
                // away; otherwise the callback saves on grant or shows a toast asking for the
                // permission on denial.
                if (PermissionManager.getInstance().hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                ) {
                    saveQrCode()
                } else {
                    PermissionManager.getInstance().requestPermissions(
                        this,
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        object : PermissionCallback {
                            override fun onGranted() {
                                saveQrCode()
                            }

                            override fun onDenied(permission: String?) {
                                ToastUtils.showRes(R.string.common_please_agree_permission)
                            }
                        })
                }
            })
    }

    // Saves the currently shown QR code image under a name derived from the course type
    private fun saveQrCode() {
        // With no type extra nothing is saved. The bitmap is drawn from the view itself, so it
        // matches whichever QR image setupViews set, and the type string gives the file name
        // through SaveNameUtils.
        intent?.getStringExtra("key_course_text_type")?.let {
            ImageSaveUtils.saveToGallery(
                this, findViewById<AppCompatImageView>(R.id.course_iv_activity_purchase_qr_code).drawToBitmap(),
                SaveNameUtils.getSaveName(it),
                R.string.common_save_success,
                R.string.common_save_fail
            )
        }
    }
}
