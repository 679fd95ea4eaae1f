/*
 * Builds a screen with an immersive status bar, three mission tabs backed by a ViewPager2, an egg
 * total view and a water view filled with generated items. onCreate runs status bar setup, view
 * building, listeners, a status bar height refresh, a sign-in dialog and the egg total, in that
 * order. The measured status bar or notch height is written into eggViewModel.count, the same view
 * model handed to the layout through getBindingConfig.
 */
package com.bellalor.reward.ui.page

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bellalor.reward.ui.base.BaseActivity
import com.bellalor.reward.ui.view.EggTotalView
import com.luckyeee.android.R
import kotlinx.android.synthetic.main.activity_get_egg.*
import app.reward.adapter.FragmentListAdapter
import app.ui.base.FragmentConfig
import app.dialog.SignInDialog
import app.message.ui.EggMissionFragment
import app.heart.model.ItemInfo
import app.viewmodel.CountViewModel
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class GetEggActivity : BaseActivity() {

    /**
     * Being lateinit, this must be set by initViewModels before refreshStatusBarHeight or
     * getBindingConfig read it, or access throws.
     */
    lateinit var eggViewModel: CountViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        initView()
        initListeners()
        refreshStatusBarHeight()
        SignInDialog(this).show()
        initEggTotal()
    }

    private fun initEggTotal() {
        view_egg_total.setNum(2548)
    }

    private fun initListeners() {
        view_title.tvRight.setOnClickListener {
            ToastUtils.show("todo")
        }
        // A one-key click on the total view collects every item in the water view at once.
        view_egg_total.setOnClickListener(object : EggTotalView.OnOneKeyClickListener {
            override fun onOneKeyClick() {
                view_water.collectAll()
            }
        })
        view_water.setStatusListener { item ->
            ToastUtils.show(item.label + "  " + item.code)
        }
    }


    private fun initStatusBar() {
        ImmersionBar.with(this).init()
    }

    /**
     * Recomputes the height each time the window regains focus, so count is written again after
     * the first call from onCreate.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            refreshStatusBarHeight()
        }
    }
    private fun refreshStatusBarHeight() {
        // On screens with a notch, the notch height is used in place of the plain status bar
        // height.
        val statusBarHeight =
            if (ImmersionBar.hasNotchScreen(this)) {
                ImmersionBar.getNotchHeight(this)
            } else {
                ImmersionBar.getStatusBarHeight(this)
            }
        eggViewModel.count.value = statusBarHeight
    }
    private fun initView() {
        val titleList = mutableListOf<String>()
        titleList.add(getString(R.string.mission_new_user))
        titleList.add(getString(R.string.day_mission))
        titleList.add(getString(R.string.week_mission))
        val fragmentList = mutableListOf<Fragment>()
        fragmentList.add(EggMissionFragment.companion.newInstance(1))
        fragmentList.add(EggMissionFragment.companion.newInstance(2))
        fragmentList.add(EggMissionFragment.companion.newInstance(3))
        tablayout.setTextSelectColor(resources.getColor(R.color.color_FF8739))
        tablayout.setTextUnselectColor(resources.getColor(R.color.color_999999))
        tablayout.setTextsize(16f)
        tablayout.setTextBold(2)
        tablayout.setIndicatorWidth(34f)
        tablayout.setIndicatorMargin(0f, 2f, 0f, 0f)
        tablayout.setIndicatorHeight(4f)
        tablayout.setIndicatorCornerRadius(2f)
        tablayout.setIndicatorColor(resources.getColor(R.color.color_ff8739))
        val adapter = FragmentListAdapter(this, fragmentList)
        vp.adapter = adapter
        tablayout.setViewPager(vp, titleList)
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Resizes every tab title: the selected one gets 16f and the rest 12f; selecting
            // position 1 gives tabs 0 and 2 size 12f and tab 1 size 16f.
            override fun onPageSelected(position: Int) {
                val count = titleList.size
                for (i in 0 until count) {
                    // The tab row is the first child of tablayout, with one child per entry in
                    // titleList.
                    val lTab = tablayout[0] as LinearLayout
                    lTab[i].findViewById<TextView>(R.id.tv_tab_title).textSize =
                        if (i == position) 16f else 12f
                }
            }
        })
        // Opens on index 1, the day mission tab.
        tablayout.currentTab = 1


        val list = mutableListOf<ItemInfo>()
        var i = 0
        // The check uses i before incrementing, so it passes for i from 0 to 20, 21 times, and the
        // body sees i from 1 to 21, giving ItemInfo(1, "item0") through ItemInfo(21, "item20").
        while (i++ <= 20) {
            list.add(ItemInfo(i, "item${i - 1}"))
        }
        view_water.setWaters(list)
    }

    override fun getBindingConfig(): FragmentConfig {
        return FragmentConfig(R.layout.activity_get_egg, 9, eggViewModel)
    }

    override fun initViewModels() {
        eggViewModel = getActivityViewModel(CountViewModel::class.java)
    }
}
