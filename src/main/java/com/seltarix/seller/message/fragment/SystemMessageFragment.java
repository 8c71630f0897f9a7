/*
 * Shows a paged list of system messages. Pull-to-refresh resets to page 1, load-more moves to the
 * next page, and a String event equal to this class's name triggers a load of the current page.
 * Every load posts the page number to shop/messages/pushRecord. On success, rows are appended to
 * msgList, or replace it on page 1, and msgList backs both the adapter and tap handling. On
 * failure, the page counter steps back and an error view is shown.
 */
package com.seltarix.seller.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseFragment;
import com.seltarix.seller.bean.SystemMessageResponse;
import com.seltarix.seller.message.OnlineServiceActivity;
import com.seltarix.seller.message.SystemMessageDetailActivity;
import com.seltarix.seller.message.SystemMsgAdapter;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.weight.MyLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class SystemMessageFragment extends BaseFragment {
    @BindView(R.id.system_msg_recycler)
    RecyclerView systemMsgRecycler;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;

    private SystemMsgAdapter systemMsgAdapter;

    /**
     * One-based page counter shared by both refresh listeners and the request callbacks; it is
     * changed before a request is sent and undone on failure.
     */
    private int page = 1;
    /**
     * Source of truth for tap positions; the adapter is handed this same list instance on each
     * successful load.
     */
    private ArrayList<SystemMessageResponse.DataBean.ListBean> msgList = new ArrayList<>();


    @Override
    protected boolean isRegistEvent() {
        // Returning true has this fragment registered for events, which is how onStringEvent
        // receives posts.
        return true;
    }

    @Override
    protected void initView() {
        MyLayoutManager myLayoutManager = new MyLayoutManager(getActivity());
        systemMsgRecycler.setLayoutManager(myLayoutManager);
        // The adapter starts with no data; rows first appear after a successful load.
        systemMsgAdapter = new SystemMsgAdapter(getActivity(), null);
        systemMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Prefixing with "" compares jump_type as text whatever its field type. "4" opens
                // the detail screen by taskid, "99" opens the row's url titled "系统消息", and any
                // other value does nothing.
                String jump_type = "" + msgList.get(position).jump_type;
                if ("4".equals(jump_type)) {
                    SystemMessageDetailActivity.start(getActivity(), msgList.get(position).taskid + "");
                } else if ("99".equals(jump_type)) {
                    OnlineServiceActivity.start(getActivity(), msgList.get(position).url, "系统消息");
                }
            }
        });
        systemMsgRecycler.setAdapter(systemMsgAdapter);

        initRefresh();
        // Nothing here starts a request, and initData is empty, so the first fetch waits for the
        // event in onStringEvent or a user refresh.
        addLoadingFragment(getChildFragmentManager(), R.id.system_msg_loading, SystemMessageFragment.class.getName());

    }

    @Subscribe
    public void onStringEvent(String msg) {
        // Only a post equal to this class's name triggers a load. It requests whatever page
        // currently holds without resetting it to 1.
        if (SystemMessageFragment.class.getName().equals(msg)) {
            getMsgList();
        }
    }


    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getMsgList();
            }
        });

        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter moves ahead before the request; the error callbacks move it back.
                page++;
                getMsgList();
            }

        });
    }


    private void finishRefresh() {
        // mRefreshList is null once the binding is unbound, so responses arriving after that skip
        // it.
        if (mRefreshList != null && mRefreshList.isRefreshing()) {
            mRefreshList.finishRefresh();
        }
        if (mRefreshList != null && mRefreshList.isLoading()) {
            mRefreshList.finishLoadMore();
        }

    }

    @Override
    protected int provideLayoutId() {
        return R.layout.system_message_layout;
    }

    @Override
    protected void initData() {

    }

    public void getMsgList() {
        BaseRequestObject object = new BaseRequestObject();
        // The page number is sent as a string parameter.
        object.put("page", String.valueOf(page));
        OKNetUtils.doPost(this, "shop/messages/pushRecord", object, new GetDataCallback<SystemMessageResponse>() {
            @Override
            public void onSuccess(SystemMessageResponse data) {
                finishRefresh();
                // A missing or empty list turns load-more off; the loading fragment is not removed
                // on this path.
                if (data.Data == null || data.Data.list == null || data.Data.list.size() == 0) {
                    mRefreshList.setEnableLoadMore(false);
                    // An empty later page only ends load-more; the messages already loaded stay.
                    if (page == 1) {
                        showEmpty(getChildFragmentManager(), "contact.json", "当前什么都没有哦", "先去逛逛吧～");
                    }
                    return;
                }
                removeLoadingFragment(getChildFragmentManager());
                // A page shorter than pagesize is treated as the last one. With pagesize 20, 15
                // rows turn load-more off, while 20 rows keep it on.
                if (data.Data.list.size() < data.Data.pagesize) {
                    mRefreshList.setEnableLoadMore(false);
                } else {
                    mRefreshList.setEnableLoadMore(true);
                }
                // Page 1 means a refresh or first load, so earlier rows are dropped before the new
                // ones are added.
                if (page == 1) {
                    msgList.clear();
                }
                msgList.addAll(data.Data.list);
                systemMsgAdapter.setNewData(msgList);
                systemMsgAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response<String> response) {
                finishRefresh();
                // A failed load-more steps back, so the next one asks for the same page again.
                if (page > 1) {
                    page--;
                }
                // A network failure shows the connection-error view.
                showInternetError(getChildFragmentManager());
            }

            @Override
            public void onCodeNot200(String errorMsg) {
                finishRefresh();
                if (page > 1) {
                    page--;
                }
                // A response whose code is not 200 gets the same page rollback, but shows the
                // page-error view instead.
                showPageError(getChildFragmentManager());
            }
        });
    }
}
