/*
 * Collects an avatar, gender, birthday and nickname from a user after login and submits them as
 * one profile update. Each edit changes a view or the gender field and then calls
 * updateNextButton, which enables the next step only when all four values are present. Avatar
 * images come back from PictureSelector through onActivityResult and are uploaded via
 * editUserInfoModel before they are shown in the header. Saving goes through
 * editUserInfoModel.updateUserProfile, whose callback sets isDataLoaded so that the updateInfo
 * observer refreshes the views, reports success and closes the screen.
 */
package com.bytedance.minddance.android.mine.user.complete

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.bytedance.minddance.android.common.image.PhotoImageEngine
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.common.util.ViewUtils
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.report.MineReportHelper
import com.bytedance.minddance.android.mine.user.BaseEditActivity
import com.bytedance.minddance.android.mine.user.edit.request.UserEditRequest
import com.bytedance.minddance.android.mine.user.edit.view.EditProfileDialog
import com.bytedance.minddance.android.ui.widget.dialog.CommonDatePickerDialog
import com.bytedance.minddance.android.ui.widget.dialog.DateFormatUtil
import com.bytedance.minddance.android.ui.widget.dialog.DelayedLoadingDialog
import com.bytedance.minddance.android.ui.widget.dialog.createCommonDatePickerDialog
import com.bytedance.minddance.android.ui.widget.view.titlebar.CommonTitleBarListener
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.minddance.android.userinfo.UserInfoImpl
import com.bytedance.router.annotation.RouteUri
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.mine_complete_info_activity.*

@RouteUri(value = ["minddance://user_center/complete_user","minddance://user_center/complete_user"])
class CompleteUserInfoActivity : BaseEditActivity() {

    // Set only from the updateUserProfile callback; while it is false the updateInfo observer
    // ignores every emitted request.
    private var isDataLoaded: Boolean = false
    // 0 means no selection, 1 boy and 2 girl, as written by updateGenderButtons and
    // updateUserInfo; the value is sent unchanged in the profile update.
    private var gender: Int = 0
    // Built once per activity, shown when an avatar upload starts and hidden in both the failure
    // and success branches of the upload callback.
    private val uploadDialog = DelayedLoadingDialog(
        this,
        0L,
        false,
        title = "头像上传中"
    )
    // Both photo paths open PictureSelector for a single image with a square crop, and the request
    // code they pass routes the result into onActivityResult.
    private val avatarPickerListener = object : EditProfileDialog.EditListener {
        override fun onChoosePhoto() {
            PictureSelector.create(this@CompleteUserInfoActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PhotoImageEngine)
                .isEnableCrop(true)
                .maxSelectNum(1)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST)
            MineReportHelper.reportClickProfilePageAvatarChoose("from_login","album")
        }

        override fun onTakePhoto() {
            PictureSelector.create(this@CompleteUserInfoActivity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(PhotoImageEngine)
                .isEnableCrop(true)
                .maxSelectNum(1)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.REQUEST_CAMERA)
            MineReportHelper.reportClickProfilePageAvatarChoose("from_login","camera")
        }

