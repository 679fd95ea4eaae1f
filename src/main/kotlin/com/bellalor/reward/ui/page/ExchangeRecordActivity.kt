/*
 * Shows a paged list of the user's exchange records with pull-to-refresh and manual load-more, and
 * lets each row open a dialog for its address action. page holds the last requested page number.
 * loadData increments it before each request, a failed later page rolls it back, and
 * resetAndReload sets it to zero so the next request is page 1 and replaces the list. A page-1
 * response replaces the adapter data and later pages are appended; an empty later page adds a "no
 * more" footer and turns load-more off. Only one dialog is kept, in loadingDialog2. A selected
 * address from the app-scoped view model is forwarded into it while it shows, and a closed signal
 * reloads the list and dismisses it.
 */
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
import app.exchange.model.ExchangeProductBean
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
import app.viewmodel.HomeViewModel
import app.viewmodel.MainViewModel
import com.luckyeee.android.R
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gyf.immersionbar.ImmersionBar

class ExchangeRecordActivity: BaseActivity() {
    lateinit var mEmptyViewModel: HomeViewModel
    lateinit var globalViewModel: MainViewModel
    var exchangeRepository: ExchangeService? = null
    /**
     * Zero means nothing has been requested yet, so the first loadData asks for page 1.
     */
    var page: Int = 0
    var adapter: ExchangeRecordAdapter? = null
    /**
     * The "no more" footer, not the adapter's empty-list view, which is a separate local inflated
     * in initRecyclerView.
     */
    private var emptyView: View? = null
    var loadingDialog2: ListenerDialog? = null
    /**
     * Detaches the footer from any current parent before it is added again; Android throws
     * IllegalStateException when a view that still has a parent is added to another.
     */
    private fun hideEmptyView(){
        emptyView?.let {
            if(it.parent is ViewGroup){
                (it.parent as ViewGroup).removeView(it)
            }
        }
    }

    override fun initViewModels() {
        mEmptyViewModel = getActivityViewModel(HomeViewModel::class.java)
        globalViewModel = getAppViewModel(MainViewModel::class.java)
        exchangeRepository = ApiRegistry.getApi(ExchangeService::class.java)
    }

