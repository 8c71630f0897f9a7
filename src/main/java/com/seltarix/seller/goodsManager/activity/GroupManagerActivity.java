/*
 * Shows the seller's product groups in a paged, pull-to-refresh list, with the 未分组 count shown
 * above it. The page field drives every load: refresh and the error-layout retry reset it to 1,
 * load-more increments it, and getGroupList posts it and merges the reply into groupList, which
 * the adapter displays. Adding or deleting a group goes through editGroup, whose success resets
 * page to 1 and reloads, so the list and counts always reflect the server after an edit. Each
 * request ends the refresh/load-more animation and the loading view on every outcome.
 */
package com.seltarix.seller.goodsManager.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.GetGroupListResponse;
import com.seltarix.seller.bean.GroupDeleteAddResponse;
import com.seltarix.seller.dialog.DeleteConfirmDialog;
import com.seltarix.seller.dialog.NewGroupDialog;
import com.seltarix.seller.net.ApiService;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 分组管理: the 未分组 count, then the seller's groups; 新建分组 and 删除 reload the list from page 1.
 */
public class GroupManagerActivity extends BaseActivity {

    private SmartRefreshLayout mRefreshList;
    private TextView mTvNoGroupCount;
    private GroupAdapter mGroupAdapter;
    /**
     * The adapter is always given this same list, so row positions index directly into it, which
     * the delete click relies on.
     */
    private ArrayList<GetGroupListResponse.DataBean.ListBean> groupList = new ArrayList<>();
    /**
     * One-based page number of the next request; only the success branch checks it, to decide
     * between replacing and appending.
     */
    private int page = 1;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_group_manager;
    }

    @Override
    protected void init() {
        setModuleTitle("分组管理");
        showTopRightText("新建分组");
        mTvNoGroupCount = findViewById(R.id.tv_no_group_count);
        mRefreshList = findViewById(R.id.refresh_list);
        RecyclerView recyclerList = findViewById(R.id.recycler_list);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        mGroupAdapter = new GroupAdapter();
        mGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is sent as a string because the request object takes string values.
                showDeleteDialog(String.valueOf(groupList.get(position).id));
            }
        });
        recyclerList.setAdapter(mGroupAdapter);
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again at page 1 makes onSuccess clear the list before adding the reply.
                page = 1;
                getGroupList();
            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getGroupList();
            }
        });
        // The first load shows the full loading view; later loads rely on the refresh layout's own
        // indicators.
        showLoading();
        getGroupList();
    }

    @Override
    protected void onClickTopRightText(View v) {
        final NewGroupDialog dialog = new NewGroupDialog(this);
        dialog.setOnConfirmListener(new NewGroupDialog.OnAddListener() {
            @Override
            public void onAdd(String groupName) {
                dialog.dismiss();
                // The new group's name is posted under the "name" key; the list is reloaded only
                // after the server confirms.
                editGroup(ApiService.URL_SHOP_PRODUCT_GROUP_ADD, "name", groupName);
            }
        });
        dialog.show();
    }

    /**
     * Retry from the error layout: hides it and reloads from the first page.
     */
    @Override
    protected void onClickedResetButton(View v) {
        hideErrorLayout();
        showLoading();
        page = 1;
        getGroupList();
    }

    private void showDeleteDialog(final String id) {
        final DeleteConfirmDialog dialog = new DeleteConfirmDialog(this);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Deletion posts the group id under the "id" key, the same path editGroup uses for
                // adding.
                editGroup(ApiService.URL_SHOP_PRODUCT_GROUP_DELETE, "id", id);
            }
        });
        dialog.show();
    }

    /**
     * Ends whichever animation is running, so one method serves refresh, load-more and the first
     * load alike.
     */
    private void finishRefresh() {
        if (mRefreshList.isRefreshing()) {
            mRefreshList.finishRefresh();
        }
        if (mRefreshList.isLoading()) {
            mRefreshList.finishLoadMore();
        }
    }

    private void getGroupList() {
        BaseRequestObject object = new BaseRequestObject();
        object.put("page", String.valueOf(page));
        OKNetUtils.doPost(this, ApiService.URL_SHOP_PRODUCT_GROUP_LIST, object, new GetDataCallback<GetGroupListResponse>() {
            @Override
            public void onSuccess(GetGroupListResponse data) {
                finishRefresh();
                hideLoading();
                // String.valueOf matters: passing an int to setText would be read as a string
                // resource id.
                mTvNoGroupCount.setText(String.valueOf(data.Data.no_group_counts));
                // Page 1 replaces the list, later pages append. With a pagesize of 10, a reply of
                // 10 rows keeps load-more on, while 7 rows switches it off.
                if (page == 1) {
                    groupList.clear();
                }
                // A short page is the last one.
                mRefreshList.setEnableLoadMore(data.Data.list != null && data.Data.list.size() >= data.Data.pagesize);
                if (data.Data.list != null) {
                    groupList.addAll(data.Data.list);
                }
                // Re-handing the same list object refreshes the adapter after both clearing and
                // appending.
                mGroupAdapter.setNewData(groupList);
            }

            @Override
            public void onError(Response<String> response) {
                finishRefresh();
                hideLoading();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String info) {
                finishRefresh();
                hideLoading();
                showMsg(info);
                // A non-200 code shows the server's message and then the network error layout,
                // whose reset button calls onClickedResetButton.
                showInternetErrorLayout();
            }
        });
    }

    /**
     * Adds (name) or deletes (id) a group, then reloads from page 1.
     */
    private void editGroup(String url, String key, String value) {
        showLoadingDialog();
        BaseRequestObject object = new BaseRequestObject();
        object.put(key, value);
        OKNetUtils.doPost(this, url, object, new GetDataCallback<GroupDeleteAddResponse>() {
            @Override
            public void onSuccess(GroupDeleteAddResponse data) {
                hideLoadingDialog();
                // Reloading from page 1 replaces the whole list, so an added group appears and a
                // deleted one disappears along with updated counts.
                page = 1;
                getGroupList();
            }

            @Override
            public void onError(Response<String> response) {
                hideLoadingDialog();
                showMsg("操作失败，请稍后再试");
            }

            @Override
            public void onCodeNot200(String info) {
                hideLoadingDialog();
                showMsg(info);
            }
        });
    }

    /**
     * Static so the adapter holds no reference to the activity; the delete button is registered as
     * a child click handled in init.
     */
    private static class GroupAdapter extends BaseQuickAdapter<GetGroupListResponse.DataBean.ListBean, BaseViewHolder> {
        GroupAdapter() {
            super(R.layout.item_group_manage, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetGroupListResponse.DataBean.ListBean item) {
            // The product count is converted with String.valueOf for the same reason as the 未分组
            // count.
            helper.setText(R.id.tv_group_name, item.name)
                    .setText(R.id.tv_group_count, String.valueOf(item.product_counts))
                    .addOnClickListener(R.id.tv_delete);
        }
    }
}
