/*
 * Shows a paged list of business news inside a pull-to-refresh layout and opens the detail screen
 * for a tapped item. init wires up the adapter and the refresh listeners, then fetches page 0. A
 * pull-to-refresh resets page to 0 and a load-more raises it by one; both then call getNewsList,
 * which posts the page number. On success, getNewsList replaces newsList for page 0 or appends to
 * it for later pages, then hands the list to the adapter. Every response path stops the refresh
 * animation and hides the loading view; the failure paths also undo the page step.
 */
package com.seltarix.seller.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.GetBusinessNewsListResponse;
import com.seltarix.seller.home.adapter.BusinessNewsAdapter;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class BusinessNewsActivity extends BaseActivity {

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    private BusinessNewsAdapter mNewsAdapter;
    /**
     * Zero-based page number sent to the server, stepped back by one when a later-page request
     * fails.
     */
    private int page = 0;
    /**
     * Holds every page loaded so far. The adapter is given this same list, and item clicks index
     * into it.
     */
    public ArrayList<GetBusinessNewsListResponse.DataBean.ListBean> newsList=new ArrayList<>();

    public static void startIntent(Context context){
        Intent intent=new Intent(context,BusinessNewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setModuleTitle("生意经");
        initList();
        initRefresh();
        showLoading();
        getNewsList();
    }

    public void initList(){
        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; they arrive through setNewData in getNewsList.
        mNewsAdapter=new BusinessNewsAdapter(this,null);
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes newsList directly, which lines up with the adapter rows because
                // the adapter displays newsList itself.
                BusinessNewsDetailActivity.start(BusinessNewsActivity.this, String.valueOf(newsList.get(position).newsid),String.valueOf(newsList.get(position).title));
            }
        });
        mRecyclerList.setAdapter(mNewsAdapter);
    }

    public void initRefresh(){
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=0;
                getNewsList();
            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getNewsList();
            }
        });
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_business_news;
    }

    /**
     * Runs at the start of every response callback, so neither the pull-down nor the load-more
     * spinner stays visible once the server answers.
     */
    private void finishRefresh(){
        if(mRefreshList!=null&&mRefreshList.isRefreshing()){
            mRefreshList.finishRefresh();
        }
        if(mRefreshList!=null&&mRefreshList.isLoading()){
            mRefreshList.finishLoadMore();
        }
    }

    public void getNewsList(){
        BaseRequestObject requestObject=new BaseRequestObject();
        requestObject.put("page", String.valueOf(page));
        OKNetUtils.doPost(this, "shop/news/getNewsList", requestObject, new GetDataCallback<GetBusinessNewsListResponse>() {
            @Override
            public void onSuccess(GetBusinessNewsListResponse response) {
                finishRefresh();
                hideLoading();
                // A missing or empty list on any page turns off load-more and shows the empty
                // layout, leaving newsList as it was.
                if(response.Data==null||response.Data.list==null||response.Data.list.size()==0){
                    mRefreshList.setEnableLoadMore(false);
                    showEmptyLayout("search.json","抱歉，暂无相关内容哦~","换个关键词试试");
                    return;
                }
                // Load-more stays on only while the server reports end as nonzero; for example,
                // end = 0 on page 2 stops further page requests.
                mRefreshList.setEnableLoadMore(response.Data.end != 0);
                // Page 0 comes from the first load or a pull-to-refresh, so the old items are
                // dropped before the new ones are added.
                if(page==0){
                    newsList.clear();
                }
                newsList.addAll(response.Data.list);
                mNewsAdapter.setNewData(newsList);
                mNewsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response) {
                finishRefresh();
                hideLoading();
                // A failed load-more steps back, so the next one asks for the same page again.
                if(page>0){
                    page--;
                }
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String msg) {
                finishRefresh();
                hideLoading();
                // Undoes the load-more step in the same way as onError, then shows the server's
                // message and the empty layout.
                if(page>0){
                    page--;
                }
                showMsg(msg);
                showEmptyLayout("search.json","抱歉，暂无相关内容哦~","换个关键词试试");
            }
        });
    }
}
