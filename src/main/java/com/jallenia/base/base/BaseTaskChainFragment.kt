package com.jallenia.base.base

import androidx.databinding.ViewDataBinding
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.ApiService
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.request
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import com.jallenia.base.viewinterface.MainFragmentViewInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import unnamed.StartUseEvent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * A page fed by the start-up sequence: sign-in, user, floating points, earn-page data, gold storm
 * and double mode, one after the other. A failed step ends the sequence (its message is shown).
 * EventBus registration is left to AdBaseFragment, which skips a page already registered.
 */
abstract class BaseTaskChainFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> :
    AdBaseFragment<VM, DB>(), CoroutineScope {

    private val scopeJob = SupervisorJob()
    private var chainJob: Job? = null

    override val coroutineContext: CoroutineContext
        get() = scopeJob + Dispatchers.Main

    open fun getMainFragmentViewInterface(): MainFragmentViewInterface? = null

    /** Runs the sequence again from the start (a running one is dropped). */
    fun initTaskChain() {
        chainJob?.cancel()
        val view = getMainFragmentViewInterface() ?: return
        chainJob = launch {
            runChain(view)
            // the user (hasWithdraw) is known now, unless a step failed: the countdown row is worked out again
            EventBus.getDefault().postSticky(StartUseEvent())
        }
    }

    private suspend fun runChain(view: MainFragmentViewInterface) {
        signIn() ?: return
        // the day's sign-in (one a day on the backend; a repeat returns the same page)
        val earn = call { startSign() } ?: return
        call { getUserInfo() }?.also { UserInfoManager.saveUserBean(Utils.app, it) } ?: return

        val positions = call { getRandomPosition() } ?: return
        positions.take(4).forEachIndexed { i, bean -> view.randomPositionClick(i, bean) }

        view.renderEarnPage(earn)

        val storm = call { getStormStep() } ?: return
        view.stormIndex(storm.index)

        val doubleSeconds = call { getDoubleState() } ?: return
        if (doubleSeconds > 0) {
            view.doubleStart(doubleSeconds)
        } else {
            val user = UserInfoManager.getUserInfo(Utils.app)
            if (user.startDoublePoint != 0) {
                user.startDoublePoint = 0
                UserInfoManager.saveUserBean(Utils.app, user)
                view.refreshTopGold()
                view.stormIndex(storm.index)
            }
        }
    }

    private suspend fun signIn() = suspendCancellableCoroutine<UserBean?> { cont ->
        UserInfoManager.ensureToken(activity, { if (cont.isActive) cont.resume(null) }) { if (cont.isActive) cont.resume(it) }
    }

    /** One backend call through request(): its data, or null when it failed. */
    private suspend fun <T> call(block: suspend ApiService.() -> BaseResponse<T>): T? =
        suspendCancellableCoroutine { cont ->
            request(activity, block, { if (cont.isActive) cont.resume(null) }) { if (cont.isActive) cont.resume(it) }
        }

    override fun onDestroy() {
        scopeJob.cancel()
        super.onDestroy()
    }
}
