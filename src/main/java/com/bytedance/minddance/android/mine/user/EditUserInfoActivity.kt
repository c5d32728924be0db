/*
 * Lets the user edit a child profile's nickname, gender, avatar and birthday. Each edit goes
 * through editUserInfoModel, and each change to its updateInfo LiveData re-renders the screen.
 * initListeners subscribes to updateInfo and wires click handlers that open dialogs. Most dialog
 * callbacks call a model update method only when the new value differs from the current one; a
 * birthday picked in the date dialog is saved whenever it parses. Avatar photos come back through
 * onActivityResult under request code 909 (camera) or 188 (gallery). onExitPage reports which
 * fields are filled by reading the displayed views.
 */
package com.bytedance.minddance.android.mine.user

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.common.image.PhotoImageEngine
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.monitor.UserBehaviorTracker
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.common.util.ViewUtils
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.report.MineReportHelper
import com.bytedance.minddance.android.mine.user.edit.request.UserEditRequest
import com.bytedance.minddance.android.mine.user.edit.view.EditProfileDialog
import com.bytedance.minddance.android.mine.user.edit.view.ProfileHeadView
import com.bytedance.minddance.android.ui.widget.dialog.CommonDatePickerDialog
import com.bytedance.minddance.android.ui.widget.dialog.DateFormatUtil
import com.bytedance.minddance.android.ui.widget.dialog.DelayedLoadingDialog
import com.bytedance.minddance.android.ui.widget.dialog.InputDialog
import com.bytedance.minddance.android.ui.widget.dialog.createCommonDatePickerDialog
import com.bytedance.minddance.android.ui.widget.view.titlebar.CommonTitleBar
import com.bytedance.router.annotation.RouteUri
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

@RouteUri
class EditUserInfoActivity : BaseEditActivity() {

    companion object {
        private const val TAG = "EditUserInfoActivity"
    }

    /**
     * Built once per activity and reused for every avatar upload; onActivityResult shows it and
     * the updateAvatar callback hides it.
     */
    private val uploadDialog =
            DelayedLoadingDialog(this, 0L, false, title = "头像上传中")

    override fun getLayoutId(): Int {
        return R.layout.mine_edit_user_info_activity;
    }

    override fun initTitleBar() {
        super.initTitleBar()
        findViewById<CommonTitleBar>(R.id.common_title_bar).setBackDrawable(R.drawable.ic_back_blue)
    }

    override fun initListeners() {
        // Observing with the activity as lifecycle owner means renderUserInfo runs only while the
        // activity is active, and again with the latest value when it becomes active.
        editUserInfoModel.updateInfo.observe(this, Observer { renderUserInfo(it) })

        findViewById<ProfileHeadView>(R.id.profile_header).setOnClickListener(createClickListener {
            showAvatarDialog()
            MineReportHelper.reportClickProfilePageAvatar(
                "from_personal_center"
            )
        })

        findViewById<TextView>(R.id.tv_gender).setOnClickListener(createClickListener {
            showGenderDialog()
        })

        findViewById<TextView>(R.id.et_nick).setOnClickListener(createClickListener {
            var inputDialog: InputDialog? = null
            // The listener captures the nullable inputDialog var before it is assigned; by the
            // time confirm is pressed it holds the shown dialog. dismiss is only called from the
            // else branch, so the two toast cases do not call it.
            val setupSuccessListener = fun(nickName: String, dialog: Dialog?) {
                when {
                    nickName.isBlank() -> showToastResId(R.string.mine_toast_select_nick)
                    // A name of only spaces counts as empty. The width check runs on the untrimmed
                    // input. Only a trimmed name that differs
                    // from the current nick is sent and reported. The dialog closes in either
                    // case.
                    ViewUtils.getTextWidth(nickName) > 14 -> showToastResId(R.string.mine_toast_select_nick_length)
                    else -> {
                        val finalNickName = nickName.trim()
                        // Example: with current nick "Tom", input " Tom " trims to "Tom" and
                        // nothing is sent or reported; input "Tommy" calls updateNickName with an
                        // empty callback and reports the save.
                        if (finalNickName != editUserInfoModel.updateInfo.value?.nick) {
                            editUserInfoModel.updateNickName(finalNickName) {}
                            UserBehaviorTracker.trackProfileSave(
                                null, null, finalNickName, null, null
                            )
                            MineReportHelper.reportClickProfilePageNicknameSave(
                                "from_personal_center", finalNickName
                            )
                        }
                        inputDialog?.dismiss()
                    }
                }
            }
            inputDialog = InputDialog(
                    this, InputDialog.Option(
                    title = "修改宝贝昵称",
                    confirmCallback = setupSuccessListener,
                    hint = getString(R.string.mine_child_nick_hint),
                    oldContent = findViewById<TextView>(R.id.et_nick).text.toString()
            )
            )
            inputDialog?.show()
        })

        findViewById<LinearLayout>(R.id.ll_birthday).setOnClickListener(createClickListener {
            var dateDialog: CommonDatePickerDialog? = null
            // Same capture pattern as the nickname dialog: the button lambdas read dateDialog
            // after it has been assigned.
            dateDialog = createCommonDatePickerDialog(this) {
                setTitle("20000101")
                setDescription(DateFormatUtil.formatMillis(System.currentTimeMillis()))
                // Shows the stored birthday formatted from seconds; if formatSeconds returns null,
                // the current date is used instead.
                setSubtitle(DateFormatUtil.formatSeconds(
                        dateString = editUserInfoModel.updateInfo.value?.birthday
                ) ?: DateFormatUtil.getCurrentDate())
                setConfirmButton {
                    setText(getString(R.string.public_cancel))
                    setOnClick {
                        dateDialog?.dismiss()
                    }
                }
                setCancelButton {
                    setText(getString(R.string.public_ok))
                    setOnClick {
                        // If getSelectedDate returns null nothing is saved, but the dialog is
                        // still dismissed on the next line.
                        dateDialog?.getSelectedDate()?.let { (year, month, day) -> saveBirthday(Triple(year, month, day)) }
                        dateDialog?.dismiss()
                    }
                }
            }
            dateDialog.show()
        })
        // Reported from initListeners, so once for each call of it.
        MineReportHelper.reportEnterProfilePage("from_personal_center")
    }

