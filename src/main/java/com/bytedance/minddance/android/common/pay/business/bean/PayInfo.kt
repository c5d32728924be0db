/*
 * Carries payment parameters that Gson fills from JSON keys named by each SerializedName, and lets
 * them pass between Android components as a Parcelable. writeToParcel and
 * PayInfoCreator.createFromParcel handle the eleven strings in the same fixed order, because
 * reading is purely positional.
 */
package com.bytedance.minddance.android.common.pay.business.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops R8 or ProGuard from removing or renaming the class and its fields, which Gson's
 * reflection relies on.
 */
@Keep
data class PayInfo(
    @SerializedName("url") var payUrl: String? = null,
    @SerializedName("sign") var sign: String? = null,
    @SerializedName("orderInfo") var orderInfo: String? = null,
    @SerializedName("signType") var signType: String? = null,
    @SerializedName("package") var mPackage: String? = null,
    @SerializedName("timeStamp") var timeStamp: String? = null,
    @SerializedName("partnerId") var partnerId: String? = null,
    @SerializedName("appId") var appId: String? = null,
    @SerializedName("prepayId") var prepayId: String? = null,
    @SerializedName("nonceStr") var nonceStr: String? = null,
    @SerializedName("codeUrl") var codeUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel, so a new field has to be
        // appended in both places.
        parcel.writeString(payUrl)
        parcel.writeString(sign)
        parcel.writeString(orderInfo)
        parcel.writeString(signType)
        parcel.writeString(mPackage)
        parcel.writeString(timeStamp)
        parcel.writeString(partnerId)
        parcel.writeString(appId)
        parcel.writeString(prepayId)
        parcel.writeString(nonceStr)
        parcel.writeString(codeUrl)
    }

    class PayInfoCreator : Parcelable.Creator<PayInfo> {
        override fun createFromParcel(source: Parcel): PayInfo {
            // Each readString fills the next constructor parameter, payUrl first and codeUrl last,
            // and a null that was written comes back as null.
            return PayInfo(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<PayInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField makes CREATOR a static field, which the Parcelable mechanism looks up by that
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PayInfo> = PayInfoCreator()
    }
}
