/*
 * Shows exchange products from ExchangeService in a two-column staggered grid, loaded page by
 * page, under a header that shows the user's luckyScore and opens ExchangeRecordActivity when
 * tapped. The page field is shared by pull-to-refresh, load-more and the error view's reload.
 * Refresh and reload reset it to 0, and loadPage increments it before each request. The callbacks
 * then branch on it: page 1 replaces the list and page 2 or later appends. hatchService is set
 * only in initViewModels; while it is null, loadPage still advances page but sends no request.
 */
package com.bellalor.reward.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bellalor.reward.ui.base.BaseActivity
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView
import com.luckyeee.android.R
import app.api.ApiRegistry
import app.api.ExchangeService
import app.adconfig.UserManager
import app.exchange.model.ExchangeProductBean
import app.exchange.model.ExchangeProductList
import app.api.response.ApiResponse
import app.net.observer.BaseObserver
import app.reward.adapter.HatchEggAdapter
import app.ui.base.FragmentConfig
import com.app.reward.ui.decoration.SpaceItemDecoration
import app.viewmodel.HomeViewModel
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import kotlinx.android.synthetic.main.activity_hatch_egg.*

class HatchEggActivity : BaseActivity() {

    // Latest refresh-header offset reported by onHeaderMoving; it is 0 when the header is at rest.
    var scrollOffset = 0
    lateinit var mStaggeredGridLayoutManager: StaggeredGridLayoutManager

    lateinit var mHatchEggAdapter: HatchEggAdapter

    var page = 0

    private lateinit var mEmptyViewModel: HomeViewModel

    private var emptyView: View? = null
    var eggCountView: TextView? = null

    private fun detachEmptyView(){
        emptyView?.run {
            if (parent is ViewGroup) {
                (parent as ViewGroup).removeView(this@run)
            }
        }
    }

