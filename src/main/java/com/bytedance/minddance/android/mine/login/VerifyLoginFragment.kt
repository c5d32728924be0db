/*
 * Drives a phone-number and verification-code login screen: onCreateView looks up the views, then
 * initAction wires the listeners and initData creates the LoginViewModel, restores the saved phone
 * and starts the observers. A text watcher regroups the phone number as 3-4-4 digits while typing,
 * and phoneNumber strips the spaces out again before validation or sending. The login area is
 * enabled only for a valid phone and a four-character code. That check reruns whenever either
 * input, the countdown or the login status changes. LiveData from the view model and
 * LoginDelegate's status stream swap the login button for the progress bar and call
 * showVerifyDialog for statuses 1104 and 1105.
 */
package com.bytedance.minddance.android.mine.login

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.minddance.android.UserSharedPrefs
import com.bytedance.minddance.android.common.constants.CommonConstants
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.ui.KeyboardUtils
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.loginstate.LoginStateMachine
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.ui.base.BaseFragment
import com.bytedance.minddance.android.verifycodelogin.LoginViewModel
import com.bytedance.router.i
import java.util.regex.Pattern

class VerifyLoginFragment : BaseFragment() {

    private var phoneNumberView: TextView? = null
    private var codeInput: AppCompatEditText? = null

    private var agreementView: TextView? = null
    private var getCodeView: TextView? = null
    private var loginButton: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var loginButtonContainer: FrameLayout? = null

    private var rootLayout: LinearLayout? = null
    private var backButton: AppCompatImageView? = null
    private var clearButton: AppCompatImageView? = null

    /**
     * Set and cleared by the global layout listener in initAction and read only by hideKeyboard,
     * which must not toggle the keyboard while it is already down.
     */
    private var keyboardVisible = false

    private lateinit var viewModel: LoginViewModel

    /**
     * Read from the host activity's intent in initData; false when there is no activity or no such
     * extra.
     */
    private var loginWithoutUserInfo = false

    /**
     * Views are looked up only when the base class returns a layout; initAction and initData run
     * either way, and the view fields stay null if no layout came back.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootview = super.onCreateView(inflater, container, savedInstanceState)
        if (rootview != null) {
            phoneNumberView = rootview.findViewById(R.id.et_phone_number)
            codeInput = rootview.findViewById(R.id.et_phone_code)
            agreementView = rootview.findViewById(R.id.tv_agreement)
            getCodeView = rootview.findViewById(R.id.tv_get_code)
            loginButton = rootview.findViewById(R.id.tv_login_btn)
            loadingBar = rootview.findViewById(R.id.pb_login)
            loginButtonContainer = rootview.findViewById(R.id.fl_login_btn)
            rootLayout = rootview.findViewById(R.id.root_view)
            backButton = rootview.findViewById(R.id.iv_back)
            clearButton = rootview.findViewById(R.id.iv_clear)
        }
        // initAction must come first: it registers the phone watcher that formats the saved number
        // set in initData.
        initAction()
        initData()
        return rootview
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_login_activity
    }

    fun initData() {
        // Must be assigned before the saved phone is set below, because setting the text fires the
        // phone watcher, which calls viewModel.reset() on this lateinit field.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        val savedPhone = UserSharedPrefs.getInstance().getString("save_login_phone", "") ?: ""
        // An empty saved value leaves the field untouched, so the watcher does not run for it.
        if (savedPhone.isNotEmpty()) {
            phoneNumberView?.text = savedPhone
        }
        initAgreementText()
        observeCountDown()
        observeLoginStatus()
        observeLoginResult()
        // Makes the cursor visible once the code field is tapped.
        codeInput?.setOnClickListener {
            codeInput?.isCursorVisible = true
        }
        loginWithoutUserInfo =
            activity?.intent?.getBooleanExtra("EXTRA_LOGIN_WITHOUT_FILL_USER_INFO", false) ?: false
    }

    /**
     * The spans use fixed character offsets, 8 to 12 and 13 to 17, so the agreement string
     * resource must hold the two link texts at exactly those positions; each span covers its start
     * index up to but not including its end index.
     */
    private fun initAgreementText() {
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach onClick.
        agreementView?.movementMethod = LinkMovementMethod.getInstance()
        val html = resources.getString(R.string.mine_login_agreement_read)
        val spanned = SpannableString(html)
        val userAgreement = AgreementSpan(CommonConstants.USER_AGREEMENT_URL)
        val privateAgreement = AgreementSpan(CommonConstants.PRIVACY_AGREEMENT_URL)
        spanned.setSpan(userAgreement, 8, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanned.setSpan(privateAgreement, 13, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        agreementView?.text =  spanned
        agreementView?.isLongClickable = false
    }

    /**
     * Inner so that onClick can reach the fragment's hideKeyboard and context, and updateDrawState
     * its resources; each instance carries the URL passed in initAgreementText.
     */
    inner class AgreementSpan internal constructor(private val agreementUrl: String) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            hideKeyboard()
            i.a(getContext(), "//web/main")
                .a("url", agreementUrl)
                .a("AUTO_CHANGE_BOE", false)
                .a()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // super applies the default link styling first; only the color is replaced.
            ds.color = resources.getColor(R.color.er_mine_color_353)
        }
    }

