/*
 * Shows the shop's topics and articles as a paged pull-to-refresh list, lets the seller delete a
 * row, and offers a popup to publish a new item. init wires the popup, list and refresh listeners,
 * then calls autoRefresh, so the first page loads through the same refresh path as a pull-down.
 * getTopicLists sends the current page; replies go to refreshTopics, which replaces the rows on
 * page 1 and appends them on later pages, and failures go to getListsError. The page counter and
 * mList are shared across these callbacks and must stay in step with what the adapter shows. A
 * delete or a PublishTopic event reloads from page 1.
 */
package com.seltarix.seller.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.TopicListResponse;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.popup.PublishPop;
import com.seltarix.seller.shopInfo.adapter.ShopTopicAdapter;
import com.seltarix.seller.shopInfo.event.PublishTopic;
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

public class ShopTopicsActivity extends BaseActivity {
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;

    /**
     * Built over mList in initRecycler; page-1 results replace its data through setNewData and
     * later pages are appended through addData.
     */
    private ShopTopicAdapter mShopTopicAdapter;
    /**
     * Built once in initPop and shown from onViewClicked; each of its two callbacks opens a
     * publish screen and then dismisses the popup.
     */
    private PublishPop mPublishPop;
    /**
     * One-based page sent with each request. The refresh listener and onClickedResetButton set it
     * to 1, load-more raises it before the request, and getListsError lowers it when a later page
     * fails. For example, if page 3 fails it drops back to 2, so the next load-more asks for 3
     * again.
     */
    private int page = 1;
    /**
     * topicDel reads a row from this list by adapter position, so it must hold the rows currently
     * shown.
     */
    private List<TopicListResponse.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_topics;
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected void init() {
        setModuleTitle("店铺动态/文章");
        initPop();
        initRecycler();
        initRefresh();
        // Must follow initRefresh, because autoRefresh fires the OnRefreshListener set there.
        mRefreshList.autoRefresh();
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, ShopTopicsActivity.class);
        context.startActivity(intent);
    }

    private void initPop() {
        mPublishPop = new PublishPop().setContext(this).apply();
        mPublishPop.setOnPublishListener(new PublishPop.OnPublishListener() {
            @Override
            public void onpPublishDynamic() {
                PublishTopicActivity.start(ShopTopicsActivity.this, "", "");
                mPublishPop.dismiss();
            }

            @Override
            public void onpPublishArticle() {

                PublishArticleActivity.start(ShopTopicsActivity.this, "", "");
                mPublishPop.dismiss();
            }
        });
    }

    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the fetch so that refreshTopics and getListsError treat the reply
                // as page 1.
                page = 1;
                getTopicLists();
            }
        });

        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; if the request fails, getListsError steps it back.
                page++;
                getTopicLists();
            }
        });
    }

    private void initRecycler() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        mShopTopicAdapter = new ShopTopicAdapter(mList);
        mRecyclerList.setAdapter(mShopTopicAdapter);
        mShopTopicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_delete child is handled; clicks on other child views are ignored.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        topicDel(position);
                        break;
                }
            }
        });
    }

    /**
     * Posts the current page to shop/community/topicList while the loading indicator shows. A
     * transport error shows the error layout, and a non-200 code shows a toast and the
     * network-error layout; both also end the running gesture through getListsError.
     */
    private void getTopicLists() {
        showLoading();
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("page", page + "");

        OKNetUtils.doPost(this, "shop/community/topicList", baseRequestObject, new GetDataCallback<TopicListResponse>() {
            @Override
            public void onSuccess(TopicListResponse data) {
                refreshTopics(data);
                hideLoading();
            }

            @Override
            public void onError(Response body) {
                hideLoading();
                getListsError();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String error) {
                hideLoading();
                UIUtils.showToast(error);
                getListsError();
                showInternetErrorLayout();
            }
        });
    }

    /**
     * Sends the row's topic id to shop/community/topicDel. On success it shows the server's info
     * text and reloads from page 1. On failure it only shows a toast and leaves the list
     * unchanged.
     */
    private void topicDel(int position) {
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        // position comes from the adapter click, so it indexes mList and is only correct while
        // mList matches the displayed rows.
        baseRequestObject.put("id", mList.get(position).getTopicid() + "");

        OKNetUtils.doPost(this, "shop/community/topicDel", baseRequestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult data) {
                UIUtils.showToast(data.getInfo());
                // The row is not removed locally: the whole list reloads from page 1, so any later
                // pages must be loaded again.
                mRefreshList.autoRefresh();
            }

            @Override
            public void onError(Response body) {
                UIUtils.showToast(body.message());
            }

            @Override
            public void onCodeNot200(String error) {
                UIUtils.showToast(error);
            }
        });
    }

    /**
     * Branches on page. Page 1 ends the refresh and replaces the rows; a null response shows the
     * empty view and leaves the adapter untouched. A later page ends the load-more and appends its
     * rows; a null or empty page switches load-more off because the list has ended.
     */
    private void refreshTopics(TopicListResponse response) {
        if (page == 1) {
            mRefreshList.finishRefresh();
            // Switched back on here because an earlier empty page may have turned load-more off.
            mRefreshList.setEnableLoadMore(true);
            if (response == null) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                List<TopicListResponse.DataBean.ListBean> tempList = response.getData().getList();
                // Reassigned so that topicDel's positions index the rows just shown.
                mList = tempList;
                mShopTopicAdapter.setNewData(mList);
                // emptyLayout shows for an empty page 1 and goes again once page 1 has rows.
                if (tempList == null || tempList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        } else {
            mRefreshList.finishLoadMore();
            if (response == null) {
                mRefreshList.setEnableLoadMore(false);
            } else {
                List<TopicListResponse.DataBean.ListBean> tempList = response.getData().getList();
                // For example, if page 4 comes back empty, load-more stays off until the next
                // page-1 refresh turns it on again.
                if (tempList == null || tempList.size() <= 0) {
                    mRefreshList.setEnableLoadMore(false);
                } else {
                    mShopTopicAdapter.addData(tempList);
                }
            }
        }
    }

    /**
     * Ends whichever gesture is running, refresh for page 1 and load-more otherwise, with false
     * marking it as failed. A failed load-more steps page back, so the next one asks for it again.
     */
    private void getListsError() {
        if (page == 1) {
            mRefreshList.finishRefresh(false);
        } else {
            mRefreshList.finishLoadMore(false);
            page--;
        }
    }

    @OnClick({R.id.iv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_publish:
                // The popup is anchored at the bottom of the window, with no offset.
                mPublishPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onClickedResetButton(View view) {
        // Clears the empty and error layouts before the page-1 reload, so a stale state does not
        // stay visible while loading.
        emptyLayout.setVisibility(View.GONE);
        hideErrorLayout();
        page = 1;
        mRefreshList.autoRefresh();
    }

    /**
     * Delivered on EventBus whenever a PublishTopic event is posted while this screen is
     * registered.
     */
    @Subscribe
    public void onPublishTopicSuccess(PublishTopic event) {
        // The empty view is cleared first, and the list then reloads from page 1.
        emptyLayout.setVisibility(View.GONE);
        mRefreshList.autoRefresh();
    }
}
