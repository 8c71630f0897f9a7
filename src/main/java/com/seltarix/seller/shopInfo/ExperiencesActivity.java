/*
 * Shows one paged list of an artist's shop experiences, chosen by the integer type extra: 1 loads
 * exhibition records from shop/artist/exhibitorsList, 2 loads prize records from
 * shop/artist/prizeList, and any other value leaves the list with no adapter and no requests.
 * Pull-to-refresh and load-more both reach getDataByType through the shared page field, and the
 * matching refresh method either replaces or appends adapter data. Deleting a row posts its id and
 * then triggers a refresh, and a RefreshExpEvent or the error layout's reset button also reloads
 * from page 1. The top-right action opens CreateExperienceActivity with the same type.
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
import com.seltarix.seller.bean.ExhibsResponse;
import com.seltarix.seller.bean.PrizesResponse;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.shopInfo.adapter.ExhibitorsAdapter;
import com.seltarix.seller.shopInfo.adapter.PrizesAdapter;
import com.seltarix.seller.shopInfo.event.RefreshExpEvent;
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

public class ExperiencesActivity extends BaseActivity {
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    /**
     * Chooses the list kind for the whole screen; it is read once in init and every switch below
     * branches on it.
     */
    int type;
    /**
     * Page the next request asks for: set to 1 by a refresh or the reset button, raised by
     * load-more, and stepped back by getListsError when a load-more fails.
     */
    int page = 1;
    private ExhibitorsAdapter mExhibitorsAdapter;
    private PrizesAdapter mPrizesAdapter;
    /**
     * Exhibition rows; exhibitorsDel picks the record id from this list by the clicked adapter
     * position.
     */
    private List<ExhibsResponse.DataBean.ListBean> mList = new ArrayList<>();
    private List<PrizesResponse.DataBean.ListBean> prizes = new ArrayList<>();

    /**
     * Opens the screen for one list kind; init falls back to type 1 when the extra is missing.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ExperiencesActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_experiences;
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 1);
        showTopRightText("新增");
        getTopRightText().setTextColor(UIUtils.getColor(R.color.FF0F0F13));
        // Only types 1 and 2 get a title and an initial automatic refresh.
        switch (type) {
            case 1:
                setModuleTitle("参展经历");
                mRefreshList.autoRefresh();
                break;
            case 2:
                setModuleTitle("获奖经历");
                mRefreshList.autoRefresh();
                break;
            default:
        }
        initRecycler();
        initRefresh();
    }

    /**
     * A refresh always asks for page 1, while a load-more asks for the page after the last one
     * requested, so after pages 1 and 2 the next pull-up sends 3.
     */
    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                page = 1;
                getDataByType();
            }
        });
        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getDataByType();
            }
        });
    }

    private void initRecycler() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are built whatever the type so both click listeners can be set, but only
        // the adapter for the current type is attached to the list.
        mExhibitorsAdapter = new ExhibitorsAdapter(mList, type);
        mPrizesAdapter = new PrizesAdapter(prizes, type);
        switch (type) {
            case 1:
                mRecyclerList.setAdapter(mExhibitorsAdapter);
                break;
            case 2:
                mRecyclerList.setAdapter(mPrizesAdapter);
                break;
            default:
        }
        // Only the delete view inside a row acts; the click position is passed on to find the
        // record to delete.
        mExhibitorsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        exhibitorsDel(position);
                        break;
                    default:
                }

            }
        });
        mPrizesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        prizeDel(position);
                        break;
                    default:
                }

            }
        });
    }

    /**
     * Shows the loading state, then sends the list request for the current type; with any other
     * type no request is sent.
     */
    private void getDataByType() {
        showLoading();
        switch (type) {
            case 1:
                getExhibitorsLists();
                break;
            case 2:
                getPrizeLists();
                break;
            default:
        }
    }

    private void getExhibitorsLists() {
        BaseRequestObject object = new BaseRequestObject();
        object.put("page", page + "");
        // The request body carries only the page number, as a string.
        OKNetUtils.doPost(this, "shop/artist/exhibitorsList", object, new GetDataCallback<ExhibsResponse>() {
            @Override
            public void onSuccess(ExhibsResponse result) {
                refreshExhibs(result);
                hideLoading();
            }

            // Request failure: stops the loading state, ends the running refresh or load-more as
            // failed, then shows the error layout.
            @Override
            public void onError(Response response) {
                hideLoading();
                getListsError();
                showErrorLayout();
            }

            // Server reply with a non-200 code: its info text is toasted before the failed finish
            // and the network error layout.
            @Override
            public void onCodeNot200(String info) {
                hideLoading();
                UIUtils.showToast(info);
                getListsError();
                showInternetErrorLayout();
            }
        });
    }

    private void getPrizeLists() {
        BaseRequestObject object = new BaseRequestObject();
        object.put("page", page + "");
        OKNetUtils.doPost(this, "shop/artist/prizeList", object, new GetDataCallback<PrizesResponse>() {
            @Override
            public void onSuccess(PrizesResponse result) {
                refreshPrizes(result);
                hideLoading();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                UIUtils.showToast(response.message());
                getListsError();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String info) {
                hideLoading();
                UIUtils.showToast(info);
                getListsError();
                showInternetErrorLayout();
            }
        });
    }

    /**
     * Posts the id of the row at the clicked position; on success the reply's info is toasted and
     * autoRefresh reloads from page 1, so the list shows the server's state after the delete.
     * Failures only toast.
     */
    private void exhibitorsDel(int postion) {
        BaseRequestObject object = new BaseRequestObject();
        object.put("id", mList.get(postion).getId() + "");
        OKNetUtils.doPost(this, "shop/artist/exhibitorsDel", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                UIUtils.showToast(result.getInfo());
                mRefreshList.autoRefresh();
            }

            @Override
            public void onError(Response response) {
                UIUtils.showToast(response.message());
            }

            @Override
            public void onCodeNot200(String info) {
                UIUtils.showToast(info);
            }
        });
    }

    /**
     * Same flow as exhibitorsDel for prize rows, reading the id from prizes and posting to
     * shop/artist/prizeDel.
     */
    private void prizeDel(int postion) {
        BaseRequestObject object = new BaseRequestObject();
        object.put("id", prizes.get(postion).getId() + "");
        OKNetUtils.doPost(this, "shop/artist/prizeDel", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                UIUtils.showToast(result.getInfo());
                mRefreshList.autoRefresh();

            }

            @Override
            public void onError(Response response) {
                UIUtils.showToast(response.message());
            }

            @Override
            public void onCodeNot200(String info) {
                UIUtils.showToast(info);
            }
        });
    }

    /**
     * Page 1 ends the refresh, re-enables load-more and replaces the whole list, showing the empty
     * layout when the result or its list is null or empty. Later pages end the load-more and
     * append; an empty or missing page turns load-more off until the next page-1 result turns it
     * back on. For example, if page 3 comes back empty, pulling up no longer sends page 4.
     */
    private void refreshExhibs(ExhibsResponse result) {
        if (page == 1) {
            mRefreshList.finishRefresh();
            mRefreshList.setEnableLoadMore(true);
            if (result != null) {
                List<ExhibsResponse.DataBean.ListBean> list = result.getData().getList();
                mList = list;
                mExhibitorsAdapter.setNewData(mList);
                if (list == null || list.size() == 0) {
                    showEmptyLayout("search.json", "抱歉，暂无相关内容哦~", "换个关键词试试");
                }
            } else {
                showEmptyLayout("search.json", "抱歉，暂无相关内容哦~", "换个关键词试试");
            }
        } else {
            mRefreshList.finishLoadMore();
            if (result != null) {
                List<ExhibsResponse.DataBean.ListBean> list = result.getData().getList();
                if (list != null && list.size() > 0) {
                    mExhibitorsAdapter.addData(list);

                } else {
                    mRefreshList.setEnableLoadMore(false);
                }
            } else {
                mRefreshList.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Same paging rules as refreshExhibs, applied to prize rows and mPrizesAdapter.
     */
    private void refreshPrizes(PrizesResponse result) {
        if (page == 1) {
            mRefreshList.finishRefresh();
            mRefreshList.setEnableLoadMore(true);
            if (result != null) {
                List<PrizesResponse.DataBean.ListBean> list = result.getData().getList();
                prizes = list;
                mPrizesAdapter.setNewData(prizes);
                if (list == null || list.size() == 0) {
                    showEmptyLayout("search.json", "抱歉，暂无相关内容哦~", "换个关键词试试");
                }
            } else {
                showEmptyLayout("search.json", "抱歉，暂无相关内容哦~", "换个关键词试试");
            }
        } else {
            mRefreshList.finishLoadMore();
            if (result != null) {
                List<PrizesResponse.DataBean.ListBean> list = result.getData().getList();
                if (list != null && list.size() > 0) {
                    mPrizesAdapter.addData(list);

                } else {
                    mRefreshList.setEnableLoadMore(false);
                }
            } else {
                mRefreshList.setEnableLoadMore(false);
            }
        }
    }


    /**
     * Finishes whichever action page shows is running, marked as failed, so the header or footer
     * stops spinning. A failed load-more steps page back, so the next one asks for it again.
     */
    private void getListsError() {
        if (page == 1) {
            mRefreshList.finishRefresh(false);
        } else {
            mRefreshList.finishLoadMore(false);
            page--;
        }
    }

    @Override
    protected void onClickTopRightText(View v) {
        CreateExperienceActivity.start(this, type);
    }

    /**
     * Retry from the error layout: hides it, resets paging and reloads page 1.
     */
    @Override
    protected void onClickedResetButton(View view) {
        hideErrorLayout();
        page = 1;
        mRefreshList.autoRefresh();
    }

    /**
     * Reloads page 1 when a RefreshExpEvent arrives; the empty layout is hidden first so new rows
     * are not left behind it.
     */
    @Subscribe
    public void onRefreshList(RefreshExpEvent event) {
        Log.e("tag", "RefreshPublishEvent: ");
        hideEmptyLayout();
        mRefreshList.autoRefresh();
    }

    /**
     * Returns true to the base class's isRegistEvent hook; onRefreshList is this screen's event
     * subscriber.
     */
    @Override
    protected boolean isRegistEvent() {
        return true;
    }
}
