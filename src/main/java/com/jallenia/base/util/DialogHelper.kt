/*
 * Builds the app's dialogs on the given activity. Each dialog is created, shown only while the
 * activity is neither finishing nor destroyed, and returned either way, so a caller may hold a
 * dialog that was never shown. Button handlers close the dialog before running the caller's
 * action, except the invite-code confirm, which leaves dismissal to onConfirm. The custom dialogs
 * use clickDelay, so repeat taps within 500 ms are dropped.
 */
package com.jallenia.base.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog

object DialogHelper {

    /** Two-button confirm dialog; the first button sits on the left and runs onFirst. */
    fun showConfirm(
        ctx: Activity,
        title: String,
        message: String,
        firstButton: String,
        secondButton: String,
        onFirst: () -> Unit,
        onSecond: () -> Unit
    ): AlertDialog {
        val dialog = AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(firstButton) { d, _ ->
                d.dismiss()
                // The dialog is already dismissed when the callback runs.
                onFirst()
            }
            .setPositiveButton(secondButton) { d, _ ->
                d.dismiss()
                onSecond()
            }
            .create()
        if (!ctx.isFinishing && !ctx.isDestroyed) dialog.show()
        return dialog
    }

    /** The clock-in rules. */
    fun showDaKaGuiZeDialog(act: Activity): android.app.Dialog {
        // The custom dialogs take their layouts and style from the app's own R class, not from
        // this module's.
        val dialog = android.app.Dialog(act, com.csxm.chargewealth.R.style.NewADDialogStyle)
        val view = android.view.LayoutInflater.from(act).inflate(com.csxm.chargewealth.R.layout.dialog_daka_guize, null)
        view.findViewById<android.view.View>(com.csxm.chargewealth.R.id.tv_daka_ok).clickDelay { dialog.dismiss() }
        // Fixed 300dp width, e.g. 900px at density 3. This dialog sets no cancel rule, so the back
        // key also closes it.
        dialog.setContentView(view, android.view.ViewGroup.LayoutParams((300 * act.resources.displayMetrics.density).toInt(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT))
        if (!act.isFinishing && !act.isDestroyed) dialog.show()
        return dialog
    }

    /** Tells that a video comes before the withdrawal; "去提现" dismisses it and runs onConfirm. */
    fun showWithdrawNoticeDialog(act: Activity, onConfirm: () -> Unit): android.app.Dialog {
        val dialog = android.app.Dialog(act, com.csxm.chargewealth.R.style.NewADDialogStyle)
        val view = android.view.LayoutInflater.from(act).inflate(com.csxm.chargewealth.R.layout.dialog_withdraw_notice, null)
        // Cancel only closes the dialog, and onConfirm is not called.
        view.findViewById<android.view.View>(com.csxm.chargewealth.R.id.tv_notice_cancel).clickDelay { dialog.dismiss() }
        view.findViewById<android.view.View>(com.csxm.chargewealth.R.id.tv_notice_confirm).clickDelay {
            dialog.dismiss()
            onConfirm()
        }
        dialog.setContentView(view, android.view.ViewGroup.LayoutParams((300 * act.resources.displayMetrics.density).toInt(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT))
        if (!act.isFinishing && !act.isDestroyed) dialog.show()
        return dialog
    }

    /** Invite-code input; "确定" hands the dialog and the trimmed code to onConfirm, which dismisses it. */
    fun showInviteCodeDialog(act: Activity, onConfirm: (android.app.Dialog, String) -> Unit): android.app.Dialog {
        val dialog = android.app.Dialog(act, com.csxm.chargewealth.R.style.NewADDialogStyle)
        val view = android.view.LayoutInflater.from(act).inflate(com.csxm.chargewealth.R.layout.dialog_invite_code, null)
        val input = view.findViewById<android.widget.EditText>(com.csxm.chargewealth.R.id.et_invite_code)
        view.findViewById<android.view.View>(com.csxm.chargewealth.R.id.tv_invite_close).clickDelay { dialog.dismiss() }
        view.findViewById<android.view.View>(com.csxm.chargewealth.R.id.tv_invite_confirm).clickDelay {
            // The code is trimmed, so input of only spaces counts as empty, shows a toast and
            // keeps the dialog open.
            val code = input.text.toString().trim()
            if (code.isEmpty()) {
                unnamed.ToastHelper.showToast("请输入邀请码")
            } else {
                onConfirm(dialog, code)
            }
        }
        // No explicit size is given here, unlike the other custom dialogs, so the layout and style
        // decide the width.
        dialog.setContentView(view)
        if (!act.isFinishing && !act.isDestroyed) dialog.show()
        return dialog
    }
}
