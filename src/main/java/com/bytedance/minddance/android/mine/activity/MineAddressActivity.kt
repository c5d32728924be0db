/*
 * Collects a delivery address (name, phone, region and detail) and saves it through
 * AddressViewModel. bindView attaches one text watcher to all four inputs, which recolors the
 * confirm button. It also wires the region field to an AddressBottomDialog whose selection fills
 * the province, city and county parts of the shared `address` model. observeData loads an existing
 * address into the form and listens for the save result; the confirm button validates and then
 * saves, and a successful save closes the screen, which in onBackPressed may also pass the address
 * to AddressRepository. Most methods first offer the call to PatchProxy and skip their own body
 * when the proxy reports it as supported.
 */
package com.bytedance.minddance.android.mine.activity

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.minddance.android.common.extend.TextWatcherAdapter
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.extend.setBackgroundCompat
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model.AddressModel
import com.bytedance.minddance.android.mine.view_model.AddressViewModel
import com.bytedance.minddance.android.service.repo.AddressRepository
import com.bytedance.minddance.android.ui.address.AddressBottomDialog
import com.bytedance.minddance.android.ui.address.AddressBottomDialogListener
import com.bytedance.minddance.android.ui.address.AddressSelectListener
import com.bytedance.minddance.android.ui.address.database.City
import com.bytedance.minddance.android.ui.address.database.County
import com.bytedance.minddance.android.ui.address.database.Province
import com.bytedance.minddance.android.ui.address.database.Street
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.utils.ContextUtils
import com.bytedance.minddance.android.ui.utils.ViewLifecycleBinder
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils
import com.bytedance.router.annotation.RouteUri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.regex.Pattern
import kotlin.LazyThreadSafetyMode

