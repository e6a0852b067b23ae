/*
 * Backs the scratch-card screen with backend calls: fetching today's cards, drawing a card's
 * reward, crediting that reward through a dialog, and buying three more cards with a rewarded
 * video. Each method gives request a lambda that calls the API, then passes a non-null result to
 * the caller's callback. A null result ends silently. getGuaGuaInfo moves onto the main thread
 * before it touches any dialog, and its optional loading dialog comes from showLoading.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.csxm.chargewealth.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.data.net.request
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import com.jallenia.base.util.clickDelay
import java.text.DecimalFormat

class GuaguaActivityPresenter {

    /** Today's cards; with showLoading a loading dialog covers the screen until the answer. */
    fun getGuaGuaInfo(act: Activity, showLoading: Boolean, cb: (GuaGuaBean) -> Unit) {
        // the screen's countdown timer calls in from its own thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters this same method on the main looper, so the loading dialog and the
            // callback always run on the UI thread.
            Handler(Looper.getMainLooper()).post { getGuaGuaInfo(act, showLoading, cb) }
            return
        }
        // Null when no loading dialog was asked for or when the activity is finishing, hence the
        // safe calls below.
        val loading = if (showLoading) showLoading(act) else null
        request(act, { getGuaGuaInfo() }, { loading?.dismiss() }) { bean ->
            loading?.dismiss()
            // A null bean skips cb, and the screen is not told.
            bean?.let(cb)
        }
    }

    /** Draws the reward of the card being scratched. */
    fun startGuaGua(cb: (GetGuaGuaBean) -> Unit) {
        request(null, { startGuaGua() }) { bean -> bean?.let(cb) }
    }

    /** The reward dialog: its button credits the reward on the backend, then cb runs. */
    fun showReceivePoint(act: Activity, receivePoint: Int, point: Int, money: String, cb: () -> Unit) {
        if (act.isFinishing || act.isDestroyed) return
        val dialog = Dialog(act, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(act).inflate(R.layout.dialog_guagua_reward, null)
        view.findViewById<TextView>(R.id.tv_reward_point).text = "+$receivePoint"
        view.findViewById<TextView>(R.id.tv_reward_balance).text =
            "领取后金币：${DecimalFormat("#,###").format(point)} ≈ ${money}元"
        view.findViewById<TextView>(R.id.tv_reward_receive).clickDelay {
            // Both lambdas given to request close the dialog and run cb, so the screen moves on
            // whichever of them request runs.
            request(act, { receiveGuaGuaPoint() }, { dialog.dismiss(); cb() }) { user ->
                if (user != null) {
                    UserInfoManager.saveUserBean(Utils.app, user)
                }
                dialog.dismiss()
                cb()
            }
        }
        // Fixed 280dp width: at density 3 this is 840px.
        dialog.setContentView(view, ViewGroup.LayoutParams((280 * act.resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
        // Back and outside taps do nothing, so only the receive button closes the dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

    /** Three more cards for a rewarded video. */
    fun addGuaGuaNum(act: AdBaseActivity<*, *>, onSuccess: (GuaGuaBean) -> Unit, onFail: () -> Unit) {
        act.startVideo(true) {
            request(act, { addGuaGuaNum() }, { onFail() }) { bean ->
                if (bean != null) onSuccess(bean) else onFail()
            }
        }
    }

    private fun showLoading(act: Activity): Dialog? {
        if (act.isFinishing || act.isDestroyed) return null
        return Dialog(act, R.style.NewADDialogStyle).apply {
            setContentView(ProgressBar(act))
            setCancelable(false)
            show()
        }
    }
}
