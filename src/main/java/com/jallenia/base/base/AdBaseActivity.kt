/*
 * Base for data-bound screens: onCreate sets the content to the bound layout, joins the default
 * EventBus when regEvent() is true, then runs the setup hooks in a fixed order. onDestroy drops
 * pending handler messages and leaves the bus. The ad helpers check ProjectConfig first, so with
 * ads off a rewarded video's onDone runs at once and a feed container is treated as a failure.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jallenia.ad.AdStandIn
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.util.ViewUtil
import org.greenrobot.eventbus.EventBus

/**
 * Screen base: binds getLayoutId(), then initVar -> initView -> initDataObserver -> loadData.
 * Ads go through the ad service.
 */
abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mDataBinding: DB

    /**
     * Messages on the main looper go to myHandleMessage; when it returns false, the Handler falls
     * back to its own handleMessage.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper()) { myHandleMessage(it) }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    open fun initVar() = Unit

    open fun loadData() = Unit

    open fun regEvent(): Boolean = false

    open fun myHandleMessage(msg: Message): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound before any hook runs, so initVar and initView can use mDataBinding; reading it
        // earlier throws, since it is lateinit.
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initVar()
        initView()
        initDataObserver()
        loadData()
    }

    override fun onDestroy() {
        // The null token removes every pending callback and message, so none of them reaches a
        // destroyed screen.
        mHandler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /** Plays a rewarded video, then runs onDone (with the reward when isReward); no ads: at once. */
    fun startVideo(isReward: Boolean, onDone: () -> Unit) {
        if (!ProjectConfig.config.isShowAd) {
            onDone()
            return
        }
        // With isReward true, onDone runs only when the ad reports a reward; with false it runs
        // either way, and both cases skip a screen already destroyed.
        AdStandIn.showRewardVideo(this) { rewarded ->
            if ((rewarded || !isReward) && !isDestroyed) onDone()
        }
    }

    /** Fills container with a feed ad, or hides it when there is none. */
    fun loadFeedAd(container: ViewGroup?) {
        loadFeedAd(container, "", false, object : SQFeedAdListener {
            override fun onSingleLoaded(ad: View) {
                container?.removeAllViews()
                // The ad view is detached from any earlier parent first, because addView throws
                // for a view that already has one.
                ViewUtil.removeFromParent(ad)
                container?.addView(ad)
                container?.let { ViewUtil.show(it) }
            }

            override fun onAdLoadedFail() {
                container?.visibility = View.GONE
            }
        })
    }

    fun loadFeedAd(container: ViewGroup?, codeId: String, preload: Boolean, listener: SQFeedAdListener) {
        // A null container or ads off reports failure straight away, without asking the ad
        // service.
        if (container == null || !ProjectConfig.config.isShowAd) {
            listener.onAdLoadedFail()
            return
        }
        AdStandIn.loadFeed(this, codeId, preload, { listener.onSingleLoaded(it) }, { listener.onAdLoadedFail() })
    }

    fun closePopShowInsertAd() {
        InterstitialAdUtil.show(this)
    }
}
