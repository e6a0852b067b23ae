/*
 * Hosts the app's bottom-tab screen. It builds matching lists of tab icons, titles and fragments,
 * chosen by the ad config, the channel and fold-screen detection. It shows them in a ViewPager2
 * with swiping turned off and keeps a row of custom tab views highlighted to match the current
 * page. initView must run before loadData or any selectTab call, because those read the lists and
 * the pager that it sets up. loadData may also fetch a withdraw countdown into MMKV, a back press
 * needs a second tap within two seconds to finish, and onDestroy dismisses dialogs and marks the
 * app as in the background.
 */
package com.jallenia.walke.ui.main

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.net.getApi
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.ChannelUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.step.util.MyAnimationUtils
import com.jallenia.base.util.Utils
import com.jallenia.tools.Tools
import com.jallenia.walke.App
import com.jallenia.walke.databinding.ActivityMainBinding
import com.jallenia.walke.ui.adapter.FragmentAdapter
import com.jallenia.walke.ui.fragment.EarnFragment
import com.jallenia.walke.ui.fragment.LuckFragment
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.fragment.MyFragment
import com.csxm.chargewealth.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppInitializer
import unnamed.DeviceInfo
import unnamed.DeviceUtil
import unnamed.EventReporter
import unnamed.ToastHelper

class MainActivity : AdBaseActivity<BaseViewModel<*>, ActivityMainBinding>() {

    private var popupDialog: Dialog? = null

    private lateinit var mainFragment: MainFragment
    /**
     * Parallel to tabIconResIds and tabTitles: index i of each list describes the same tab, and
     * createTabView and updateTabSelection rely on all three having the same length. Only initTabs
     * assigns them, so reading them before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var tabFragments: MutableList<Fragment>
    private lateinit var tabIconResIds: MutableList<Int>
    private lateinit var tabTitles: MutableList<String>

    private var fragmentAdapter: FragmentAdapter? = null

    /**
     * Dialog slots that onDestroy dismisses; the safe calls there skip any slot that is still
     * null.
     */
    private var tipDialog: Dialog? = null
    private var progressDialog: Dialog? = null
    private var countdownDialog: Dialog? = null
    /**
     * Elapsed-realtime value of the last back press that showed the exit toast; it is 0 until the
     * first press.
     */
    private var lastBackPressTime: Long = 0

    override fun getLayoutId(): Int {
        return com.jallenia.base.R.layout.activity_main
    }

    override fun initDataObserver() {
    }

    override fun initVar() {
        AppInitializer.init()
    }