    private fun observeGlobalState(){
        // Pushes a newly selected address into the dialog only while it is showing; a null address
        // or a missing dialog is ignored.
        globalViewModel.selectedItem.observe(this,object: Observer<UserInfo.Address2?>{
            override fun onChanged(address: UserInfo.Address2?) {
                val dialog = loadingDialog2
                if(address != null && dialog != null){
                    if(dialog.isShowing){
                        dialog.bindItem(address)
                    }
                }
            }
        })
        // Only a true value acts, and only while the dialog is showing. The list is reloaded from
        // page 1 before the dialog is dismissed.
        globalViewModel.closed.observe(this,object : Observer<Boolean?>{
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
        // Inflated with no root, so it has no parent until it is first added as a footer.
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_no_loadmore_data,null)
        emptyView!!.findViewById<TextView>(R.id.srl_classics_title).setText(R.string.no_more)
        findViewById<RewardClassicsFooter>(R.id.class_footer).setTextSizeTitle(12f)
        findViewById<RewardClassicsFooter>(R.id.class_footer).setProgressResource(R.drawable.ic_loading_white_g)
        findViewById<ClassicsHeader>(R.id.class_header).setTextSizeTitle(12f)
        findViewById<ClassicsHeader>(R.id.class_header).setProgressResource(R.drawable.ic_loading_white_g)
        findViewById<ClassicsHeader>(R.id.class_header).setEnableLastTime(false)
        findViewById<ClassicsHeader>(R.id.class_header).setAccentColor(resources.getColor(R.color.color_666666))
        findViewById<ClassicsHeader>(R.id.class_header).setDrawableMarginRight(0f)
        findViewById<ClassicsHeader>(R.id.class_header).setDrawableProgressSize(6f)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableFooterFollowWhenNoMoreData(true)
        // Pull-up can load more even when the rows do not fill the screen. With auto load-more off
        // below, later pages load only on an explicit pull.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMoreWhenContentNotFull(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableAutoLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                resetAndReload()
            }
        })
    }
    private fun initRecyclerView(){
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this@ExchangeRecordActivity)
        adapter = ExchangeRecordAdapter()
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        // Shown by the adapter when the list is empty. Its button opens MainActivity with the
        // ConfigStrings.primaryKey extra set to true.
        val emptyView = layoutInflater.inflate(R.layout.empty_exchange_record_list,null)
        emptyView.findViewById<View>(R.id.sl_get_more).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val it = Intent(this@ExchangeRecordActivity,MainActivity::class.java)
                it.putExtra(ConfigStrings.primaryKey, true)
                startActivity(it)
            }
        })
        adapter!!.setEmptyView(emptyView)
        adapter!!.addChildClickViewIds(R.id.sl_address_action)
        adapter!!.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*,*>, view: View, position: Int) {
                when(view.id){
                    R.id.sl_address_action->{
                        // A tap while a dialog is already showing is ignored, so at most one
                        // dialog is open at a time.
                        if(loadingDialog2 != null){
                            if( loadingDialog2!!.isShowing){
                                return
                            }
                        }
                        val item = adapter.data.get(position) as ExchangeProductBean
                        // waresType 1 picks the real-product dialog; every other value picks the
                        // virtual one.
                        if(item.waresType == 1){
                            loadingDialog2 = RealProductExchangeDialog(this@ExchangeRecordActivity,item)
                        }else{
                            loadingDialog2 = VirtualProductExchangeDialog(this@ExchangeRecordActivity,item)
                        }
                        // An action in the dialog restarts the list from page 1, so the changed
                        // record is fetched again.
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
    /**
     * Re-enables load-more and removes the "no more" footer, so a list that had reached its end
     * can page again. loadData then requests page 1 and replaces the rows.
     */
    private fun resetAndReload(){
        page = 0
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        adapter?.removeAllFooterView()
        loadData()
    }

    private fun loadData(){
        // Incremented before the request, and the callbacks read page to tell the first page from
        // later ones. Example: with pages 1 and 2 loaded, page is 2 and a pull requests 3; a
        // failure rolls it back to 2, so the next pull asks for 3 again.
        page += 1
        exchangeRepository!!.listExchangeRecords(page,object: BaseObserver<ApiResponse<ExchangeRecordList>>(disposables){
            override fun showMessage(message: String?) {
                // A first-page error ends the refresh and shows the no-network view, leaving page
                // at 1. The view's reload handler sets it back to 0 before retrying.
                if(page == 1){
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    findViewById<RewardLoadingAndErrorView>(R.id.reward_loading_and_error).showNoNetView()
                }else{
                    page -= 1
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }
            }

            override fun onFailure(e: ApiResponse<*>?) {
                if(page == 1){
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    findViewById<RewardLoadingAndErrorView>(R.id.reward_loading_and_error).showNoNetView()
                }else{
                    page -= 1
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }
            }

            override fun onSuccess(t: ApiResponse<ExchangeRecordList>?) {
                if(page ==1){
                    // The loading or error view is hidden as soon as page 1 returns successfully,
                    // even before its data is checked.
                    findViewById<RewardLoadingAndErrorView>(R.id.reward_loading_and_error).visibility = View.GONE
                }
                val data = t?.data
                if(data != null){
                    val list = data.list
                    if(page ==1){
                        // Page 1 replaces all rows, so a refresh discards earlier pages.
                        adapter?.setList(list)
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    }else{
                        // An empty later page marks the end: the footer is added, load-more
                        // finishes with no delay, and load-more stays off until resetAndReload
                        // turns it on again.
                        if(list.size ==0){
                            hideEmptyView()
                            adapter?.addFooterView(emptyView!!)
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(0)
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                        }else{
                            adapter?.addData(list)
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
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
        // Stays in the loading state until page 1 succeeds and hides it, or a failure switches it
        // to the no-network view.
        findViewById<RewardLoadingAndErrorView>(R.id.reward_loading_and_error).showLoadingView()
        findViewById<RewardLoadingAndErrorView>(R.id.reward_loading_and_error).setOnStateListener(object :
            RewardLoadingAndErrorView.OnStateListener{
            override fun onReload() {
                // Sets page to 0 directly instead of calling resetAndReload, so the load-more
                // setting and any footer are left as they are.
                page = 0
                loadData()
            }
        })
        // Observers are registered before the first request starts.
        observeGlobalState()
        loadData()
        // Dark status-bar icons over the gray background color, with the layout fitted to the
        // system windows.
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(true)
        statusBar.statusBarColor(R.color.color_gray_bg)
        statusBar.fitsSystemWindows(true)
        statusBar.init()
    }

    // 9 is the binding variable id for the view model
    override fun getBindingConfig(): FragmentConfig = FragmentConfig(R.layout.activity_exchange_record, 9, mEmptyViewModel)
}
