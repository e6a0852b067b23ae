/*
 * Walks one withdrawal through real-name checks and filing. The caller installs providers before
 * calling show, and onViewCreated invokes them once to pick the amount shown, decide whether the
 * user counts as certified, and switch between the name and ID inputs and the certified name.
 * Confirm calls submit, which checks the inputs only when the user is not certified. submit then
 * sends either retryWithdraw with the failed log's id or applyWithdraw with the amount, through
 * request, whose callback stores a returned user, dismisses the dialog and runs refreshAction. The
 * companion keeps process-wide callbacks that the two dispatch functions forward to.
 */
package com.jallenia.walke.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.csxm.chargewealth.R
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.data.bean.WithdrawMethod
import com.jallenia.base.data.net.ApiService
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.request
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import com.jallenia.base.util.clickDelay
import unnamed.ToastHelper

/**
 * Real-name certification before a withdrawal: name and ID number (skipped once the user is
 * certified), then the withdrawal is filed on the backend. Given a failed withdrawal's log, it
 * files that one again.
 */
class CertificationDialog() : DialogFragment() {

    /**
     * The layout id goes into arguments, which the fragment manager keeps when the fragment is
     * re-created, unlike the provider fields below.
     */
    constructor(activity: FragmentActivity, layoutRes: Int) : this() {
        arguments = Bundle().apply { putInt(KEY_LAYOUT, layoutRes) }
    }

    /**
     * Providers are called when the view is built and in submit, not when they are set, so they
     * report values current at that moment.
     */
    private var moneyProvider: (() -> String?)? = null
    private var withdrawMoneyProvider: (() -> String?)? = null
    private var withdrawLogProvider: (() -> WithdrawLogBean?)? = null
    private var withdrawMethodProvider: (() -> WithdrawMethod?)? = null
    private var refreshAction: (() -> Unit)? = null
    /**
     * Set in onViewCreated and read by submit, which skips the input checks when it is true.
     */
    private var certified = false

    /** The amount shown. */
    fun setMoneyProvider(provider: () -> String?) {
        moneyProvider = provider
    }

    /** The amount filed. */
    fun setWithdrawMoneyProvider(provider: () -> String?) {
        withdrawMoneyProvider = provider
    }

    /** A failed withdrawal to file again. */
    fun setWithdrawLogProvider(provider: () -> WithdrawLogBean?) {
        withdrawLogProvider = provider
    }

    fun setWithdrawMethodProvider(provider: () -> WithdrawMethod?) {
        withdrawMethodProvider = provider
    }