    private fun observeCountDown() {
        viewModel.countdown.observe(this, Observer {
            MLogger.logDebug("LoginFragment", "countDown=$it")
            // A null or -1 countdown re-enables the view with the plain label; any other value,
            // such as 42, disables it and is formatted into the resend label.
            if (it != null && it != -1) {
                //reset to resend verify code state
                getCodeView?.isEnabled = false
                getCodeView?.text =
                    resources.getString(R.string.mine_login_resend_code, it)
            } else {
                getCodeView?.isEnabled = true
                getCodeView?.setText(R.string.mine_login_get_code)
            }
            // The login area is rechecked on every countdown value.
            updateLoginButtonEnabled()
        })
    }

    private fun observeLoginStatus() {
        // Registered with the fragment as lifecycle owner; the button and progress bar are fetched
        // through requireView rather than the cached fields.
        LoginDelegate.registerLoginStatusListener(this, Observer {
            MLogger.logDebug("LoginActivity", "loginStatus it=$it")
            when {
                // STATE_LOGGED leaves the button and progress bar as they are.
                it == LoginStateMachine.STATE_LOGGED -> Unit
                // These are the same two statuses handled in observeLoginResult, but
                // showVerifyDialog receives false here and true there; the button comes back so
                // the user can retry.
                it == 1105 || it == 1104 -> {
                    viewModel.showVerifyDialog(activity as Activity, phoneNumber, verifyCode, false, it)
                    requireView().findViewById<TextView>(
                        R.id.tv_login_btn
                    ).show()
                    requireView().findViewById<ProgressBar>(
                        R.id.pb_login
                    ).setGone()
                    updateLoginButtonEnabled()
                }
                // STATE_VERIFY_LOGGING swaps the login button for the progress bar; every other
                // status swaps it back.
                it == LoginStateMachine.STATE_VERIFY_LOGGING -> {
                    requireView().findViewById<TextView>(
                        R.id.tv_login_btn
                    ).setGone()
                    requireView().findViewById<ProgressBar>(
                        R.id.pb_login
                    ).show()
                }
                else -> {
                    requireView().findViewById<TextView>(
                        R.id.tv_login_btn
                    ).show()
                    requireView().findViewById<ProgressBar>(
                        R.id.pb_login
                    ).setGone()
                    updateLoginButtonEnabled()
                }
            }
        })
    }


    private fun observeLoginResult() {
        viewModel.sendState.observe(this, Observer {
            when (it) {
                // 0 moves focus to the code field; values other than 0, 1104 and 1105 are ignored.
                0 -> codeInput?.requestFocus()
                1105, 1104 -> {
                    viewModel.showVerifyDialog(activity as Activity, phoneNumber, verifyCode, true, it)
                    loginButton?.show()
                    loadingBar?.setGone()
                    updateLoginButtonEnabled()
                }
            }
        })
    }

    /**
     * Requires exactly four characters of code and a valid phone; for example, a code of "123"
     * keeps it disabled even with a valid number. Disabling the container is what stops the login
     * click listener registered in initAction.
     */
    private fun updateLoginButtonEnabled() {
        loginButtonContainer?.isEnabled =
            this.codeInput?.text.toString().length == 4 && isValidPhone(phoneNumber)
    }

    fun isValidPhone(phone: String?): Boolean {
        // phoneNumber passes the number with spaces removed, so the display text "138 1234 5678"
        // is checked as "13812345678", which matches this pattern.
        val pattern = Pattern.compile("^[1][2,3,4,5,6,7,8,9][0-9]{9}$")
        return pattern.matcher(phone).matches()
    }

    private val phoneNumber: String
        get() {
            // Drops surrounding whitespace and every inner space, undoing the 3-4-4 grouping that
            // the phone watcher adds.
            return phoneNumberView?.text.toString().trim().replace(" ".toRegex(), "")
        }

