/*
 * Declares the user-editing operations that EditUserModel implements. Results arrive through
 * callbacks instead of return values, onError may be null, and checkCompleteInfo returns nothing
 * to the caller.
 */
package com.bytedance.minddance.android.mine.user.edit

import com.bytedance.minddance.android.mine.model3.GetCharacterResponse
import com.bytedance.minddance.android.mine.model3.UrlResponse
import com.bytedance.minddance.android.mine.user.edit.request.UserEditRequest
import com.bytedance.minddance.android.service.common.response.BaseResponse

interface UserEditor {

    fun loadCharacterTags(onSuccess: (GetCharacterResponse) -> Unit, onError: ((Throwable) -> Unit)?)

    fun updateUserInfo(
        changeUserInfo: UserEditRequest,
        onSuccess: (BaseResponse) -> Unit,
        onError: ((Throwable) -> Unit)?
    )

    fun uploadImage(path: String, onSuccess: (UrlResponse) -> Unit, onError: ((Throwable) -> Unit)?)

    fun checkCompleteInfo(isComplete: Boolean)
}
