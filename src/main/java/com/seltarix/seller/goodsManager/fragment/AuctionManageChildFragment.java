/*
 * Lists a seller's auction goods for one auction state as a paged, pull-to-refresh list, with
 * per-item actions for details, sharing, hiding, recommending, deleting and republishing.
 * getInstance stores the state in the arguments; initView reads it back, wires the list, refresh
 * and popup listeners, then adds a loading fragment keyed by eventString. Every list load goes
 * through getGoodsData, which posts page and type to the list endpoint and merges the result into
 * goodsList, the list the adapter shows. The popup and share actions act on
 * goodsList.get(currentPosition), so the click that opens them must set currentPosition first.
 */
package com.seltarix.seller.goodsManager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseLazyFragment;
import com.seltarix.seller.bean.GetGoodsListsResponse;
import com.seltarix.seller.bean.GoodsBeanResponse;
import com.seltarix.seller.dialog.DeleteConfirmDialog;
import com.seltarix.seller.dialog.GoodShareDialog;
import com.seltarix.seller.dialog.RePublishDialog;
import com.seltarix.seller.goodsManager.activity.AuctionGoodDetailActivity;
import com.seltarix.seller.goodsManager.activity.GoodModifyActivity;
import com.seltarix.seller.goodsManager.adapter.AuctionManageAdapter;
import com.seltarix.seller.goodsManager.event.AddEvent;
import com.seltarix.seller.goodsManager.event.ModifyEvent;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.popup.GoodsManagePop;
import com.seltarix.seller.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class AuctionManageChildFragment extends BaseLazyFragment {

    /**
     * Starts as the class name and is replaced by the state's digit, "0" to "4", in getBundleData;
     * it is passed to addLoadingFragment and compared in onStringEvent, so each tab reacts only to
     * its own string.
     */
    public String eventString = "AuctionManageChildFragment";
    /**
     * Tab states 0 to 4 travel in the arguments under AUCTION_STATE; getGoodsData maps them to a
     * different server type (0 to 2, 1 to 1, 2 to 3, 3 to 4, 4 to 7), so the two numbers must not
     * be mixed up.
     */
    public static final int STATE_AUCTION = 0;//竞拍中
    public static final int STATE_WAITING = 1;//预展
    public static final int STATE_WAIT_DEAL = 2;//待成交
    public static final int STATE_NOT_DEAL = 3;//未成交
    public static final int STATE_DONE = 4;//已关闭
    private int auctionState;//当前类型
    public static String AUCTION_STATE = "auction_state";

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;
    private AuctionManageAdapter mAuctionManageAdapter;
    GoodsManagePop morePop;
    /**
     * Index into goodsList of the row whose popup or share dialog is open; it stays -1 until a
     * more or share click sets it, and every popup and dialog action reads it.
     */
    private int currentPosition = -1;
    /**
     * One-based page sent with the list request; set back to 1 for a full reload and advanced by
     * load-more.
     */
    private int page = 1;
    private int type = 0;//请求接口时使用的列表类型
    /**
     * Rows gathered across pages; cleared only when a page-1 response has items, and its indices
     * are the adapter positions the click listeners use.
     */
    private ArrayList<GetGoodsListsResponse.DataBean.ListBean> goodsList = new ArrayList<>();


    /**
     * The state lives in the arguments Bundle, so it survives the fragment being re-created and
     * getBundleData can read it back.
     */
    public static AuctionManageChildFragment getInstance(@AUCTION int state) {
        AuctionManageChildFragment goodsManageChildFragment = new AuctionManageChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AUCTION_STATE, state);
        goodsManageChildFragment.setArguments(bundle);
        return goodsManageChildFragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
        // Order matters: getBundleData sets auctionState before initPop switches on it, and
        // initRecycler creates the adapter before initListener attaches to it, which would
        // otherwise hit a null adapter.
        getBundleData();
        initRecycler();
        initRefresh();
        initListener();
        initPop();
        // Runs last, after getBundleData has set eventString from the arguments.
        addLoadingFragment(getChildFragmentManager(),R.id.add_loading_layout,eventString);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            auctionState = bundle.getInt(AUCTION_STATE);
            // A state outside 0 to 4 matches no case and leaves eventString as the class name.
            switch (auctionState) {
                case STATE_AUCTION:
                    eventString = "0";
                    break;
                case STATE_WAIT_DEAL:
                    eventString = "2";
                    break;
                case STATE_WAITING:
                    eventString = "1";
                    break;
                case STATE_NOT_DEAL:
                    eventString = "3";
                    break;
                case STATE_DONE:
                    eventString = "4";
                    break;
            }
        }
    }
    /**
     * eventbus会调用此方法，对数据进行刷新
     * @param eventString
     */
    @Subscribe
    public void onStringEvent(String eventString) {
        // With auctionState 2, eventString is "2": the event "2" reloads this tab, and "3" is
        // ignored. page is not reset here, so the reload uses whatever page is current.
        if (this.eventString.equals(eventString) && auctionState == Integer.valueOf(eventString)) {
            getGoodsData();
        }
    }


    /**
     * 监听添加宝贝成功
     *
     * @param addEvent
     */
    @Subscribe
    public void onAddSuccess(AddEvent addEvent) {
        // Every registered tab receives AddEvent, so each one reloads from page 1, not only the
        // tab the new item belongs to.
        page = 1;
        getGoodsData();
    }

    @Subscribe
    public void onModifySuccess(ModifyEvent modifyEvent) {
        // Same full reload as onAddSuccess, run in every registered tab after an edit.
        page = 1;
        getGoodsData();
    }

    private void initPop() {
        // Built after getBundleData because the state picks the popup's buttons and label; the
        // waiting and wait-deal states keep the popup's defaults.
        morePop = new GoodsManagePop().setContext(getActivity()).apply();
        switch (auctionState) {
            case STATE_AUCTION:
                morePop.changePopView(false, false, true);
                break;
            case STATE_WAITING:

                break;
            case STATE_WAIT_DEAL:

                break;
            case STATE_NOT_DEAL:
                morePop.setBtnText("重新发布");
                morePop.changePopView(true, true, false);
                break;
            case STATE_DONE:
                morePop.setBtnText("重新发布");
                morePop.changePopView(true, true, false);
                break;
        }

        morePop.setGoodManageListener(new GoodsManagePop.GoodManageListener() {
            @Override
            public void onBtn1Click() {
                // Button 1 hides the item in the waiting state and opens the republish dialog for
                // not-dealt or closed items; in the auction and wait-deal states it does nothing.
                switch (auctionState) {
                    case STATE_WAITING:
                        getHideGoods(String.valueOf(goodsList.get(currentPosition).id));
                        break;
                    case STATE_WAIT_DEAL:

                        break;
                    case STATE_NOT_DEAL:
                    case STATE_DONE:
                        showRePublishDialig();
                        break;
                }
            }

            @Override
            public void onBtn2Click() {
                //删除
                showDeleteConfirmDialig();
            }

            // Buttons 2 and 3 act the same in every state, always on the row at currentPosition.
            @Override
            public void onBtn3Click() {
                //推荐
                getRecomendGoods(String.valueOf(goodsList.get(currentPosition).id));
            }
        });
    }

    private void initListener() {
        // Positions index goodsList directly; this holds because each successful load passes
        // goodsList to the adapter.
        mAuctionManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_eye_btn:
                        AuctionGoodDetailActivity.start(getActivity(), String.valueOf(goodsList.get(position).id),
                                goodsList.get(position).description, goodsList.get(position).name, goodsList.get(position).image,goodsList.get(position).product_url);
                        break;
                    case R.id.iv_more_btn:
                        showMorePop(view, position);
                        break;
                    case R.id.iv_share_btn:
                        // Set before shareDialog, which reads the row from currentPosition rather
                        // than taking the position as an argument.
                        currentPosition = position;
                        shareDialog();
                        break;
                }
            }
        });

    }

    private void shareDialog() {
        String shopName = Commons.getShopName();
        String shopNameNew;
        // Shop name "A" with description "B" gives the share text "A-B"; an empty or null
        // description leaves just "A".
        if (!TextUtils.isEmpty(goodsList.get(currentPosition).description)){
            shopNameNew = shopName + "-" + goodsList.get(currentPosition).description;
        }else {
            shopNameNew = shopName;
        }
        GoodShareDialog shareDialog = new GoodShareDialog(getActivity(), goodsList.get(currentPosition).name, goodsList.get(currentPosition).image,
                goodsList.get(currentPosition).product_url, shopNameNew);
        shareDialog.show();
    }

    private void showMorePop(View view, int position) {
        currentPosition = position;
        //显示morePop
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Rows whose top lies within 113 dp of the screen bottom get the popup flipped upward,
        // with the down background and a positive y offset.
        int dipHeight = UIUtils.dip2px(113);
        int dipOff = UIUtils.dip2px(10);
        int height = getResources().getDisplayMetrics().heightPixels;
        // For example, with a 1920 px screen and a 339 px dipHeight, an anchor at y 1700 exceeds
        // 1581 and takes the flipped branch.
        if (location[1] > height - dipHeight) {
            morePop.getBg().setBackgroundResource(R.drawable.white_bg_down);
            morePop.showAtAnchorView(view, 1, 4, -dipOff, dipOff);
        } else {
            morePop.getBg().setBackgroundResource(R.drawable.white_bg);
            morePop.showAtAnchorView(view, 2, 4, -dipOff, -dipOff);
        }
    }


    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getGoodsData();
            }
        });

        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so getGoodsData fetches the next page. A
                // failed request steps it back, so the next load-more asks for the same page again.
                page++;
                getGoodsData();
            }
        });
    }

    private void finishRefresh() {
        // The null checks cover callbacks arriving after unbind has cleared the view fields; both
        // states are checked because a pull-down and a load-more are finished by different calls.
        if (mRefreshList != null && mRefreshList.isRefreshing()) {
            mRefreshList.finishRefresh();
        }
        if (mRefreshList != null && mRefreshList.isLoading()) {
            mRefreshList.finishLoadMore();
        }
    }

    private void initRecycler() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAuctionManageAdapter = new AuctionManageAdapter(getActivity());
        // Tapping anywhere on a row opens the same detail screen as the eye button.
        mAuctionManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AuctionGoodDetailActivity.start(getActivity(), String.valueOf(goodsList.get(position).id),
                        goodsList.get(position).description, goodsList.get(position).name, goodsList.get(position).image,goodsList.get(position).product_url);
            }
        });
        mRecyclerList.setAdapter(mAuctionManageAdapter);
    }

    public void showDeleteConfirmDialig() {
        final DeleteConfirmDialog confirmDialog = new DeleteConfirmDialog(getActivity());
        confirmDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPosition is read on confirm, so the row whose popup was opened is the one
                // deleted; getDeleteGoods's callbacks close the popup.
                getDeleteGoods(String.valueOf(goodsList.get(currentPosition).id));
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    public void showRePublishDialig() {
        final RePublishDialog rePublishDialog = new RePublishDialog(getActivity());
        rePublishDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path makes no request, so the popup is closed here instead of in a
                // callback.
                morePop.dismiss();
                GoodModifyActivity.start(getActivity(), String.valueOf(goodsList.get(currentPosition).id), "2");
                rePublishDialog.dismiss();
            }
        });
        rePublishDialog.show();
    }

    public void getGoodsData() {
        // For example, the not-dealt tab (3) requests type 4; a state outside 0 to 4 keeps the
        // previous type, which starts at 0.
        if (auctionState == STATE_AUCTION) {
            type = 2;
        } else if (auctionState == STATE_WAITING) {
            type = 1;
        } else if (auctionState == STATE_WAIT_DEAL) {
            type = 3;
        } else if (auctionState == STATE_NOT_DEAL) {
            type = 4;
        } else if (auctionState == STATE_DONE){
            type = 7;
        }
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("page", String.valueOf(page));
        baseRequestObject.put("type", String.valueOf(type));
        OKNetUtils.doPost(this, "shop/auction/list", baseRequestObject, new GetDataCallback<GetGoodsListsResponse>() {
            @Override
            public void onSuccess(GetGoodsListsResponse getGoodsListsResponse) {
                // Runs first so the refresh or load-more spinner stops even when the result is
                // dropped below.
                finishRefresh();
                // The views are gone once unbound, and the reload on their return fetches again.
                if (mRefreshList == null) {
                    return;
                }
                if (getGoodsListsResponse.Data != null && getGoodsListsResponse.Data.list != null && getGoodsListsResponse.Data.list.size() != 0) {
                    removeLoadingFragment(getChildFragmentManager());
                    // Load-more stays on only when a full page came back: with pagesize 10, a page
                    // of 7 turns it off and a page of 10 keeps it on.
                    if (getGoodsListsResponse.Data.list.size() < getGoodsListsResponse.Data.pagesize){
                        mRefreshList.setEnableLoadMore(false);
                    }else {
                        mRefreshList.setEnableLoadMore(true);
                    }
                    // Clearing only on page 1 makes a pull-down replace the list while later pages
                    // append to it.
                    if (page == 1){
                        goodsList.clear();
                    }
                    goodsList.addAll(getGoodsListsResponse.Data.list);
                    mAuctionManageAdapter.setNewData(goodsList);
                    mAuctionManageAdapter.notifyDataSetChanged();
                } else {
                    // An empty or missing list turns load-more off. On page 1 it also replaces the
                    // list area with the empty view; a later page keeps the loaded items.
                    mRefreshList.setEnableLoadMore(false);
                    if (page == 1) {
                        showEmpty(getChildFragmentManager(),"contact.json","当前什么都没有哦","先去逛逛吧～");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Failures leave goodsList and the adapter as they were.
                finishRefresh();
                if (page > 1) {
                    page--;
                }
                // A transport failure shows the network-error view, while onCodeNot200 below shows
                // the page-error view; errMsg is not used.
                showInternetError(getChildFragmentManager());
            }

            @Override
            public void onCodeNot200(String errMsg) {
                finishRefresh();
                if (page > 1) {
                    page--;
                }
                showPageError(getChildFragmentManager());
            }
        });
    }

    /**
     * Hides one item by sending its id as "ids". On success it sets page to 1 and re-adds the
     * loading fragment keyed by eventString rather than calling getGoodsData itself; failures only
     * toast and keep the list.
     */
    public void getHideGoods(String id) {
        showLoadingDialog();
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("ids", id);
        OKNetUtils.doPost(this, "shop/auction/hide", baseRequestObject, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse response) {
                hideLoadingDialog();
                morePop.dismiss();
                page = 1;
                addLoadingFragment(getChildFragmentManager(),R.id.add_loading_layout,eventString);
            }

            @Override
            public void onError(Response<String> response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("下架失败");
            }

            @Override
            public void onCodeNot200(String errMsg) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("下架失败");
            }
        });
    }

    /**
     * Puts one item in the shop window; apart from its toasts it follows getHideGoods, closing the
     * popup on every outcome.
     */
    public void getRecomendGoods(String id) {
        showLoadingDialog();
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("ids", id);
        OKNetUtils.doPost(this, "shop/auction/recomend", baseRequestObject, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("成功设置橱窗");
                page = 1;
                addLoadingFragment(getChildFragmentManager(),R.id.add_loading_layout,eventString);
            }

            @Override
            public void onError(Response<String> response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("推荐橱窗失败");
            }

            @Override
            public void onCodeNot200(String errMsg) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("推荐橱窗失败");
            }
        });
    }

    /**
     * Called after the delete confirm dialog; success and failure handling match getHideGoods.
     */
    public void getDeleteGoods(String id) {
        showLoadingDialog();
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("ids", id);
        OKNetUtils.doPost(this, "shop/auction/delete", baseRequestObject, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse response) {
                hideLoadingDialog();
                morePop.dismiss();
                page = 1;
                addLoadingFragment(getChildFragmentManager(),R.id.add_loading_layout,eventString);
            }

            @Override
            public void onError(Response<String> response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("删除失败");
            }

            @Override
            public void onCodeNot200(String errMsg) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("删除失败");
            }
        });
    }
    /**
     * Marker annotation on getInstance's parameter; it declares no members.
     */
    @interface AUCTION {}

}