    private val verifyCode: String
        get() {
            return this.codeInput?.text.toString().trim()
        }

    fun initAction() {
        rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                //r will be populated with the coordinates of your view that area still visible.
                rootLayout?.getWindowVisibleDisplayFrame(r)

                // Falls back to 0 when the layout or its root is missing, which leaves the
                // difference non-positive and clears the flag.
                val rootViewHeight = rootLayout?.rootView?.run { height } ?: 0
                // The keyboard is taken as shown when the visible frame ends more than 15% of the
                // root height above the bottom: for a height of 2000 and an r.bottom of 1600, the
                // difference of 400 exceeds 300, so keyboardVisible becomes true.
                val heightDiff = rootViewHeight - r.bottom
                //if more than 15% of the screen, its probably a keyboard
                if (heightDiff > rootViewHeight * 0.15) {
                    if (!keyboardVisible) {
                        keyboardVisible = true
                    }
                } else {
                    if (keyboardVisible) {
                        keyboardVisible = false
                    }
                }
            }
        })

        backButton?.setOnClickListener(createClickListener { _ ->
            hideKeyboard()
            // Hides the keyboard before the activity finishes.
            activity?.finish()
        })
        getCodeView?.setOnClickListener(createClickListener { _ ->
            val phone = phoneNumber
            MLogger.logDebug("LoginFragment", "get code=$phone")
            // Sends only for a non-empty number; the phone watcher also keeps this view disabled
            // unless the number is valid.
            if (phone.isNotEmpty()) {
                viewModel.sendCode(activity as Activity, phone)
            }
        })

        loginButtonContainer?.setOnClickListener(createClickListener { _ ->
            val phone = phoneNumber
            val verifyCode = verifyCode

            LoginDelegate.quickLogin(phone, verifyCode) {
                // For results 1202 or 1203, the whole code is selected and refocused and the
                // keyboard is forced open, so a new code overwrites the old one; a missing
                // InputMethodManager is only logged.
                if (it != null && it.c == 1202 || it != null && it.c == 1203) {
                    this@VerifyLoginFragment.codeInput?.selectAll()
                    this@VerifyLoginFragment.codeInput?.requestFocus()
                    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.showSoftInput(this@VerifyLoginFragment.codeInput, InputMethodManager.SHOW_FORCED) ?: MLogger.logAssert("LoginFragment", "showSoftInput fail")
                }
            }
            // Runs right after quickLogin is called, not from its callback.
            KeyboardUtils.hideSoftInput(activity)
        })

        // A tap on empty space in the layout dismisses the keyboard.
        rootLayout?.setOnClickListener(createClickListener { _ ->
            KeyboardUtils.hideSoftInput(activity)
        })
        // Clearing fires the phone watcher, which hides this clear button again for an empty
        // number.
        clearButton?.setOnClickListener(createClickListener { _ -> phoneNumberView?.setText("") })
        phoneNumberView?.setOnEditorActionListener(EditorActionNoOpListener)
        codeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit to the code rechecks the login area.
                updateLoginButtonEnabled()
            }
        })
        // Keeps the number grouped as 3-4-4 with at most 11 digits and restores the cursor by
        // digit count. After every change it also refreshes the get-code view, the clear button
        // and the login area.
        phoneNumberView?.addTextChangedListener(object : TextWatcher {
            //记录当前输入的长度
            private var lastLength = 0
            //记录变化之前的长度
            private var beforeLength = 0
            //用来计数当前的位数
            private var currentLength = 0
            //记录变化之前的空格数
            private var spaceCountBefore = 0
            //计数添加了几个空格
            private var addedSpaceCount = 0
            // 一个标记，当我调用setText时制空，防止出现死循环
            private var needFormat = true

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                //记录变化之前的空格数
                beforeLength = s.length
                // Recounted on every change, including the nested change made by the replace in
                // afterTextChanged.
                spaceCountBefore = 0
                if (beforeLength > 0) {
                    for (j in 0 until beforeLength) {
                        if (s[j] == ' ') {
                            spaceCountBefore++
                        }
                    }
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                currentLength = s.length
                MLogger.logVerbose("LoginFragment", "当前长度: $currentLength")
                // Skips formatting when the length did not change or is at most 3, since up to
                // three digits need no space; typing the 4th digit of "1381" sets it, so the text
                // becomes "138 1".
                needFormat = !(currentLength == beforeLength || currentLength <= 3)
            }

            override fun afterTextChanged(s: Editable) {
                if (needFormat) {
                    //当检测到有变化的时候，记录变化后的长度，
                    lastLength = currentLength
                    //因为要控制光标，所以要记录光标的位置。
                    var selectEndIndex = phoneNumberView?.selectionEnd ?: 0
                    // The digits before the cursor; the cursor is put back after as many digits.
                    val digitsBeforeCursor = s.subSequence(0, selectEndIndex.coerceIn(0, s.length)).count { it != ' ' }
                    //删除所有空格，目的是排除之前的空格所带来的影响。
                    val content = s.toString().replace(
                        " ".toRegex(),
                        ""
                    )
                    //最多保留11位
                    val digits = if (content.length > 11) {
                        // Digits past the eleventh are dropped, so a pasted 13-digit string keeps
                        // its first 11.
                        content.substring(
                            0,
                            11
                        )
                    } else content
                    MLogger.logVerbose("LoginFragment", "content:$digits")

                    //新建一个buffer来存储结果。
                    val result = StringBuffer(digits)
                    //计数，在控制光标中用到，详情看下文。
                    addedSpaceCount = 0
                    //在这里操作空格所以是每次循环后的增加量
                    var addLength = 1
                    //控制空格
                    //下面开始就是控制字符移动了。
                    for (j in 0 until digits.length) {
                        // Spaces go after the 3rd and 7th digit, and addLength shifts the second
                        // insert past the first space: "13812345678" becomes "138 12345678", then
                        // "138 1234 5678".
                        if (j == 2) {
                            //如果现在循环到的j等于这个数，则添加一个空格。注意，插入的位置要加上循环次数，在上面定义了。
                            result.insert(j + addLength, " ")
                            //长度加1。
                            addLength++
                            addedSpaceCount++
                        } else if (j == 6) {
                            result.insert(j + addLength, " ")
                            addLength++
                            addedSpaceCount++
                        }
                    }

                    MLogger.logVerbose("LoginFragment", "result content:$result")
                    //重新赋值这个变化后的字符串。
                    val resultStr = result.toString()
                    //展示的内容应该是去尾操作之后
                    var res = resultStr
                    // With exactly 3 or 7 digits the last insert lands at the end, so "1381234"
                    // gives "138 1234 " and the trailing space is cut.
                    if (res.endsWith(" ")) {
                        res = res.substring(0, res.length - 1)
                        addedSpaceCount--
                    }
                    // Replacing the whole Editable re-enters this watcher; that pass finds the
                    // text already grouped, so regrouping reproduces the same string.
                    s.replace(
                        0,
                        s.length, res
                    )

                    // The replace above re-enters this watcher, which resets spaceCountBefore, so
                    // the cursor is placed by digits: the spaces follow the 3rd and the 7th digit.
                    selectEndIndex = digitsBeforeCursor + (if (digitsBeforeCursor > 3) 1 else 0) + (if (digitsBeforeCursor > 7) 1 else 0)
                    //控制光标
                    if (selectEndIndex > s.length) {
                        //如果光标移动超过总长度。
                        selectEndIndex = s.length
                    } else if (selectEndIndex < 0) {
                        //如果光标移动小于0
                        selectEndIndex = 0
                    }
                    val selectEndChar = if (selectEndIndex > 1) s[selectEndIndex - 1] else null
                    // With the cursor after five digits, the index becomes 5 + 1 = 6, just after
                    // "138 12".
                    Selection.setSelection(s, selectEndIndex)
                    needFormat = false
                }
                val phone = phoneNumber
                // Only a fully valid number enables the get-code view.
                getCodeView?.isEnabled = isValidPhone(phone)
                MLogger.logDebug(
                    "LoginFragment",
                    "phone=$phone,isEnabled=${getCodeView?.isEnabled}"
                )

                // Every edit puts back the plain get-code label, even during a running countdown.
                getCodeView?.setText(R.string.mine_login_get_code)
                clearButton?.visibility = if (phone.isEmpty()) View.GONE else View.VISIBLE

                // Runs on each phone change, including the nested pass triggered by the replace
                // above.
                viewModel.reset()
                updateLoginButtonEnabled()
            }
        })
    }

    fun hideKeyboard() {
        // toggleSoftInput flips the keyboard state, so it is called only while keyboardVisible
        // says the keyboard is up; otherwise it would open the keyboard.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //hide the keyboard
        if (keyboardVisible) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the view model when the fragment itself is destroyed, not merely its view.
        viewModel.reset()
    }

    companion object
}
