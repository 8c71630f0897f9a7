/*
 * Shows a paged list of publishing experiences loaded from "shop/artist/publishList", with
 * pull-to-refresh, load-more, a delete action on each row and a top-right "add" button that opens
 * CreateExperienceActivity. The shared page field drives both the request and how its result is
 * applied. Page 1 replaces the list and turns load-more back on, a later page appends rows, and an
 * empty or null later page turns load-more off. Reloads after init, after a delete, after the
 * retry button and after a RefreshPublishEvent all go through autoRefresh, whose listener resets
 * page to 1.
 */
package com.seltarix.seller.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.PublishListResponse;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.shopInfo.adapter.PublishExpsAdapter;
import com.seltarix.seller.shopInfo.event.RefreshPublishEvent;
import com.seltarix.seller.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 出版经历列表
 */
public class PublishingExpsActivity extends BaseActivity {


    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    private PublishExpsAdapter mPublishExpsAdapter;
    /**
     * Given to the adapter as its data. publishDel reads the tapped row's id from this list by the
     * row's adapter position.
     */
    private List<PublishListResponse.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Starts at 1. The refresh listener resets it and load-more increments it. refreshPublishs and
     * getListsError read it to decide between refresh handling and load-more handling.
     */
    int page = 1;
    /**
     * Read from the intent with a default of 1. It is only passed on to CreateExperienceActivity
     * and is not sent with the list request.
     */
    int type;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_publishing_exps;
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PublishingExpsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 1);
        setModuleTitle("出版经历");
        showTopRightText("新增");
        getTopRightText().setTextColor(UIUtils.getColor(R.color.FF0F0F13));
        initRecycler();
        initRefresh();
        // The loading view shown here is hidden again in each callback of the list request.
        showLoading();
        // Triggers the onRefresh listener, so initRefresh must run before this call or nothing
        // would be loaded.
        mRefreshList.autoRefresh();
    }

    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes refreshPublishs replace the list instead of appending to
                // it.
                page = 1;
                getPublishLists();

            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, so the response is applied as a
                // later page.
                page++;
                getPublishLists();
            }
        });
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mPublishExpsAdapter = new PublishExpsAdapter(mList);
        mRecyclerList.setAdapter(mPublishExpsAdapter);
        mPublishExpsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete button is handled, and taps on other child views are ignored.
                switch (view.getId()) {
                    case R.id.tv_delete://删除
                        publishDel(position);
                        break;

                    default:
                }
            }

        });
    }

    /**
     * 请求数据
     */
    private void getPublishLists() {
        BaseRequestObject object = new BaseRequestObject();
        object.put("page", page + "");
        OKNetUtils.doPost(this, "shop/artist/publishList", object, new GetDataCallback<PublishListResponse>() {
            @Override
            public void onSuccess(PublishListResponse response) {
                refreshPublishs(response);
                hideLoading();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                // The refresh or load-more indicator is finished as failed before the error layout
                // is shown.
                getListsError();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                UIUtils.showToast(msg);
                getListsError();
                showInternetErrorLayout();
            }
        });

    }

    /**
     * 删除发布
     */
    private void publishDel(int position) {
        BaseRequestObject object = new BaseRequestObject();
        // The id is looked up from the row position at the moment the delete is tapped.
        object.put("id", mList.get(position).getId() + "");
        OKNetUtils.doPost(this, "shop/artist/publishDel", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
                UIUtils.showToast(response.getInfo());
                // After a delete the list is reloaded from page 1 rather than the row being
                // removed locally.
                mRefreshList.autoRefresh();
            }

            @Override
            public void onError(Response response) {
                UIUtils.showToast(response.message());
            }

            @Override
            public void onCodeNot200(String msg) {
                UIUtils.showToast(msg);
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshPublishs(PublishListResponse response) {
         //第一页
        if (page == 1) {
            mRefreshList.finishRefresh();
            // Load-more is turned back on here because an empty later page may have turned it off.
            mRefreshList.setEnableLoadMore(true);
            if (response != null) {
                mList = response.getData().getList();
                mPublishExpsAdapter.setNewData(mList);
                // A non-empty first page ends here. A null response or a null or empty list falls
                // through to the empty layout.
                if ( mList != null && mList.size() != 0)
                    return;

            }
            showEmptyLayout("search.json","抱歉，暂无相关内容哦~","换个关键词试试");

        } else {
            // For a later page, for example page 3, the load-more indicator is finished before the
            // rows are checked.
            mRefreshList.finishLoadMore();
            if (response != null) {
                List<PublishListResponse.DataBean.ListBean> moreList = response.getData().getList();
                //往后面添加数据
                if (moreList != null && moreList.size() > 0) {
                    mPublishExpsAdapter.addData(moreList);
                    return;
                }
            }
            // Reached when the response is null or the later page is empty. Load-more stays off
            // until the next first-page response turns it on at 343.
            mRefreshList.setEnableLoadMore(false);
        }

    }

    /**
     * 请求失败
     */
    private void getListsError() {
        // The failed indicator must be the one that the current page started.
        if (page == 1) {
            mRefreshList.finishRefresh(false);
        } else {
            mRefreshList.finishLoadMore(false);
        }
    }


    @Override
    protected void onClickedResetButton(View v) {
        // The retry button restarts from page 1 after hiding the error layout.
        hideErrorLayout();
        page=1;
        mRefreshList.autoRefresh();
    }

    @Override
    protected void onClickTopRightText(View v) {
        CreateExperienceActivity.start(this, type);
    }

    @Subscribe
    public void onRefreshList(RefreshPublishEvent event) {
        Log.e("tag","RefreshPublishEvent: ");
        // The empty layout is hidden first because only refreshPublishs shows it, and only when
        // the first page is empty.
        hideEmptyLayout();
        mRefreshList.autoRefresh();
    }
}
