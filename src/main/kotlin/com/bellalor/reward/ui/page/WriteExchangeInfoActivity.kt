/*
 * Collects account text for the exchange item whose id comes in the Intent, and submits it as a
 * new exchange record or, when isUpdate is set, as an update to an existing one. Launcher builds
 * that Intent with three extras and starts it from the application context, which is why it adds
 * FLAG_ACTIVITY_NEW_TASK. On success, either request sets the app-scoped MainViewModel's closed to
 * false and then true, finishes and shows a toast; on failure it only toasts the server message.
 * The soft keyboard is shown once the window is attached, hidden in finish, and the submit
 * button's bottom margin follows its height.
 */
package com.bellalor.reward.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.bellalor.reward.app.RewardApplication
import com.bellalor.reward.ui.base.BaseActivity
import com.luckyeee.android.R
import app.api.ApiRegistry
import app.api.ExchangeService
import app.api.response.ApiResponse
import app.net.observer.BaseObserver
import app.ui.base.FragmentConfig
import app.viewmodel.HomeViewModel
import app.viewmodel.MainViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_write_exchange_info.*

/**
 * 填写兑换账号信息的页面
 */
class WriteExchangeInfoActivity : BaseActivity() {

    private var viewModel: HomeViewModel? = null

    var userInfoViewModel: MainViewModel? = null

    var exchangeId = 0
    var isUpdate = false
    private var accountText: String? = null

    private fun readIntentExtras(){
        intent?.run {
            // 0 is the default when the extra is missing, and is treated as "no item" below.
            exchangeId = getIntExtra(Launcher.EXCHANGE_ID, 0)
            isUpdate = getBooleanExtra(Launcher.IS_EDIT_WRITE, false)
            accountText = getStringExtra(Launcher.ACCOUNT)
        }
        if(exchangeId == 0){
            // finish() does not return from onCreate, so initView and the listener setup still run
            // for this closing activity.
            finish()
        }
    }

    override fun finish() {
        // Hides the keyboard before the activity goes away; the safe call skips this when the
        // field is not available.
        et?.run {
            KeyboardUtils.hideSoftInput(this@run)
        }
        super.finish()
    }

    fun initView(){
        et.setText(accountText)
        sl_exchange.setOnClickListener {
            val value = et.text.toString()
            // Blank input sends nothing and gives no feedback.
            if(value.isEmpty()){
                return@setOnClickListener
            } else {
                if(isUpdate){
                    ApiRegistry.getApi(ExchangeService::class.java).updateExchangeAddress(exchangeId, 0, et.text.toString(),
                            object : BaseObserver<ApiResponse<Boolean>>(disposables){
                                override fun onFailure(error: ApiResponse<*>?) {
                                    ToastUtils.show(error?.message)
                                }

                                override fun onSuccess(response: ApiResponse<Boolean>?) {
                                    if(userInfoViewModel != null){
                                        // LiveData dispatches every setValue, so observers of
                                        // closed receive false and then true in turn.
                                        userInfoViewModel!!.closed.value = false
                                        userInfoViewModel!!.closed.value = true
                                    }

                                    finish()
                                    ToastUtils.show(R.string.modify_success)
                                }
                            })
                }else {
                    ApiRegistry.getApi(ExchangeService::class.java).addExchangeRecord(exchangeId, 0, et.text.toString(),
                            object : BaseObserver<ApiResponse<Boolean>>(disposables){
                                override fun onFailure(error: ApiResponse<*>?) {
                                    ToastUtils.show(error?.message)
                                }

                                override fun onSuccess(response: ApiResponse<Boolean>?) {
                                    if(userInfoViewModel != null){
                                        userInfoViewModel!!.closed.value = false
                                        userInfoViewModel!!.closed.value = true
                                    }

                                    finish()
                                    ToastUtils.show(R.string.exchange_success_to_record_see)
                                }
                            })
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Requested here instead of in onCreate, so the field is already in an attached window
        // when the keyboard is asked for.
        KeyboardUtils.showSoftInput(et)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        initView()

        KeyboardUtils.registerSoftInputChangedListener(this, object : KeyboardUtils.OnSoftInputChangedListener{
            override fun onSoftInputChanged(offset: Int) {
                // offset is the keyboard height reported by KeyboardUtils; using it as the bottom
                // margin keeps the submit button just above the keyboard. Assigning layoutParams
                // back triggers the relayout.
                val layoutParams = sl_exchange.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = offset
                sl_exchange.layoutParams = layoutParams
            }

        })

        ImmersionBar.with(this).run {
            statusBarDarkFont(true)
            statusBarColor(R.color.color_gray_bg)
            fitsSystemWindows(true)
            init()
        }
    }

    override fun initViewModels() {
        viewModel = getActivityViewModel(HomeViewModel::class.java)
        userInfoViewModel = getAppViewModel(MainViewModel::class.java)
    }

    // Throws if initViewModels has not assigned viewModel before this is called.
    override fun getBindingConfig(): FragmentConfig = FragmentConfig(R.layout.activity_write_exchange_info, 9, viewModel!!)

    companion object Launcher{
        const val EXCHANGE_ID = "id"
        const val IS_EDIT_WRITE = "isUpdate"
        const val ACCOUNT = "accountText"
        // text may be null, for example for a new record; the page then starts with an empty
        // field.
        fun startActivity(exchangeId: Int, isUpdate: Boolean, text: String?){
            Intent(RewardApplication.getContext(), WriteExchangeInfoActivity::class.java).apply {
                putExtra(EXCHANGE_ID, exchangeId)
                putExtra(IS_EDIT_WRITE, isUpdate)
                putExtra(ACCOUNT, text)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.run {
                RewardApplication.getContext().startActivity(this)
            }
        }
    }

}