@RouteUri
class MineAddressActivity : CommonActivity() {
    /**
     * Created on first access with no synchronization, so it must only be touched from one thread.
     * A supported proxy result replaces the ViewModel that ViewModelProviders would scope to this
     * activity.
     */
    private val viewModelLazy by lazy(LazyThreadSafetyMode.NONE) {
        if (changeQuickRedirect != null) {
            val dmpResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 5121)
            if (dmpResult.isSupported) {
                return@lazy dmpResult.result as AddressViewModel
            }
        }
        ViewModelProviders.of(this).get(AddressViewModel::class.java)
    }
    /**
     * Assigned in bindView; being lateinit, any read before bindView runs throws.
     */
    private lateinit var addressBottomDialog: AddressBottomDialog
    /**
     * One model is shared by the dialog listener, the load observer, collectAndSave and
     * onBackPressed. The region fields are written when the dialog reports a selection, but name,
     * phone and detail are copied in only at save time.
     */
    private var address: AddressModel = AddressModel()

    /**
     * Replaces the whole object, so later writes from the dialog or collectAndSave land on the new
     * instance.
     */
    fun setAddress(address: AddressModel) {
        if (changeQuickRedirect != null) {
            val dmpResult = PatchProxy.proxy(
                arrayOf<Any>(address),
                this,
                changeQuickRedirect,
                false,
                5097
            )
            if (dmpResult.isSupported) {
                return
            }
        }
        this.address = address
    }

    fun getAddress(): AddressModel {
        return address
    }

    /**
     * Yields the same lazily built ViewModel unless a supported proxy result supplies another one.
     */
    private fun getViewModel() =
        if (changeQuickRedirect != null) {
            val dmpResult = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                5096
            )
            if (dmpResult.isSupported) dmpResult.result as AddressViewModel else this.viewModelLazy
        } else {
            this.viewModelLazy
        }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_address
    }

    override fun bindView() {
        if (changeQuickRedirect != null) {
            val dmpResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 5098)
            if (dmpResult.isSupported) {
                return
            }
        }
        // A single watcher serves all four fields, so any edit re-checks the whole form and swaps
        // the confirm background between the positive and negative drawables.
        val textWatcherAdapter = TextWatcherAdapter {
            if (changeQuickRedirect != null) {
                val dmpResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 5117)
                if (dmpResult.isSupported) {
                    return@TextWatcherAdapter
                }
            }
            val backRes =
                if (MineAddressActivity.isFormComplete(this@MineAddressActivity)) R.drawable.public_bg_positive_button else R.drawable.public_bg_negative_button_fill
            findViewById<FrameLayout>(R.id.fl_confirm).setBackgroundCompat(getDrawable(backRes))
        }

        findViewById<AppCompatEditText>(R.id.et_phone).addTextChangedListener(textWatcherAdapter)
        findViewById<AppCompatEditText>(R.id.et_name).addTextChangedListener(textWatcherAdapter)
        // tv_area is a TextView, but it is watched too, so setting its text from the dialog or
        // from loaded data also refreshes the button.
        findViewById<AppCompatTextView>(R.id.tv_area).addTextChangedListener(textWatcherAdapter)
        findViewById<AppCompatEditText>(R.id.et_detail).addTextChangedListener(textWatcherAdapter)

        addressBottomDialog = AddressBottomDialog(this)
        addressBottomDialog.setOnAddressSelectListener(object : AddressSelectListener {
            override fun onAddressSelected(
                province: Province?,
                city: City?,
                county: County?,
                street: Street?
            ) {
                if (changeQuickRedirect != null) {
                    val dmpResult = PatchProxy.proxy(
                        arrayOf<Any?>(province, city, county, street),
                        this,
                        changeQuickRedirect,
                        false,
                        5114
                    )
                    if (dmpResult.isSupported) {
                        return
                    }
                }
                // Closes the dialog only if it is still visible, then records the picked region.
                if (MineAddressActivity.getAddressBottomDialog(this@MineAddressActivity).isShowing) {
                    MineAddressActivity.getAddressBottomDialog(this@MineAddressActivity).dismiss()
                }
                // Null parts become empty strings. If all three are null, tv_area reads two
                // spaces, which trim() reduces to empty, so the form stays incomplete. The street
                // argument is not stored.
                address.province = province?.name ?: ""
                address.provinceId = province?.id?.toString() ?: ""
                address.city = city?.name ?: ""
                address.cityId = city?.id?.toString() ?: ""
                address.county = county?.name ?: ""
                address.countyId = county?.id?.toString() ?: ""
                // Parts are joined with single spaces, so province "P", city "C" and county "X"
                // display as "P C X".
                findViewById<AppCompatTextView>(R.id.tv_area).text =
                    "${address.province} ${address.city} ${address.county}"
            }
        })

        addressBottomDialog.setOnDismissClickListener(object : AddressBottomDialogListener.OnDismissClickListener {
            override fun onDismiss() {
                if (changeQuickRedirect != null) {
                    val dmpResult = PatchProxy.proxy(
                        emptyArray(),
                        this,
                        changeQuickRedirect,
                        false,
                        5115
                    )
                    if (dmpResult.isSupported) {
                        return
                    }
                }
                // Dismiss requests coming from the dialog close it through the same accessor the
                // selection listener uses.
                MineAddressActivity.getAddressBottomDialog(this@MineAddressActivity).dismiss()
            }
        })
        findViewById<AppCompatTextView>(R.id.tv_area).setOnClickListener(
            ViewClickUtils.debounce {
                if (changeQuickRedirect != null) {
                    val dmpResult = PatchProxy.proxy(
                        arrayOf<Any>(it),
                        this,
                        changeQuickRedirect,
                        false,
                        5116
                    )
                    if (dmpResult.isSupported) {
                        return@debounce Unit
                    }
                }
                // Opening is skipped while the dialog is already shown, so a second tap never
                // stacks another show call.
                if (!MineAddressActivity.getAddressBottomDialog(this@MineAddressActivity).isShowing) {
                    MineAddressActivity.getAddressBottomDialog(this@MineAddressActivity).show()
                }
            }
        )

        ViewLifecycleBinder(
            findViewById(R.id.fl_confirm),
            findViewById(R.id.tv_confirm),
            false,
            lifecycle,
            actionBar
        )
    }

    override fun initAction() {
        if (changeQuickRedirect != null) {
            val dmpResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 5099)
            if (dmpResult.isSupported) {
                return
            }
        }
        // Confirm either reports the first input problem or saves; it never does both.
        findViewById<FrameLayout>(R.id.fl_confirm).setOnClickListener(
            ViewClickUtils.debounce {
                if (changeQuickRedirect != null) {
                    val dmpResult = PatchProxy.proxy(
                        arrayOf<Any>(it),
                        this,
                        changeQuickRedirect,
                        false,
                        5118
                    )
                    if (dmpResult.isSupported) {
                        return@debounce Unit
                    }
                }
                // An incomplete form only gets a toast from showInputErrors, and nothing is sent
                // to the ViewModel.
                if (!MineAddressActivity.isFormComplete(this@MineAddressActivity)) {
                    MineAddressActivity.validateInput(this@MineAddressActivity)
                    return@debounce
                }
                // The keyboard is hidden before collectAndSave shows the progress bar and starts
                // the save.
                ContextUtils.hideSoftInput(this@MineAddressActivity)
                MineAddressActivity.saveAddress(this@MineAddressActivity)
            }
        )
    }

    override fun observeData() {
        if (changeQuickRedirect != null) {
            val dmpResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 5100)
            if (dmpResult.isSupported) {
                return
            }
        }
        getViewModel().addresses.observe(
            this,
            Observer { addressData ->
                if (changeQuickRedirect != null) {
                    val dmpResult = PatchProxy.proxy(
                        arrayOf<Any>(addressData),
                        this,
                        changeQuickRedirect,
                        false,
                        5119
                    )
                    if (dmpResult.isSupported) {
                        return@Observer
                    }
                }
                // A null result or an empty list leaves the form as it is.
                if (addressData == null || addressData.data.isNullOrEmpty()) {
                    return@Observer
                }
                // Only the first returned address is used. Filling the fields fires the shared
                // watcher, so the confirm button reflects the loaded data.
                this@MineAddressActivity.setAddress(addressData.data!![0])
                findViewById<AppCompatEditText>(R.id.et_name).setText(this@MineAddressActivity.address.name)
                findViewById<AppCompatEditText>(R.id.et_phone).setText(
                    this@MineAddressActivity.address.phone
                )
                findViewById<AppCompatEditText>(R.id.et_detail).setText(
                    this@MineAddressActivity.address.detail
                )
                findViewById<AppCompatTextView>(R.id.tv_area).text =
                    "${this@MineAddressActivity.address.province} ${this@MineAddressActivity.address.city} ${this@MineAddressActivity.address.county}"
            }
        )
        // The load is requested after the observer is attached, so its result reaches the form.
        getViewModel().loadAddresses()

        getViewModel().saveResult.observe(
            this,
            Observer { result ->
                if (changeQuickRedirect != null) {
                    val dmpResult = PatchProxy.proxy(
                        arrayOf<Any>(result),
                        this,
                        changeQuickRedirect,
                        false,
                        5120
                    )
                    if (dmpResult.isSupported) {
                        return@Observer
                    }
                }
                // The progress bar shown by collectAndSave is hidden for both success and failure.
                findViewById<ProgressBar>(R.id.pb_confirm).hide()
                val address = result.data
                // A missing data object counts as failure: a toast is shown and the screen stays
                // open.
                if (address == null) {
                    ToastUtils.show(getString(R.string.mine_address_save_fail))
                    return@Observer
                }
                ToastUtils.show(getString(R.string.mine_address_save_success))
                // The saved id is copied into the model so that onBackPressed hands it to
                // AddressRepository.
                this@MineAddressActivity.address.id = address.id
                onBackPressed()
            }
        )
    }

    /**
     * Text fields are stored untrimmed, even though the validity checks trim them.
     */
    private fun collectAndSave() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                5101
            ).isSupported
        ) {
            return
        }
        address.name = findViewById<AppCompatEditText>(R.id.et_name).text.toString()
        address.phone = findViewById<AppCompatEditText>(R.id.et_phone).text.toString()
        address.detail = findViewById<AppCompatEditText>(R.id.et_detail).text.toString()
        getViewModel().saveAddress(address)
        findViewById<ProgressBar>(R.id.pb_confirm).show()
    }

    private fun checkFormComplete(): Boolean {
        if (changeQuickRedirect != null) {
            val dmpResult = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                5102
            )
            if (dmpResult.isSupported) {
                return dmpResult.result as Boolean
            }
        }
        // The checks run in order and stop at the first false value, so an invalid phone skips
        // reading the other fields.
        return isPhoneValid() &&
                findViewById<AppCompatEditText>(R.id.et_name).text.toString().trim().isNotEmpty() &&
                findViewById<AppCompatTextView>(R.id.tv_area).text.toString().trim()
            .isNotEmpty() &&
                findViewById<AppCompatEditText>(R.id.et_detail).text.toString().trim().isNotEmpty()
    }

    private fun showInputErrors() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                5103
            ).isSupported
        ) {
            return
        }
        // Checks run in the order name, empty phone, phone format, area and detail, and only the
        // first failure is shown. When everything passes, no toast appears.
        if (findViewById<AppCompatEditText>(R.id.et_name).text.toString().trim().isEmpty()) {
            ToastUtils.show(R.string.mine_address_name_hint)
            return
        }
        if (findViewById<AppCompatEditText>(R.id.et_phone).text.toString().trim().isEmpty()) {
            ToastUtils.show(R.string.mine_address_phone_hint)
            return
        }
        if (!isPhoneValid()) {
            ToastUtils.show(R.string.mine_address_phone_correct_hint)
            return
        }
        if (findViewById<AppCompatTextView>(R.id.tv_area).text.toString().trim().isEmpty()) {
            ToastUtils.show(R.string.mine_address_area_hint_toast)
            return
        }
        if (findViewById<AppCompatEditText>(R.id.et_detail).text.toString().trim().isEmpty()) {
            ToastUtils.show(R.string.mine_address_detail_hint_toast)
            return
        }
    }

    fun isPhoneValid(): Boolean {
        if (changeQuickRedirect != null) {
            val dmpResult = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                5104
            )
            if (dmpResult.isSupported) {
                return dmpResult.result as Boolean
            }
        }
        // trim { it <= ' ' } removes spaces and control characters at both ends before matching.
        val phone = findViewById<AppCompatEditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
        if (phone.isEmpty()) return false
        return matchesPhonePattern(phone)
    }

    fun matchesPhonePattern(phone: String?): Boolean {
        if (changeQuickRedirect != null) {
            val dmpResult = PatchProxy.proxy(
                arrayOf<Any?>(phone),
                this,
                changeQuickRedirect,
                false,
                5105
            )
            if (dmpResult.isSupported) {
                return dmpResult.result as Boolean
            }
        }
        // Requires exactly 11 digits: a leading 1, a second digit from 2 to 9, then nine more.
        // "13812345678" matches, while "11812345678" (second digit 1) and "1381234567" (10 digits)
        // do not. The pattern is compiled anew on each call.
        val pattern = Pattern.compile("^[1][2-9][0-9]{9}$")
        return pattern.matcher(phone).matches()
    }

    override fun onBackPressed() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                5106
            ).isSupported
        ) {
            return
        }
        super.onBackPressed()
        // super.onBackPressed runs first. The repository is written only when spHelper has a
        // callback for "key_address_callback", and the region and detail are concatenated with no
        // separator, so "P", "C", "X" and "D" become "PCXD".
        if (spHelper.hasCallback("key_address_callback")) {
            AddressRepository.instance().saveAddress(
                address = (address.province ?: "") + (address.city ?: "") +
                        (address.county ?: "") + (address.detail ?: ""),
                name = address.name ?: "",
                phone = address.phone ?: "",
                id = address.id ?: ""
            )
        }
    }

    override fun onDestroy() {
        if (changeQuickRedirect != null) {
            val dmpResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 5107)
            if (dmpResult.isSupported) {
                return
            }
        }
        super.onDestroy()
        // Dismisses the dialog if it is still showing when the activity is destroyed.
        if (addressBottomDialog.isShowing) {
            addressBottomDialog.dismiss()
        }
    }

    companion object {
        /**
         * While null, every method runs its own body; once set, each method first asks PatchProxy
         * whether to replace it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The companion helpers pass a null receiver and a true flag to the proxy, then forward to
         * the matching private instance method, which runs its own proxy check again.
         */
        private fun isFormComplete(activity: MineAddressActivity): Boolean {
            if (changeQuickRedirect != null) {
                val dmpResult = PatchProxy.proxy(
                    arrayOf<Any>(activity),
                    null,
                    changeQuickRedirect,
                    true,
                    5108
                )
                if (dmpResult.isSupported) {
                    return dmpResult.result as Boolean
                }
            }
            return activity.checkFormComplete()
        }

        /**
         * Returns the lateinit field, so it must only be used after bindView.
         */
        private fun getAddressBottomDialog(activity: MineAddressActivity): AddressBottomDialog {
            if (changeQuickRedirect != null) {
                val dmpResult = PatchProxy.proxy(
                    arrayOf<Any>(activity),
                    null,
                    changeQuickRedirect,
                    true,
                    5109
                )
                if (dmpResult.isSupported) {
                    return dmpResult.result as AddressBottomDialog
                }
            }
            return activity.addressBottomDialog
        }

        private fun validateInput(activity: MineAddressActivity) {
            if (changeQuickRedirect != null) {
                val dmpResult =
                    PatchProxy.proxy(arrayOf<Any>(activity), null, changeQuickRedirect, true, 5110)
                if (dmpResult.isSupported) {
                    return
                }
            }
            activity.showInputErrors()
        }

        /**
         * Forwards to collectAndSave, which reads the inputs, calls the ViewModel and shows the
         * progress bar.
         */
        private fun saveAddress(activity: MineAddressActivity) {
            if (changeQuickRedirect != null) {
                val dmpResult =
                    PatchProxy.proxy(arrayOf<Any>(activity), null, changeQuickRedirect, true, 5111)
                if (dmpResult.isSupported) {
                    return
                }
            }
            activity.collectAndSave()
        }
    }
}
