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
import com.bellalor.reward.common.UserInfoManager
import app.model.UpgradeInfo
import com.bellalor.reward.ui.base.BaseActivity
import app.ui.base.FragmentConfig
import app.dialog.UpgradeDialog
import com.bellalor.reward.ui.viewmodel.AboutUsViewModel
import com.bellalor.reward.ui.viewmodel.AppInfoViewModel
import com.lihang.ShadowLayout
import com.luckyeee.android.R
import g.a0.a.a.g_2
import g.l.a.b.d_2
import g.t.a.k_2

class AboutUsActivity : BaseActivity() {
    lateinit var mAppInfoViewModel: AppInfoViewModel
    private lateinit var mAboutUsViewModel: AboutUsViewModel
    private lateinit var updateDialog: UpgradeDialog

    private var iconClickCount = 0
    private var titleClickCount = 0
    // 9 is the binding variable id for the view model
    override fun getBindingConfig(): FragmentConfig =
        FragmentConfig(R.layout.activity_about_us, 9, mAboutUsViewModel)

    override fun initViewModels() {
        mAboutUsViewModel = getActivityScopeViewModel(AboutUsViewModel::class.java)
        mAppInfoViewModel = getApplicationScopeViewModel(AppInfoViewModel::class.java)
    }

    fun onBackClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_version).text = "" + d_2.d()
        mAppInfoViewModel.appInfo.observe(this, object : Observer<UpgradeInfo?> {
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
                updateDialog = UpgradeDialog(
                    this@AboutUsActivity,
                    mAppInfoViewModel.appInfo.value
                )
                updateDialog.show()
            }
        })

        findViewById<TextView>(R.id.tv_name).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                val cm =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                val mData = ClipData.newPlainText(
                    "push",
                    UserInfoManager.getInstance().getAliasValue() ?: ""
                )
                cm.setPrimaryClip(mData)

                k_2.k("")
                return true
            }
        })

        findViewById<ImageView>(R.id.iv_icon).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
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


        val channelInfo = g_2.b(applicationContext)
        val companyName : String = if(channelInfo?.a().isNullOrEmpty()){
            getString(R.string.lucky_e_company_name)
        }else{
            if(""== channelInfo?.a()){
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
