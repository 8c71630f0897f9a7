/*
 * Lists the wallet's fund movements page by page in a pull-to-refresh list. page starts at 0; a
 * refresh resets it to 0 and a load-more increments it before getDetail posts it to the server. A
 * successful response replaces detailList on page 0 and appends to it otherwise, and a failed
 * load-more steps page back so the next one asks for the same page again.
 */
package com.seltarix.seller.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.GetBalanceCapitalDetailResponse;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.wallet.adapter.WalletFlowAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WalletFlowActivity extends BaseActivity {

  @BindView(R.id.recycler_list)
  RecyclerView mRecyclerList;
  @BindView(R.id.refresh_list)
  SmartRefreshLayout mRefreshList;
  /**
   * The adapter receives this same list instance, and entries are only cleared when page 0
   * arrives.
   */
  private List<GetBalanceCapitalDetailResponse.DataBean.ListBean> detailList = new ArrayList<>();
  private WalletFlowAdapter mFlowAdapter;
  private int page = 0;

  public static void startIntent(Context ctx) {
    Intent intent = new Intent(ctx, WalletFlowActivity.class);
    ctx.startActivity(intent);
  }

  @Override
  protected int provideLayoutId() {
    return R.layout.activity_wallet_flow;
  }

  @Override
  protected void init() {
    setModuleTitle("资金明细");
    initRefresh();
    showLoading();
    // The request is sent before initRecycler creates the adapter; the success callback uses
    // mFlowAdapter, so the adapter must exist by the time the response is delivered.
    getDetail();
    initRecycler();
  }

  private void initRecycler() {
    mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
    mFlowAdapter = new WalletFlowAdapter(detailList, this);
    mRecyclerList.setAdapter(mFlowAdapter);
  }

  private void initRefresh() {
    mRefreshList.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        /**
         * 刷新的时候 获取 当前条目 由默认第一页
         */
        page = 0;
        getDetail();
      }
    });
    mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {

        // Example: after pages 0 and 1, a load-more asks for page 2; if it fails, the error
        // callbacks set page back to 1.
        page++;
        getDetail();
      }
    });
  }

  private void finishRefresh() {
    // Finishes whichever indicator is active; the null checks handle the case where mRefreshList
    // is null.
    if (null != mRefreshList && mRefreshList.isRefreshing()) {
      mRefreshList.finishRefresh();
    }

    if (null != mRefreshList && mRefreshList.isLoading()) {
      mRefreshList.finishLoadMore();
    }
  }

  public void getDetail() {
    BaseRequestObject object = new BaseRequestObject();
    object.put("page", String.valueOf(page));
    OKNetUtils.doPost(this, "shop/balance/capitalDetails", object, new GetDataCallback<GetBalanceCapitalDetailResponse>() {
      @Override
      public void onSuccess(GetBalanceCapitalDetailResponse response) {
        // Both indicators are stopped before the list is examined, so neither keeps spinning after
        // a successful response.
        finishRefresh();
        hideLoading();
        /**
         * 设置没有更多 如果 page =0 证明是第一页 清除已有数据
         */
        List<GetBalanceCapitalDetailResponse.DataBean.ListBean> list = response.Data.list;
        // An empty page turns off load-more. An empty first page also turns off refresh and shows
        // the empty layout; after a later one the rows already loaded stay in view.
        if ((list == null) || response.Data.list.size() == 0) {
          mRefreshList.setEnableLoadMore(false);
          Log.e("tag", "kong: ");
          if (page == 0) {
            mRefreshList.setEnableRefresh(false);
            showEmptyLayout("contact.json", "当前什么都没有哦", "先去逛逛吧～");
          }
        } else {
          // end equal to 0 turns load-more off, and any other value keeps it on.
          mRefreshList.setEnableLoadMore(response.Data.end == 0 ? false : true);

          /**
           * 刷新时清除已有数据
           */
          if (page == 0) {
            // Page 0 clears the list so that a refresh replaces the rows instead of adding to
            // them.
            detailList.clear();
          }

          detailList.addAll(response.Data.list);
          mFlowAdapter.setNewData(detailList);
          mFlowAdapter.notifyDataSetChanged();


        }
      }

      @Override
      public void onError(Response response) {
        Log.e("获取资金明细", "-------失败失败！！");
        finishRefresh();
        hideLoading();
        // A transport failure shows the general error layout, while a non-200 code shows the
        // network-error layout. In both cases a failed load-more steps page back.
        if (page > 0) {
          page--;
        }
        showErrorLayout();
      }

      @Override
      public void onCodeNot200(String msg) {
        Log.e("获取资金明细", msg);
        showMsg(msg);
        finishRefresh();
        hideLoading();
        if (page > 0) {
          page--;
        }
        showInternetErrorLayout();
      }
    });
  }

}
