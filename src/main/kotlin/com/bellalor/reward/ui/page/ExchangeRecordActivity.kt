package com.bellalor.reward.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRegistry
import app.api.ExchangeService
import app.setup.ConfigStrings
import app.model.UserInfo
import com.bellalor.reward.net.api.exchange.bean.ExchangeProductBean
import app.exchange.model.ExchangeRecordList
import app.api.response.ApiResponse
import app.net.observer.BaseObserver
import app.reward.adapter.ExchangeRecordAdapter
import com.bellalor.reward.ui.base.BaseActivity
import app.ui.base.FragmentConfig
import app.dialog.ListenerDialog
import app.dialog.RealProductExchangeDialog
import app.dialog.VirtualProductExchangeDialog
import com.bellalor.reward.ui.view.RewardClassicsFooter
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView
import com.bellalor.reward.ui.viewmodel.EmptyViewModel
import com.bellalor.reward.ui.viewmodel.GlobalViewModel
import com.luckyeee.android.R
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import g.d0.a.b.b.a.f_2
import g.d0.a.b.b.c.e_2
import g.d0.a.b.b.c.g_2
import g.n.a.a.a.b_2
import g.s.a.h_2

class ExchangeRecordActivity: BaseActivity() {
    lateinit var mEmptyViewModel: EmptyViewModel
    lateinit var globalViewModel: GlobalViewModel
    var exchangeRepository: ExchangeService? = null
    var page: Int = 0
    var adapter: ExchangeRecordAdapter? = null
    private var emptyView: View? = null
    var loadingDialog2: ListenerDialog? = null
    private fun hideEmptyView(){
        emptyView?.let {
            if(it.parent is ViewGroup){
                (it.parent as ViewGroup).removeView(it)
            }
        }
    }

    override fun initViewModels() {
        mEmptyViewModel = getActivityScopeViewModel(EmptyViewModel::class.java)
        globalViewModel = getApplicationScopeViewModel(GlobalViewModel::class.java)
        exchangeRepository = ApiRegistry.getApi(ExchangeService::class.java)
    }

    private fun observeGlobalState(){
        globalViewModel.selectedItem.observe(this,object: Observer<UserInfo.Address2>{
            override fun onChanged(address: UserInfo.Address2?) {
                val dialog = loadingDialog2
                if(address != null && dialog != null){
                    if(dialog.isShowing){
                        dialog.bindItem(address)
                    }
                }
            }
        })
        globalViewModel.closed.observe(this,object : Observer<Boolean>{
            override fun onChanged(value: Boolean?) {
                val dialog = loadingDialog2
                if(value != null && value){
                    if(dialog != null) {
                        if (dialog.isShowing) {
                            resetAndReload()
                            loadingDialog2?.dismiss()
                        }
                    }
                }
            }
        })
    }
    private fun initRefreshLayout(){
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_no_loadmore_data,null)
        emptyView!!.findViewById<TextView>(R.id.srl_classics_title).setText(R.string.no_more)
        findViewById<RewardClassicsFooter>(R.id.class_footer).x(12f)
        findViewById<RewardClassicsFooter>(R.id.class_footer).w(R.drawable.ic_loading_white_g)
        findViewById<ClassicsHeader>(R.id.class_header).x(12f)
        findViewById<ClassicsHeader>(R.id.class_header).w(R.drawable.ic_loading_white_g)
        findViewById<ClassicsHeader>(R.id.class_header).z(false)
        findViewById<ClassicsHeader>(R.id.class_header).l(resources.getColor(R.color.color_666666))
        findViewById<ClassicsHeader>(R.id.class_header).t(0f)
        findViewById<ClassicsHeader>(R.id.class_header).u(6f)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).E(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).A(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).C(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).z(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).G(object : e_2 {
            override fun l(refreshLayout: f_2) {
                loadData()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).I(object : g_2 {
            override fun f(refreshLayout: f_2) {
                resetAndReload()
            }
        })
    }
    private fun initRecyclerView(){
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this@ExchangeRecordActivity)
        adapter = ExchangeRecordAdapter()
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        val emptyView = layoutInflater.inflate(R.layout.empty_exchange_record_list,null)
        emptyView.findViewById<View>(R.id.sl_get_more).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val it = Intent(this@ExchangeRecordActivity,MainActivity::class.java)
                it.putExtra(ConfigStrings.primaryKey, true)
                startActivity(it)
            }
        })
        adapter!!.R(emptyView)
        adapter!!.c(R.id.sl_address_action)
        adapter!!.setOnItemChildClickListener(object : g.n.a.a.a.e.b_2{
            override fun a(adapter: b_2<*,*>, view: View, position: Int) {
                when(view.id){
                    R.id.sl_address_action->{
                        if(loadingDialog2 != null){
                            if( loadingDialog2!!.isShowing){
                                return
                            }
                        }
                        val item = adapter.data.get(position) as ExchangeProductBean
                        if(item.waresType == 1){
                            loadingDialog2 = RealProductExchangeDialog(this@ExchangeRecordActivity,item)
                        }else{
                            loadingDialog2 = VirtualProductExchangeDialog(this@ExchangeRecordActivity,item)
                        }
                        loadingDialog2!!.setListener(object: ListenerDialog.OnActionListener{
                            override fun onAction() {
                                resetAndReload()
                            }
                        })
                        loadingDialog2?.show()
                    }
                }
            }

        })
    }
    private fun resetAndReload(){
        page = 0
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).B(true)
        adapter?.P()
        loadData()
    }

    private fun loadData(){
        page += 1
        exchangeRepository!!.listExchangeRecords(page,object: BaseObserver<ApiResponse<ExchangeRecordList>>(disposables){
            override fun showMessage(message: String?) {
                if(page == 1){
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).o()
                    findViewById<RewardLoadingAndErrorView>(R.id.reward_loading_and_error).showNoNetView()
                }else{
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).j()
                }
            }

            override fun onFailure(e: ApiResponse<*>?) {
                if(page == 1){
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).o()
                    findViewById<RewardLoadingAndErrorView>(R.id.reward_loading_and_error).showNoNetView()
                }else{
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).j()
                }
            }

            override fun onSuccess(t: ApiResponse<ExchangeRecordList>?) {
                if(page ==1){
                    findViewById<RewardLoadingAndErrorView>(R.id.reward_loading_and_error).visibility = View.GONE
                }
                val data = t?.data
                if(data != null){
                    val list = data.list
                    if(page ==1){
                        adapter?.T(list)
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).o()
                    }else{
                        if(list.size ==0){
                            hideEmptyView()
                            adapter?.h(emptyView!!)
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).k(0)
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).B(false)
                        }else{
                            adapter?.e(list)
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).j()
                        }
                    }
                }
            }
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRecyclerView()
        initRefreshLayout()
        findViewById<RewardLoadingAndErrorView>(R.id.reward_loading_and_error).showLoadingView()
        findViewById<RewardLoadingAndErrorView>(R.id.reward_loading_and_error).setOnStateListener(object :
            RewardLoadingAndErrorView.OnRetryListener{
            override fun onReload() {
                page = 0
                loadData()
            }
        })
        observeGlobalState()
        loadData()
        val statusBar = h_2.g0(this)
        statusBar.a0(true)
        statusBar.Y(R.color.color_gray_bg)
        statusBar.i(true)
        statusBar.B()
    }

    // 9 is the binding variable id for the view model
    override fun getBindingConfig(): FragmentConfig = FragmentConfig(R.layout.activity_exchange_record, 9, mEmptyViewModel)
}