    /** Runs once the withdrawal is filed. */
    fun setRefreshAction(action: () -> Unit) {
        refreshAction = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.NewADDialogStyle)
    }

    /**
     * Without arguments, as after the no-argument constructor, the default certification layout is
     * inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(arguments?.getInt(KEY_LAYOUT) ?: R.layout.dialog_certification_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-created by the system, the providers are gone: nothing to file.
        if (withdrawMoneyProvider == null) {
            dismissAllowingStateLoss()
            return
        }
        val log = withdrawLogProvider?.invoke()
        val method = withdrawMethodProvider?.invoke()
        // True only when there is no failed log and certified equals 1. Any log forces the inputs,
        // so a certified user who is retrying still re-enters name and ID.
        certified = log == null && method?.certified == 1
        // filed again, it is the failed withdrawal's amount that counts
        val money = if (log != null) withdrawMoneyProvider?.invoke() else moneyProvider?.invoke() ?: withdrawMoneyProvider?.invoke()
        // The amount comes from withdrawMoneyProvider when a log exists. Otherwise it comes from
        // moneyProvider, falling back to withdrawMoneyProvider when moneyProvider is unset or
        // returns null. A null result shows as an empty amount.
        view.findViewById<TextView>(R.id.tv_cert_money).text = "提现金额：￥${money ?: ""}"
        val tip = view.findViewById<TextView>(R.id.tv_cert_tip)
        val certifiedName = view.findViewById<TextView>(R.id.tv_cert_name)
        val inputs = view.findViewById<View>(R.id.ll_cert_inputs)
        if (certified) {
            inputs.visibility = View.GONE
            certifiedName.visibility = View.VISIBLE
            certifiedName.text = "已实名认证：${method?.realName ?: ""}"
            tip.text = "提现将打款至已绑定的微信账户"
        } else {
            inputs.visibility = View.VISIBLE
            certifiedName.visibility = View.GONE
            // A null failReason falls back to the fixed text after the elvis operator.
            tip.text = if (log != null) "上次提现未成功：${log.failReason ?: "审核未通过"}，请重新认证后提交"
            else "根据相关规定，提现前需完成实名认证"
        }
        view.findViewById<View>(R.id.tv_cert_cancel).clickDelay { dismissAllowingStateLoss() }
        // submit receives the log captured above, not the result of a fresh provider call.
        view.findViewById<View>(R.id.tv_cert_confirm).clickDelay { submit(view, log) }
    }

    private fun submit(view: View, log: WithdrawLogBean?) {
        val params = HashMap<String, String>()
        // Certified users send no realName or idCard.
        if (!certified) {
            val name = view.findViewById<EditText>(R.id.et_cert_name).text.toString().trim()
            // The ID is trimmed and uppercased before the length check. For example, 17 characters
            // left after trimming stops at the toast below, and nothing is sent.
            val idCard = view.findViewById<EditText>(R.id.et_cert_id).text.toString().trim().uppercase()
            if (name.isEmpty()) {
                ToastHelper.showToast("请输入真实姓名")
                return
            }
            if (idCard.length != 18) {
                ToastHelper.showToast("请输入18位身份证号码")
                return
            }
            params["realName"] = name
            params["idCard"] = idCard
        }
        // Once the fragment is detached from its activity, submit returns after validation without
        // sending anything.
        val act = activity ?: return
        // The log picks the endpoint. With a log, its id goes to retryWithdraw; without one, the
        // amount from withdrawMoneyProvider goes to applyWithdraw, or an empty string when that
        // provider is unset. In both cases params already holds the name and ID if they were
        // entered.
        val block: suspend ApiService.() -> BaseResponse<UserBean> =
            if (log != null) {
                params["id"] = log.id.toString()
                ({ retryWithdraw(params) })
            } else {
                params["money"] = withdrawMoneyProvider?.invoke() ?: ""
                ({ applyWithdraw(params) })
            }
        // user may be null, and only a non-null user replaces the stored one. The dialog is
        // dismissed before refreshAction runs.
        request(act, block) { user ->
            if (user != null) {
                UserInfoManager.saveUserBean(Utils.app, user)
            }
            ToastHelper.showToast("提现申请已提交，请耐心等待审核")
            dismissAllowingStateLoss()
            refreshAction?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        // 300 dp converted to pixels: at density 3.0 the width is 900 px, and the height follows
        // the content.
        dialog?.window?.setLayout((300 * resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Not shown once the activity has saved its state or is gone. */
    override fun show(manager: FragmentManager, tag: String?) {
        // show commits a fragment transaction, which throws IllegalStateException once the state
        // is saved; returning here skips that commit.
        if (manager.isStateSaved || manager.isDestroyed) return
        super.show(manager, tag)
    }

    companion object {
        private const val KEY_LAYOUT = "layout"

        /**
         * Held in the companion for the life of the process, beyond any dialog instance; each
         * setter replaces the previous callback.
         */
        private var onMethodResult: ((Boolean, String, WithdrawMethod?) -> Unit)? = null
        private var onWithdrawLogResult: ((Boolean, String?, WithdrawLogBean?) -> Unit)? = null

        /** Receives the withdraw method when the withdrawal page loads; a new one replaces the old. */
        @JvmStatic
        fun setOnMethodResult(callback: (success: Boolean, msg: String, method: WithdrawMethod?) -> Unit) {
            onMethodResult = callback
        }

        /** Receives the user's latest withdrawal when the withdrawal page loads. */
        @JvmStatic
        fun setOnWithdrawLogResult(callback: (success: Boolean, msg: String?, bean: WithdrawLogBean?) -> Unit) {
            onWithdrawLogResult = callback
        }

        fun dispatchMethodResult(success: Boolean, msg: String, method: WithdrawMethod?) {
            // With no callback set, the result is dropped.
            onMethodResult?.invoke(success, msg, method)
        }

        fun dispatchWithdrawLogResult(success: Boolean, msg: String?, bean: WithdrawLogBean?) {
            // Likewise, nothing happens when no log callback has been registered.
            onWithdrawLogResult?.invoke(success, msg, bean)
        }
    }
}