    override fun initView() {
        Tools.init(
            application,
            UserInfoManager.getUserToken(Utils.app),
            AppInfo.version,
            AppInfo.channel,
            "1",
            ApplicationEnum.getAppClient(Utils.app.packageName)
        )
        //独立日活上报
        EventReporter.report(this, "launch_main")
        // Must come before the tab-view loop below, which indexes the lists that initTabs fills.
        initTabs()
        // Paired with App.setBackground(true) in onDestroy.
        App.setBackground(false)
        for (i in tabFragments.indices) {
            // Views are added in index order, so child i of tabLayout is tab i, which
            // updateTabSelection depends on.
            mDataBinding.tabLayout.addView(createTabView(i))
        }
        if (tabFragments.isNotEmpty()) {
            // Keeps every tab's fragment alive. ViewPager2 rejects a limit of 0, which is why the
            // empty case is skipped.
            mDataBinding.viewPager.offscreenPageLimit = tabFragments.size
        }
        mDataBinding.viewPager.adapter = fragmentAdapter
        //关闭滑动切换
        mDataBinding.viewPager.isUserInputEnabled = false
        // With user input off, pages change only through setCurrentItem, and this callback keeps
        // the highlight in step with those changes.
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }
        })
    }

    override fun loadData() {
        val isNewUser = MMKVUtil.get("is_new_user", true) as Boolean
        val isAcceptAgreementBefore = MMKVUtil.get("is_accept_agreement", false) as Boolean
        if (isNewUser || !isAcceptAgreementBefore) {
            MMKVUtil.save("is_new_user", false)
            // Both branches select tab 0, and the pager starts on item 0, so selectTab returns
            // early; the only difference between the branches is the first-run flag write.
            selectTab(0)
        } else {
            selectTab(0)
        }
        //走默认提现限制倒计时接口
        if (MMKVUtil.get("countdown_limit_time", 0) as Int == 0) {
            // Asks the server only while no positive countdown is stored, so a value saved on an
            // earlier launch skips the request.
            getDownCount()
        }
    }

    private fun initTabs() {
        mainFragment = MainFragment.newInstance()
        fragmentAdapter = FragmentAdapter(this)
        // Every branch sets all three lists to the same length, either 2, 3 or 4 tabs, with
        // mainFragment always at index 0.
        if (ProjectConfig.config.isShowAd) {
            if (ChannelUtil.goneView003004(this)) {
                tabIconResIds = arrayListOf(
                    R.drawable.bg_yundong,
                    R.drawable.bg_my
                )


                tabTitles = arrayListOf("充电", "我的")
                tabFragments = arrayListOf(
                    mainFragment,
                    MyFragment.newInstance()
                )
            } else if (AppInfo.channel == "002") {
                tabIconResIds = arrayListOf(
                    R.drawable.bg_yundong,
                    R.drawable.bg_getgold,
                    R.drawable.bg_zhuanpan,
                    R.drawable.bg_my
                )


                tabTitles = arrayListOf("充电", "赚金币", "大转盘", "我的")

                tabFragments = arrayListOf(
                    mainFragment,
                    EarnFragment.newInstance(),
                    LuckFragment.newInstance(),
                    MyFragment.newInstance()
                )
            } else if (AppInfo.channel == "005") {
                tabIconResIds = arrayListOf(
                    R.drawable.bg_yundong,
                    R.drawable.bg_getgold,
                    R.drawable.bg_my
                )


                tabTitles = arrayListOf("充电", "赚金币", "我的")

                tabFragments = arrayListOf(
                    mainFragment,
                    EarnFragment.newInstance(),
                    MyFragment.newInstance()
                )
            } else {
                tabIconResIds = arrayListOf(
                    R.drawable.bg_yundong,
                    R.drawable.bg_getgold,
                    R.drawable.bg_zhuanpan,
                    R.drawable.bg_my

                )


                tabTitles = arrayListOf("充电", "赚金币", "大转盘", "我的")

                tabFragments = arrayListOf(
                    mainFragment,
                    EarnFragment.newInstance(),
                    LuckFragment.newInstance(),
                    MyFragment.newInstance()
                )
            }

            // The third argument is index * 100, so four tabs pass 0, 100, 200 and 300.
            tabFragments.forEachIndexed { index, fragment ->
                fragmentAdapter?.addFragment(fragment, index, index * 100L)
            }
        } else {
            if (ChannelUtil.goneView003004(this)) {
                tabIconResIds = arrayListOf(
                    R.drawable.bg_yundong,
                    R.drawable.bg_my
                )


                tabTitles = arrayListOf("充电", "我的")
                tabFragments = arrayListOf(
                    mainFragment,
                    MyFragment.newInstance()
                )
            } else if (AppInfo.channel == "002") {
                tabIconResIds = arrayListOf(
                    R.drawable.bg_yundong,
                    R.drawable.bg_getgold,
                    R.drawable.bg_zhuanpan,
                    R.drawable.bg_my
                )


                tabTitles = arrayListOf("充电", "赚金币", "大转盘", "我的")

                tabFragments = arrayListOf(
                    mainFragment,
                    EarnFragment.newInstance(),
                    LuckFragment.newInstance(),
                    MyFragment.newInstance()
                )
            } else if (AppInfo.channel == "005") {
                tabIconResIds = arrayListOf(
                    R.drawable.bg_yundong,
                    R.drawable.bg_getgold,
                    R.drawable.bg_my
                )


                tabTitles = arrayListOf("充电", "赚金币", "我的")

                tabFragments = arrayListOf(
                    mainFragment,
                    EarnFragment.newInstance(),
                    MyFragment.newInstance()
                )
            } else {
                tabIconResIds = arrayListOf(
                    R.drawable.bg_yundong,
                    R.drawable.bg_getgold,
                    R.drawable.bg_zhuanpan,
                    R.drawable.bg_my

                )


                tabTitles = arrayListOf("充电", "赚金币", "大转盘", "我的")

                tabFragments = arrayListOf(
                    mainFragment,
                    EarnFragment.newInstance(),
                    LuckFragment.newInstance(),
                    MyFragment.newInstance()
                )
            }

            tabFragments.forEachIndexed { index, fragment ->
                fragmentAdapter?.addFragment(fragment, index, index * 100L)
            }
        }

        //如果是折叠屏只展示充电和我的两个页签
        if (DeviceUtil.isFoldScreen(this)) {
            // Overrides whichever branch ran above. The lists and the adapter are emptied first,
            // so the two-tab set does not get appended to the old entries, and mainFragment is
            // reused at index 0.
            tabIconResIds.clear()
            tabTitles.clear()
            tabFragments.clear()
            fragmentAdapter?.clearFragments()
            tabIconResIds = arrayListOf(
                R.drawable.bg_yundong,
                R.drawable.bg_my
            )


            tabTitles = arrayListOf("充电", "我的")
            tabFragments = arrayListOf(
                mainFragment,
                MyFragment.newInstance()
            )
            tabFragments.forEachIndexed { index, fragment ->
                fragmentAdapter?.addFragment(fragment, index, index * 100L)
            }
        }
    }

    private fun createTabView(index: Int): View {
        // Inflated without a parent, so the layout params have to be set by hand below.
        val tabView = layoutInflater.inflate(R.layout.main_layout_tab, null)
        // Width 0 with weight 1 splits the bar equally among the tabs.
        val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        lp.weight = 1f
        tabView.layoutParams = lp
        val iconView = tabView.findViewById<ImageView>(com.jallenia.ad.R.id.iv_icon)
        iconView.setImageResource(tabIconResIds[index])
        val titleView = tabView.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
        titleView.text = tabTitles[index]
        // Tab 0 starts highlighted to match the pager's initial item 0.
        if (index == 0) {
            iconView.isSelected = true
            titleView.isSelected = true
        }
        // Each view captures its own index, so a click selects exactly that position.
        tabView.setOnClickListener { selectTab(index) }
        return tabView
    }

    fun selectTab(index: Int) {
        // Skips a repeat selection, so closePopShowInsertAd runs only on an actual tab change.
        if (index == mDataBinding.viewPager.currentItem) {
            return
        }
        // false jumps straight to the page with no scroll animation.
        mDataBinding.viewPager.setCurrentItem(index, false)
        // The page callback also calls updateTabSelection; calling it directly here sets the
        // highlight at once.
        updateTabSelection(index)
        closePopShowInsertAd()
    }

    private fun updateTabSelection(index: Int) {
        // Loops over the fragment count and takes child i, so it relies on the tab row holding
        // exactly one view per fragment, in order.
        for (i in tabFragments.indices) {
            val tab = mDataBinding.tabLayout.getChildAt(i)
            val iconView = tab.findViewById<ImageView>(com.jallenia.ad.R.id.iv_icon)
            val titleView = tab.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
            if (i == index) {
                iconView.isSelected = true
                titleView.isSelected = true
            } else {
                iconView.isSelected = false
                titleView.isSelected = false
            }
        }
    }

    override fun onBackPressed() {
        val currentTime = SystemClock.elapsedRealtime()
        // For example, a press at 10000 ms shows the toast; a second press at 11500 ms (1500 ms
        // apart) finishes, while one at 12500 ms (2500 ms apart) shows the toast again and resets
        // the timer.
        if (currentTime - lastBackPressTime > 2000) {
            ToastHelper.showToast("再按一次退出应用")
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it rather than the launch intent.
        setIntent(intent)
        // A missing extra defaults to tab 0.
        selectTab(intent.getIntExtra("business_data_tab", 0))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun regEvent(): Boolean {
        return false
    }

    private fun getDownCount() {
        // Runs off the main thread. runCatching swallows any exception from the request, so a
        // failure just leaves the countdown unsaved and the next launch tries again.
        CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    val params = HashMap<String, String>().apply {
                        put("oaid", DeviceInfo.oaid())
                        put("deviceStartTime", DeviceInfo.deviceStartTime().toString())
                        put("model", DeviceInfo.model())
                    }
                    // The request carries the device oaid, the device start time and the model.
                    getApi().getWithdrawMethod(params)

                }.onSuccess {
                    if (it.code == 200) {
                        // Elvis binds tighter than >, so a null data or a countdown of 0 or less
                        // saves nothing and the key stays 0.
                        if (it.data?.testWithdrawCountdown ?: 0 > 0){
                            MMKVUtil.save("countdown_limit_time", it.data!!.testWithdrawCountdown)
                        }


                    }
                }
        }
    }

    fun switchToEarnTab() {
        // forEachIndexed is inline, so return exits switchToEarnTab after the first EarnFragment
        // is found. Layouts without that tab, such as the fold-screen set, do nothing.
        tabFragments.forEachIndexed { index, fragment ->
            if (fragment is EarnFragment) {
                selectTab(index)
                fragment.scrollToBottom()
                return
            }
        }
    }

    /**
     * Same search as switchToEarnTab, but for LuckFragment, which is absent from the two- and
     * three-tab sets; this one scrolls to the top instead of the bottom.
     */
    fun switchToLuckTab() {
        tabFragments.forEachIndexed { index, fragment ->
            if (fragment is LuckFragment) {
                selectTab(index)
                fragment.scrollToTop()
                return
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still held, so none outlives the activity.
        countdownDialog?.dismiss()
        progressDialog?.dismiss()
        tipDialog?.dismiss()
        popupDialog?.dismiss()
        App.setBackground(true)
        // Runs MyAnimationUtils.removeAllAnimation as part of teardown.
        MyAnimationUtils.removeAllAnimation()
    }


}
