/*
 * Shows the installed app version, an optional new-version banner and a company name on the about
 * screen, and wires a few gestures there. onCreate reads the version name, then observes the
 * upgrade item so the banner appears only when an upgrade is flagged as forced or reminded;
 * tapping the banner opens an upgrade dialog built from that same item. Long-pressing the name
 * copies the user alias to the clipboard, and tapping both the icon and the title at least five
 * times opens a developer page. initViewModels must have run before getBindingConfig or onCreate,
 * since both read lateinit view models.
 */
package com.bellalor.reward.ui.page

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.adconfig.UserManager
import app.model.UpgradeInfo
import com.bellalor.reward.ui.base.BaseActivity
import app.ui.base.FragmentConfig
import app.dialog.UpgradeDialog
import app.viewmodel.BaseContentViewModel
import app.viewmodel.ItemDetailViewModel
import com.lihang.ShadowLayout
import com.luckyeee.android.R
import com.blankj.utilcode.util.AppUtils
import com.hjq.toast.ToastUtils
import com.meituan.android.walle.WalleChannelReader

class AboutUsActivity : BaseActivity() {
    /**
     * Obtained at app scope through getAppViewModel rather than at activity scope, so its upgrade
     * item is not tied to this activity's own view model store.
     */
    lateinit var mAppInfoViewModel: ItemDetailViewModel
    private lateinit var mAboutUsViewModel: BaseContentViewModel
    private lateinit var updateDialog: UpgradeDialog

    /**
     * Neither counter is reset in this class, so once both have reached five, every later tap on
     * either view opens the developer page again.
     */
    private var iconClickCount = 0
    private var titleClickCount = 0
    // 9 is the binding variable id for the view model
    override fun getBindingConfig(): FragmentConfig =
        FragmentConfig(R.layout.activity_about_us, 9, mAboutUsViewModel)

    override fun initViewModels() {
        mAboutUsViewModel = getActivityViewModel(BaseContentViewModel::class.java)
        mAppInfoViewModel = getAppViewModel(ItemDetailViewModel::class.java)
    }

    fun onBackClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_version).text = "" + AppUtils.getAppVersionName()
        // Recomputes banner visibility on every change: a null item, or one with neither flag set,
        // hides it. For example, isForce false with remindUpdate true shows the banner with that
        // item's version text.
        mAppInfoViewModel.item.observe(this, object : Observer<UpgradeInfo?> {
            override fun onChanged(upgradeInfo: UpgradeInfo?) {
                var cc = false
                if (upgradeInfo != null) {
                    if (upgradeInfo.isForce || upgradeInfo.remindUpdate) {
                        cc = true
                        findViewById<TextView>(R.id.tv_new_version).text =
                            "" + upgradeInfo.version
                    }
                }
                findViewById<ShadowLayout>(R.id.sl_new_version).visibility =
                    if (cc) View.VISIBLE else View.GONE
            }
        })
        findViewById<ShadowLayout>(R.id.sl_new_version).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A new dialog is created on every click and replaces the earlier reference, using
                // whatever the item holds at click time.
                updateDialog = UpgradeDialog(
                    this@AboutUsActivity,
                    mAppInfoViewModel.item.value
                )
                updateDialog.show()
            }
        })

        findViewById<TextView>(R.id.tv_name).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                val cm =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // A null alias falls back to empty text, so the clip is always set. Returning true
                // consumes the long press, so no click is delivered after it.
                val mData = ClipData.newPlainText(
                    "push",
                    UserManager.getInstance().getAliasValue() ?: ""
                )
                cm.setPrimaryClip(mData)

                ToastUtils.show("")
                return true
            }
        })

        findViewById<ImageView>(R.id.iv_icon).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A tap only counts here, and the check needs both counters. For example, five
                // icon taps with four title taps open nothing; the fifth title tap opens the page.
                iconClickCount += 1
                openDevelopIfUnlocked()
            }
        })

        findViewById<TextView>(R.id.tv_title).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                titleClickCount+=1
                openDevelopIfUnlocked()
            }
        })


        // Channel info read from the installed package selects which company-name string is shown.
        // A null channel info and an empty channel both fall to the first branch.
        val channelInfo = WalleChannelReader.getChannelInfo(applicationContext)
        val companyName : String = if(channelInfo?.getChannel().isNullOrEmpty()){
            getString(R.string.lucky_e_company_name)
        }else{
            if(""== channelInfo?.getChannel()){
                getString(R.string.company_name)
            }else{
                getString(R.string.lucky_e_company_name)
            }
        }
        findViewById<TextView>(R.id.tv_companyName).text = companyName

        checkUpdate()
    }

    // Opens the developer page once both the icon and the title were tapped at least five times
    private fun openDevelopIfUnlocked() {
        if (iconClickCount >= 5 && titleClickCount >= 5) {
            startActivity(Intent(this, DevelopActivity::class.java))
        }
    }
}