        // Gender is picked with the on-screen buttons, so this dialog callback has nothing to do.
        override fun onGenderSelected(position: Int) {
        }
    }

    companion object {

    }

    override fun getLayoutId(): Int = R.layout.mine_complete_info_activity
    override fun initTitleBar() {
        super.initTitleBar()
        common_title_bar.setBackDrawable(R.drawable.ic_back_blue)
        common_title_bar.setRightTextColor(Color.parseColor("#66353555"))
    }
    override fun initViews() {
        // Starts with neither gender highlighted, which also sets gender to 0 and leaves the next
        // button disabled.
        updateGenderButtons(false, false)
        c_profile_header.setAvatar(R.drawable.mine_complete_default_head)
        c_profile_header.setIvPhotoVisible(false)
        common_title_bar.setListener(object : CommonTitleBarListener {
            override fun onTitleClick() {
            }

            // Back and the right title text both close the screen and report the same four
            // filled-in flags; only the action label differs.
            override fun onBackClick() {
                finish()
                MineReportHelper.reportClickProfilePageExit("from_login","exit",hasAvatar(), getGenderCode(),hasNickname(),hasBirthday())
            }

            override fun onRightTextClick() {
                finish()
                MineReportHelper.reportClickProfilePageExit("from_login","skip",hasAvatar(), getGenderCode(),hasNickname(),hasBirthday())

            }
        })
        c_profile_header.setOnClickListener(createClickListener {
            showPhotoDialog()
            MineReportHelper.reportClickProfilePageAvatar("from_login")
        })
        cc_nick.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                MLogger.logDebug("CompleteUserInfoActivity", "addTextChangedListener " +p0)

                // Width comes from ViewUtils.getTextWidth, not the character count. When an edit
                // pushes it past 14, the last character is removed, and that delete fires
                // afterTextChanged again, so the check repeats until the text fits.
                if (ViewUtils.getTextWidth(p0.toString()) > 14) {
                    showToastResId(R.string.mine_toast_select_nick_length)
                    p0?.delete(p0.length - 1, p0.length)
                }
                updateNextButton()

            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                MLogger.logDebug("CompleteUserInfoActivity", "addTextChangedListener onTextChanged p0 "+ p0)
            }

        })
    }

    // Both selections collapse to 1 for reporting, so only "no gender chosen" reports 0.
    private fun getGenderCode():Int{
        return if (gender==0) 0 else 1
    }

    // Each of these helpers turns the current view content into a 1 or 0 flag for the exit report.
    private fun hasBirthday():Int{
        return if (cv_birthday.text.isNullOrEmpty()) 0 else 1
    }

    private fun hasNickname():Int{
        return if (cc_nick.text.isNullOrEmpty()) 0 else 1
    }

    private fun hasAvatar():Int{
        return if (c_profile_header.getAvatarUrl().isNullOrEmpty()) 0 else 1
    }

    override fun initAction() {
        tv_girl.setOnClickListener(createClickListener {
            updateGenderButtons(select_boy = false, select_girl = true)
            MineReportHelper.reportClickProfilePageSexSave("from_login","female")

        })
        tv_boy.setOnClickListener(createClickListener {
            updateGenderButtons(select_boy = true, select_girl = false)
            MineReportHelper.reportClickProfilePageSexSave("from_login","male")

        })
        // The guard keeps this observer from acting on updates that arrive before a save has set
        // isDataLoaded.
        editUserInfoModel.updateInfo.observe(this, Observer<UserEditRequest?> {   request ->
            MLogger.logDebug("CompleteUserInfoActivity","currentUserInfo CompleteUserInfoActivity ")
            if (isDataLoaded) {
                updateUserInfo(request)
                showToastResId(R.string.mine_update_userInfo_success)
                // The birthday is reported as the displayed text, not as seconds.
                val loadBirthdayType = cv_birthday.text.toString()
                MLogger.logDebug("CompleteUserInfoActivity","reportSaveProfilePageSuccess $loadBirthdayType  cc_nick.text.toString() ${cc_nick.text.toString()}")
                MineReportHelper.reportSaveProfilePageSuccess("from_login",loadBirthdayType,getGenderName(),cc_nick.text.toString())
                finish()
            }
        })
        cv_birthday.setOnClickListener (createClickListener {

                // Declared before it is assigned so that the button lambdas inside the builder can
                // read and dismiss the dialog being built.
                var dialog: CommonDatePickerDialog? = null
                dialog =
                    createCommonDatePickerDialog(this) {
                        setTitle("20000101")
                        val linkDate = DateFormatUtil.formatMillis(System.currentTimeMillis())
                        setDescription(linkDate)
                        val userInfo = UserInfoDelegate.getUserInfo()
                        // The subtitle shows the stored birthday when the user info has one, and
                        // otherwise the current date.
                        val toDate = DateFormatUtil.formatSeconds(dateString = userInfo?.birthday)
                        var finalDate = if (toDate != null) toDate else DateFormatUtil.getCurrentDate()
                        setSubtitle(finalDate)
                        setConfirmButton {
                            setText(getString(R.string.public_cancel))
                            setOnClick {
                                dialog?.dismiss()
                                updateNextButton()

                            }
                        }
                        setCancelButton {
                            setText(getString(R.string.public_ok))
                            setOnClick {
                                // The selected date is a Triple of year, month and day; when it is
                                // null nothing is stored, but the dialog is still dismissed below.
                                val selectedDate = dialog?.getSelectedDate()
                                if (selectedDate != null) {
                                    // Round trip: the picked date becomes a seconds string in
                                    // formatBirthday, then display text in setBirthdayTextValue.
                                    setBirthdayTextValue(formatBirthday(selectedDate))
                                    updateNextButton()
                                    MineReportHelper.reportClickProfilePageBirthdaySave("from_login",cv_birthday.text.toString())
                                }

                                dialog?.dismiss()
                            }
                        }
                    }
                dialog.show()

        })
        next_step.setOnClickListener (createClickListener {
            // The displayed birthday is parsed back to seconds with a year-month-day pattern, and
            // the avatar URL is the uploaded one held by the header.
            editUserInfoModel.updateUserProfile(
                DateFormatter.parseDateToSeconds(date = cv_birthday.text.toString(), format = "yyyy年MM月dd日"),
                c_profile_header.getAvatarUrl(),
                gender,
                cc_nick.text.toString()) { data ->
                    isDataLoaded = data
                }
            // Clicks only arrive while updateNextButton has made the button clickable, which
            // requires all four values, so every flag here is 1.
            MineReportHelper.reportClickProfilePageExit("from_login","save",1,1,1,1)

        })

        MineReportHelper.reportEnterProfilePage("from_login")
        // Runs every time the screen opens, before and independent of any save.
        UserInfoImpl.setUserInfoComplete(true)
        editUserInfoModel.updateSyncState(true)


    }

    private fun getGenderName():String{
        // Only 1 maps to male; both 2 and 0 map to female.
        return if(gender == 1) "male" else "female"
    }


    // Applies the confirmed request to the views; a null nick leaves the text as it is, otherwise
    // the caret moves to the end of the new name.
    private fun updateUserInfo(request: UserEditRequest?) {
        request?.let {
            it.nick?.let {name ->
                cc_nick.setText(name)
                cc_nick.setSelection(name.length)

            }
        }

        val avatarUrl = request?.avatarUrl
        // A null or empty URL restores the default drawable and hides the photo indicator, so
        // hasAvatar and updateNextButton see no avatar.
        if (avatarUrl.isNullOrEmpty()) {
            c_profile_header.setAvatar(R.drawable.mine_complete_default_head)
            c_profile_header.setIvPhotoVisible(false)
        } else {
            c_profile_header.setAvatar(avatarUrl)
            c_profile_header.setIvPhotoVisible(true)
        }
        // A null sex becomes 0; the call below rewrites gender the same way, 1 to boy, 2 to girl
        // and anything else to no selection.
        gender = request?.sex ?:0
        updateBirthday(request)
        updateGenderButtons(request?.sex == 1, request?.sex == 2)
        updateNextButton()
    }

    // When the request or its birthday is null, the current birthday text is kept.
    private fun updateBirthday(request: UserEditRequest?) {
        request?.let {
            it.birthday?.let { birthday ->
                cv_birthday.text = DateFormatter.formatSecondsToDate(timestampStr = birthday)
            }
        }

    }

    // Expects a seconds string, as produced by formatBirthday.
    private fun setBirthdayTextValue(text: String) {
        cv_birthday.text = DateFormatter.formatSecondsToDate(timestampStr = text)
    }

    // Example: Triple(2015, 3, 7) becomes "20150307", which is parsed with yyyyMMdd and returned
    // as a seconds string.
    private fun formatBirthday(date: Triple<Int, Int, Int>): String {
        val year = date.first
        val month = String.format("%02d", date.second)
        val day = String.format("%02d", date.third)
        val dateValue = "$year$month$day"
        return DateFormatter.parseDateToSeconds(date = dateValue, format = "yyyyMMdd")

    }


    // The boy flag is checked first, so passing both as true highlights both buttons but stores
    // gender 1.
    private fun updateGenderButtons(select_boy: Boolean, select_girl: Boolean) {
        if (select_boy) {
            tv_boy.setBackgroundResource(R.drawable.mine_select_boy_bg)
            tv_boy.setTextColor(Color.parseColor("#FFFFFFFF"))
        } else {
            tv_boy.setBackgroundResource(R.drawable.mine_unselect_boy_bg)
            tv_boy.setTextColor(Color.parseColor("#16CE74"))

        }

        if (select_girl) {
            tv_girl.setBackgroundResource(R.drawable.mine_select_girl_bg)
            tv_girl.setTextColor(Color.parseColor("#FFFFFFFF"))
        } else {
            tv_girl.setBackgroundResource(R.drawable.mine_unselect_girl_bg)
            tv_girl.setTextColor(Color.parseColor("#16CE74"))
        }
        gender = if (select_boy) 1 else if(select_girl) 2 else 0

        updateNextButton()
    }


    // Results other than RESULT_OK, such as a cancelled picker, leave the current avatar
    // unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // Only the first item is read because both pickers are limited to one image.
                    val media = selectList?.get(0)
                    media?.let { localMedia ->
                        uploadDialog.setLoadingVisible(true)
                        // The cropped file is uploaded when present, otherwise the original path.
                        editUserInfoModel.uploadAvatar(
                            localMedia.cutPath ?: localMedia.path
                        ) { isSuccess, imageOsUrl ->
                            if (!isSuccess || TextUtils.isEmpty(imageOsUrl)) {
                                // A failed upload or an empty URL hides the dialog, shows a toast
                                // and keeps the previous avatar.
                                uploadDialog.setLoadingVisible(false)
                                showToastResId(R.string.mine_upload_fail)
                                return@uploadAvatar
                            }
                            // On success the returned URL becomes the header avatar, which
                            // hasAvatar, updateNextButton and the save all read.
                            uploadDialog.setLoadingVisible(false)
                            imageOsUrl?.let { url ->
                                c_profile_header.setAvatar(url)
                                c_profile_header.setIvPhotoVisible(true)
                                updateNextButton()
                            }

                        }


                    }

                }
            }
        }

    }

    private fun showPhotoDialog() {
        val profileDialog = EditProfileDialog.create(
            this,
            0,
            avatarPickerListener
        )
        profileDialog.show()
    }



    // All four checks read live view content plus the gender field, so every edit path must call
    // this afterwards for the button to follow. While not clickable the click listener never
    // fires.
    private fun updateNextButton() {
        val buttonIsClick =
            !c_profile_header.getAvatarUrl().isNullOrEmpty() &&
                    gender != 0 &&
                    cv_birthday.text.isNotEmpty() &&
                    cc_nick.text.isNotEmpty()
        // Update the button state based on the buttonIsClick variable
        if (buttonIsClick) {
            next_step.setClickable(true)
            next_step.setBackgroundResource(R.drawable.public_bg_positive_button)
        } else {
            next_step.setClickable(false)
            next_step.setBackgroundResource(R.drawable.mine_complete_state_unclickable)
        }
    }



}