    private fun renderUserInfo(userInfo: UserEditRequest?) {
        MLogger.logDebug(TAG, "userInfo=$userInfo")
        // A null nick leaves the previous text in place rather than clearing it.
        userInfo?.nick?.let { nick ->
            val name = findViewById<TextView>(R.id.et_nick)
            name.text = nick
        }

        // A null or empty URL shows the default drawable; otherwise the header loads the URL.
        if (userInfo?.avatarUrl.isNullOrEmpty()) {
            findViewById<ProfileHeadView>(R.id.profile_header).setAvatar(R.drawable.mine_ic_default_avatar)
        } else {
            userInfo?.avatarUrl?.let { url -> findViewById<ProfileHeadView>(R.id.profile_header).setAvatar(url) }
        }

        // Both helpers read updateInfo.value from the model rather than the userInfo argument.
        showGender()
        showBirthday()
    }

    private fun showBirthday() {
        val userInfo = editUserInfoModel.updateInfo.value
        // A birthday of "0" clears the text; a null birthday leaves whatever was shown before.
        userInfo?.birthday?.let { birthday ->
            if (birthday != "0") {
                val name = findViewById<TextView>(R.id.tv_birthday)
                name.text = DateFormatter.instance.formatSecondsToDate(timestampStr = birthday)
            } else {
                val name = findViewById<TextView>(R.id.tv_birthday)
                name.text = ""
            }
        }
    }