    private fun setupRecyclerView(){
        mStaggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mStaggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv.setHasFixedSize(true)
        rv.setAnimation(null)
        rv.setItemAnimator(null)
        rv.layoutManager = mStaggeredGridLayoutManager
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Sized 2 to match the span count, because findFirstCompletelyVisibleItemPositions
                // fills one slot per span.
                val lastPositions = IntArray(2)
                mStaggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions)
                //滑动停在顶端且下拉头未偏移时，重新绑定前面的item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastPositions[0] == 0 || lastPositions[1] == 0)){
                    if (scrollOffset == 0){
                        // Rebinds adapter positions 0 to 7 only when the list has come to rest at
                        // its top and the header is not pulled down.
                        mHatchEggAdapter.notifyItemRangeChanged(0, 8)
                    }
                }
            }
        })
        mHatchEggAdapter = HatchEggAdapter()
        mHatchEggAdapter.setHasStableIds(true)
        rv.adapter = mHatchEggAdapter

        // This local shadows the emptyView field: this view is shown by the adapter when there is
        // no data, while the field is the "no more" footer.
        val emptyView = layoutInflater.inflate(R.layout.empty_exchange_product, null)
        mHatchEggAdapter.setEmptyView(emptyView)

        val headView = layoutInflater.inflate(R.layout.item_header_exchange_egg, null)
        eggCountView = headView.findViewById(R.id.tv_egg_num)
        // Reads the current user once for the first value; observeLuckyScore keeps the text up to
        // date afterwards.
        if(UserManager.getInstance().userViewModel.current.value != null){
            eggCountView!!.text = UserManager.getInstance().userViewModel.current.value!!.luckyScore.toString()
        }
        headView.setOnClickListener {
            startActivity(Intent(this@HatchEggActivity, ExchangeRecordActivity::class.java))
        }
        mHatchEggAdapter.addHeaderView(headView)
        rv.addItemDecoration(SpaceItemDecoration(0, SizeUtils.dp2px(20f), SizeUtils.dp2px(11f), SizeUtils.dp2px(12f), SizeUtils.dp2px(8f), SizeUtils.dp2px(4f)))
        mHatchEggAdapter.setOnItemClickListener { adapter, _, position ->
            val productBean = adapter.data?.get(position) as ExchangeProductBean
            HatchProductDetailActivity.companion.startActivity(productBean.id)
        }
    }

    private var hatchService: ExchangeService? = null

    private fun loadPage(){
        // Incremented before the request, so a reset to 0 makes the request ask for page 1.
        page++
        hatchService?.listExchanges(page, object : BaseObserver<ApiResponse<ExchangeProductList>>(disposables){
            override fun onSuccess(response: ApiResponse<ExchangeProductList>?) {
                // Reads the field when the callback runs, so a refresh or reload that starts in
                // the meantime changes which branch is taken.
                if (page == 1){
                    reward_loading_and_error.visibility = View.GONE
                }
                response?.data?.run {
                    val list = this.list
                    when(page){
                        1 -> {
                            // Captures the old item count before clearing, so the removal notice
                            // covers exactly the old items, starting after the header rows.
                            val count = mHatchEggAdapter.data.size
                            mHatchEggAdapter.data.clear()
                            mHatchEggAdapter.notifyItemRangeRemoved(mHatchEggAdapter.headerLayoutCount, count)
                            mHatchEggAdapter.addData(list)
                            refreshLayout.finishRefresh()
                        }
                        else -> {
                            //No more data
                            if (list.size == 0){
                                // The footer view is reused across loads, and a View can have only
                                // one parent, so it is detached from any earlier parent before
                                // being added again.
                                detachEmptyView()
                                mHatchEggAdapter.addFooterView(emptyView!!)
                                // A delay of 0 ends the load-more animation at once; load-more
                                // then stays disabled until a refresh turns it back on.
                                refreshLayout.finishLoadMore(0)
                                refreshLayout.setEnableLoadMore(false)
                            } else{
                                mHatchEggAdapter.addData(list)
                                refreshLayout.finishLoadMore()
                            }
                        }
                    }
                }
            }

            override fun onFailure(error: ApiResponse<*>?) {
                when(page){
                    1 -> {
                        refreshLayout.finishRefresh()
                        reward_loading_and_error.showNoNetView()
                    }
                    else -> {
                        // Steps back so the next pull-up asks for the same page again: a failure
                        // on page 3 sets page to 2, and the next loadPage requests 3.
                        page--
                        refreshLayout.finishLoadMore()
                    }
                }
            }

            // Handled like onFailure: page 1 shows the error view, later pages step back a page and
            // end the load-more.
            override fun showMessage(msg: String?) {
                super.showMessage(msg)
                when(page){
                    1 -> {
                        refreshLayout.finishRefresh()
                        reward_loading_and_error.showNoNetView()
                    }
                    else -> {
                        page--
                        refreshLayout.finishLoadMore()
                    }
                }
            }

        })
    }

    private fun setupRefreshLayout(){
        // Inflated once and kept in the field; loadPage adds it as a footer when a later page
        // comes back empty, and a refresh removes it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_no_loadmore_data, null)
        emptyView!!.findViewById<TextView>(R.id.srl_classics_title).setText(R.string.no_more)
        class_footer.run {
            setTextSizeTitle(12f)
            setProgressResource(R.drawable.ic_loading_white_g)
        }
        class_header.run {
            setTextSizeTitle(12f)
            setProgressResource(R.drawable.ic_loading_white_g)
            setEnableLastTime(false)
            setAccentColor(this@HatchEggActivity.resources.getColor(R.color.color_666666))
            setDrawableMarginRight(0f)
            setDrawableProgressSize(6f)
        }
        refreshLayout.run {
            setEnableRefresh(true)
            setEnableFooterFollowWhenNoMoreData(true)
            setEnableLoadMoreWhenContentNotFull(true)
            // With auto load disabled, a new page is requested only by an explicit pull-up, which
            // calls loadPage.
            setEnableAutoLoadMore(false)
            setEnableOverScrollBounce(false)
            setOnLoadMoreListener { loadPage() }
            setOnRefreshListener {
                // Resetting to 0 makes loadPage request page 1, which takes the clear-and-replace
                // branch. Load-more is re-enabled and the "no more" footer removed, because the
                // end of the data may have moved.
                page = 0
                refreshLayout.setEnableLoadMore(true)
                mHatchEggAdapter.removeAllFooterView()
                loadPage()
            }
            setOnMultiListener(object : SimpleMultiListener() {
                override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float,
                               offset: Int, headerHeight: Int, maxDragHeight: Int) {
                    scrollOffset = offset
                }

            })
        }

    }

    private fun observeLuckyScore(){
        // Bound to this activity's lifecycle; a null user leaves the header text unchanged.
        UserManager.getInstance().userViewModel?.current?.observe(this, Observer { userInfo ->
            //更新用户信息
            userInfo?.run {
                eggCountView?.run {
                    this.text = luckyScore.toString()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both setups run before the first loadPage, because its callbacks use the adapter and the
        // footer view these create.
        setupRecyclerView()
        setupRefreshLayout()
        // The loading view stays until a page-1 success hides it or a page-1 failure switches it
        // to the no-network view.
        reward_loading_and_error.showLoadingView()
        reward_loading_and_error.setOnStateListener(object : RewardLoadingAndErrorView.OnStateListener{
            override fun onReload() {
                // Same reset as pull-to-refresh, so the retry goes to page 1; unlike refresh, it
                // leaves the load-more state and footers as they are.
                page = 0
                loadPage()
            }

        })
        observeLuckyScore()
        loadPage()

        ImmersionBar.with(this).run {
            statusBarDarkFont(true)
            statusBarColor(R.color.color_gray_bg)
            fitsSystemWindows(true)
            init()
        }
    }

    override fun initViewModels() {
        mEmptyViewModel = getActivityViewModel(HomeViewModel::class.java)
        hatchService = ApiRegistry.getApi(ExchangeService::class.java)
    }

    // mEmptyViewModel is lateinit, so this throws unless initViewModels has already assigned it.
    override fun getBindingConfig(): FragmentConfig = FragmentConfig(R.layout.activity_hatch_egg, 9, mEmptyViewModel)
}
