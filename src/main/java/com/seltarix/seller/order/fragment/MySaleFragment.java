/*
 * Shows one paged list of seller orders for the order type passed in the arguments. initView reads
 * that type, wires pull-to-refresh and load-more, and builds the adapter over mList. Each request
 * sends the page and type to shop/order/list. On success the list is replaced or extended,
 * load-more is toggled, and unpaid and unshipped counts are posted as a RefreshOrderCountEvent. On
 * failure the page number is stepped back and an error view is shown. A String event equal to this
 * fragment's type triggers a fresh reload.
 */
package com.seltarix.seller.order.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseLazyFragment;
import com.seltarix.seller.bean.MySaleResponse;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.order.adapter.MySaleAdapter;
import com.seltarix.seller.order.event.RefreshOrderCountEvent;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySaleFragment extends BaseLazyFragment {
    public static String ORDER_TYPE = "order_type";
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;

    private MySaleAdapter mAdapter;
    /**
     * One-based page number. Load-more increments it before the request, and a failed load-more
     * decrements it again.
     */
    private int page = 1;
    private String orderType = "0";          //这是传递过来的详细订单状态
    /**
     * The adapter is built over this same list and handed it again on every success, so clearing
     * it on page 1 also empties what is displayed.
     */
    private ArrayList<MySaleResponse.DataBean.ListBean> mList = new ArrayList<>();

    /**
     * The state is stored under ORDER_TYPE and read back by getBundleData when the view is set up.
     */
    public static MySaleFragment getInstance(String state) {
        MySaleFragment mySaleFragment = new MySaleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_TYPE, state);
        mySaleFragment.setArguments(bundle);
        return mySaleFragment;
    }

    //初始化view
    @Override
    protected void initView() {
        // Arguments are read first because the refresh handlers and requests use orderType.
        getBundleData();
        initRefresh();
        initRecycler();
    }

    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from page 1, so the success handler replaces
                // the list instead of appending.
                page = 1;
                getOrdersData();
            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getOrdersData();
            }
        });
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getString(ORDER_TYPE);
        }
    }

    private void getOrdersData() {
        BaseRequestObject object = new BaseRequestObject();
        object.put("page", String.valueOf(page));
        object.put("type", orderType);
        OKNetUtils.doPost(this, "shop/order/list", object, new GetDataCallback<MySaleResponse>() {
            @Override
            public void onSuccess(MySaleResponse response) {
                // The spinner is stopped before the response is examined, so it ends on both the
                // empty and the filled path.
                finishRefresh();

                // Counts are published whenever info is present, even when the list in the same
                // response is empty.
                if (response.getData() != null && response.getData().getInfo() != null) {
                    RefreshOrderCountEvent event = new RefreshOrderCountEvent();
                    event.setUnpaid_count(response.getData().getInfo().getUnpaid_count());
                    event.setUnshipped_count(response.getData().getInfo().getUnshipped_count());
                    EventBus.getDefault().post(event);
                }

                if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() == 0) {
                    mRefreshList.setEnableLoadMore(false);
                    // An empty later page only ends load-more; the orders already loaded stay.
                    if (page == 1) {
                        showEmpty(getChildFragmentManager(), "contact.json", "当前什么都没有哦", "先去逛逛吧～");
                    }
                } else {
                    removeLoadingFragment(getChildFragmentManager());
                    // A short page marks the end. For example, with pagesize 10, a page of 7
                    // orders disables load-more, while a page of exactly 10 keeps it enabled.
                    if (response.getData().getList().size() < response.getData().getPagesize()) {
                        //本页数据返回个数小于分页设置个数
                        mRefreshList.setEnableLoadMore(false);
                    } else {
                        //重新打开加载更多
                        mRefreshList.setEnableLoadMore(true);
                    }
                    if (page == 1) {
                        mList.clear();
                    }

                    mList.addAll(response.getData().getList());
                    // The adapter is given the same mList again and then redrawn in full.
                    mAdapter.setNewData(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response) {
                finishRefresh();
                // A failed load-more steps back, so the next one asks for the same page again.
                if (page > 1) {
                    page--;
                }
                showInternetError(getChildFragmentManager());
            }

            @Override
            public void onCodeNot200(String msg) {
                // Handles a reply with a non-200 code the same way as a network error, except that
                // it shows the page error view instead of the network one.
                finishRefresh();
                if (page > 1) {
                    page--;
                }
                showPageError(getChildFragmentManager());
            }
        });
    }

    private void initRecycler() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MySaleAdapter(mList);
        mRecyclerList.setAdapter(mAdapter);


    }

    /**
     * The null checks are needed because the binding's unbind sets mRefreshList to null, and a
     * response can still arrive after that.
     */
    private void finishRefresh() {
        if (mRefreshList != null && mRefreshList.isRefreshing()) {
            mRefreshList.finishRefresh();
        }
        if (mRefreshList != null && mRefreshList.isLoading()) {
            mRefreshList.finishLoadMore();
        }
    }

    //刷新列表
    @Subscribe
    public void onStringEvent(String messageEvent) {

        // Only the fragment whose type equals the posted string reloads. autoRefresh runs the
        // refresh listener, which sets page to 1 again.
        if (orderType.equals(messageEvent)) {
            page = 1;
            mRefreshList.autoRefresh();
        }

    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }


    @Override
    protected void lazyLoad() {
        // No request is made here; the loading fragment is only added into add_loading_layout and
        // given the order type.
        addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, orderType);


    }

    @Override
    protected int provideLayoutId() {
        return R.layout.layout_list;
    }

}