    /**
     * Shared by both dialog modes: mode 0 triggers the camera and gallery callbacks, mode 1
     * triggers onGenderSelected.
     */
    private val photoSourceListener = object : EditProfileDialog.EditListener {
        override fun onTakePhoto() {
            // Crop is on, at most one image, and the aspect ratio is 1:1; the result returns under
            // 909, which onActivityResult accepts.
            PictureSelector.create(this@EditUserInfoActivity).openCamera(PictureMimeType.ofImage())
                    .imageEngine(PhotoImageEngine.instance)
                    .isEnableCrop(true)
                    .maxSelectNum(1)
                    .withAspectRatio(1, 1).forResult(909)
            MineReportHelper.reportClickProfilePageAvatarChoose(
                    "from_personal_center",
                    "camera"
            )
        }

        override fun onChoosePhoto() {
            // Same settings as the camera path, but the result returns under 188.
            PictureSelector.create(this@EditUserInfoActivity).openGallery(PictureMimeType.ofImage())
                    .imageEngine(PhotoImageEngine.instance)
                    .isEnableCrop(true)
                    .maxSelectNum(1)
                    .withAspectRatio(1, 1).forResult(188)
            MineReportHelper.reportClickProfilePageAvatarChoose(
                    "from_personal_center",
                    "album"
            )
        }

        override fun onGenderSelected(which: Int) {
            // Sent only when it differs from the model's sex; showGender labels 1 and 2 and shows
            // nothing for any other value.
            if (which != editUserInfoModel.updateInfo.value?.sex) {
                editUserInfoModel.updateGender(which) {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposes the model's pending work after the base class has finished its own teardown.
        editUserInfoModel.disposeAll()
    }

    private fun showAvatarDialog() {
        EditProfileDialog.create(
                activity = this,
                mode = 0,
                listener = photoSourceListener
        ).show()
    }

    private fun showGenderDialog() {
        EditProfileDialog.create(
                activity = this,
                mode = 1,
                listener = photoSourceListener
        ).show()
    }

    private fun showGender() {
        val sex = editUserInfoModel.updateInfo.value?.sex
        findViewById<TextView>(R.id.tv_gender).apply {
            // Any other value, including null, yields an empty label, which hasGender then reports
            // as 0.
            text = when(sex) {
                1 -> "男孩"
                2 -> "女孩"
                else -> ""
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are ignored unless the picker returned OK under one of the two request codes
        // used by photoSourceListener.
        if (resultCode != Activity.RESULT_OK || (requestCode != 188 && requestCode != 909)) {
            return
        }

        val selectList = PictureSelector.obtainMultipleResult(data)
        // Only the first entry is used, which matches maxSelectNum(1).
        val media = selectList?.get(0)
        if (media != null) {
            uploadDialog.setLoadingVisible(true)
            // The cropped path is preferred, falling back to the original path; the loading
            // indicator stays visible until the model invokes this callback.
            editUserInfoModel.updateAvatar(media.cutPath ?: media.path) {
                uploadDialog.setLoadingVisible(false)
            }
        }
    }


    /**
     * 具体时间格式：yyyyMMdd
     */
    private fun saveBirthday(date: Triple<Int, Int, Int>) {
        // Example: (2015, 3, 7) gives "2015" + "03" + "07" = "20150307", which is parsed with
        // yyyyMMdd into a seconds string. A null or empty parse result skips both the save and the
        // report.
        val (year, month, day) = date
        val formatMonth = String.format("%02d", month)
        val formatDay = String.format("%02d", day)
        val dateStr = "$year$formatMonth$formatDay"
        val ts = DateFormatter
                .instance
                .parseDateToSeconds(dateStr, "yyyyMMdd")
                .takeIf { !it.isNullOrEmpty() }

        if (ts != null) {
            editUserInfoModel.updateBirthDay(birth = ts)
            MLogger.logDebug(TAG, "reportClickProfilePageBirthdaySave $ts")
            // The report uses the date formatted back from ts, so it reflects what parsing
            // produced.
            val birthdayStr = DateFormatter.instance
                    .formatSecondsToDate(timestampStr = ts)!!
            MineReportHelper.reportClickProfilePageBirthdaySave(
                    "from_personal_center",
                    birthdayStr
            )
        }
    }

    override fun onExitPage() {
        super.onExitPage()
        // The four 0/1 flags come from the views as currently displayed, not from the model.
        MineReportHelper.reportClickProfilePageExit(
                "from_personal_center",
                "exit",
                hasAvatar(),
                hasGender(),
                hasNickname(),
                hasBirthday()
        )
    }

    /**
     * Returns 1 when the header holds a non-empty avatar URL and 0 otherwise; the other has*
     * methods apply the same 0/1 rule to their label text.
     */
    private fun hasAvatar(): Int {
        return if (findViewById<ProfileHeadView>(R.id.profile_header).getAvatarUrl().isNullOrEmpty()) 0 else 1
    }

    private fun hasBirthday(): Int {
        // Empty after showBirthday cleared it for "0", or if no birthday was ever rendered.
        return if (findViewById<TextView>(R.id.tv_birthday).text.isNullOrEmpty()) 0 else 1
    }

    private fun hasNickname(): Int {
        return if (findViewById<TextView>(R.id.et_nick).text.isNullOrEmpty()) 0 else 1
    }

    private fun hasGender(): Int {
        return if (findViewById<TextView>(R.id.tv_gender).text.isNullOrEmpty()) 0 else 1
    }
}
