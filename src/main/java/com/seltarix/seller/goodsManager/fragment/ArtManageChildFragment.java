/*
 * Lists one shop's artworks for a single shelf state, on sale or off the shelf, chosen by the int
 * that getInstance stores and getBundleData reads into artStation and eventString.
 * getFixedGoodsData posts page, status and sort to shop/product/list, then replaces or appends to
 * list, which the adapter shows. Pull-to-refresh, load-more, add and modify events and a matching
 * String event all call it. Row buttons record currentPosition and open sharing, details or a
 * GoodsManagePop whose buttons call the hide, show, recommend or delete endpoints. initView has to
 * run first, because everything later reads the adapter, popup and shelf state it builds.
 */
package com.seltarix.seller.goodsManager.fragment;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseLazyFragment;
import com.seltarix.seller.bean.GetFixedGoodsListResponse;
import com.seltarix.seller.bean.GoodsBeanResponse;
import com.seltarix.seller.dialog.DeleteConfirmDialog;
import com.seltarix.seller.dialog.GoodShareDialog;
import com.seltarix.seller.goodsManager.activity.ArtGoodDetailActivity;
import com.seltarix.seller.goodsManager.activity.GoodModifyActivity;
import com.seltarix.seller.goodsManager.adapter.ArtManageAdapter;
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

/**
 * 艺术品子页
 */

public class ArtManageChildFragment extends BaseLazyFragment {

    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout mRefreshList;

    public static final String ART_STATION = "art_station";
    /**
     * Replaced with "10" or "11" by getBundleData, so the default is kept only when no arguments
     * were set; it keys both onStringEvent and the addLoadingFragment calls.
     */
    public String eventString = "AuctionManageChildFragment";
    public static final int STATE_SALING = 10;  //在售
    public static final int STATE_OFF = 11;   //下架
    /**
     * Holds STATE_SALING or STATE_OFF, or 0 when there were no arguments, in which case no switch
     * on it matches and the popup, its buttons and the request status keep their defaults.
     */
    private int artStation; //10在售 11下架
    /**
     * Starts at -1 and is set only by showMorePop and the share button, so the popup buttons,
     * share dialog and delete dialog must be reached through one of those before they index list
     * with it.
     */
    private int currentPosition = -1;
    @IntDef({STATE_SALING, STATE_OFF})
    @interface ArtState {
    }

    private GoodsManagePop morePop;
    private ArtManageAdapter mArtManageAdapter;

    /**
     * The fragment's own copy of every page loaded so far; it is what setNewData hands to the
     * adapter, and click handlers index it by adapter position.
     */
    ArrayList<GetFixedGoodsListResponse.DataBean.ListBean> list = new ArrayList<>();

    /**
     * One-based page for the next list request; reset to 1 by refresh, events and successful
     * actions, raised by load-more.
     */
    private int page = 1;
    /**
     * Request status derived from artStation in getFixedGoodsData: 10 maps to 0 and 11 maps to 2.
     */
    private int status = 0;//0在售 2下架
    /**
     * Request sort value set by setRefreshWithSort; a sortType of 1 is sent as 2.
     */
    private int sort = 0;

    /**
     * The shelf state goes into the argument Bundle so getBundleData can read it back in initView.
     */
    public static ArtManageChildFragment getInstance( @ArtState int station) {
        ArtManageChildFragment fragment = new ArtManageChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ART_STATION, station);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isRegistEvent() {
        // Returning true opts the fragment into the event registration that the @Subscribe
        // handlers below depend on.
        return true;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
        // Must come first: initPop switches on artStation and the loading fragment is given
        // eventString, and both are set here.
        getBundleData();
        // Creates mArtManageAdapter, so it has to precede initListener, which attaches the
        // child-click listener to that adapter.
        initRecycler();
        initRefresh();
        initListener();
        initPop();
        addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
    }


    @Subscribe
    public void onStringEvent(String stringEvent) {
        // Both checks hold only for "10" on the on-sale page or "11" on the off-shelf page, since
        // eventString was set to the text of artStation; any other String is ignored.
        if (eventString.equals(stringEvent)) {
            if (artStation == Integer.valueOf(stringEvent)) {
                getFixedGoodsData();
            }
        }
    }

    @Subscribe
    public void onAddSuccess(AddEvent event) {
        // A new or edited artwork may change any page, so the list restarts from page 1 and the
        // next success clears list.
        page = 1;
        getFixedGoodsData();
    }

    @Subscribe
    public void onModifySuccess(ModifyEvent event) {
        page = 1;
        getFixedGoodsData();
    }

    @Override
    protected void lazyLoad() {

    }


    private void initPop() {
        morePop = new GoodsManagePop().setContext(getActivity()).apply();
        // On sale, the popup keeps its default buttons; off the shelf, they are relabeled relist,
        // edit and delete and all three are shown.
        switch (artStation) {
            case STATE_SALING: //在售,使用默认按钮
                break;
            case STATE_OFF: //下架,上架、编辑和删除
                morePop.setBtnText("上架", "编辑", "删除");
                morePop.changePopView(true, true, true);
                break;
        }
        // One listener serves both pages, so each button switches on artStation: on sale, buttons
        // 1 to 3 hide, delete and recommend; off the shelf, they relist, edit and delete.
        morePop.setGoodManageListener(new GoodsManagePop.GoodManageListener() {
            @Override
            public void onBtn1Click() {

                switch (artStation) {
                    case STATE_SALING:// 1下架
                        getHideGoods(String.valueOf(list.get(currentPosition).id));
                        break;

                    case STATE_OFF: // 1. 上架,判断是立即上架还是重新编辑
                        // Status 8 relists at once through getGoodsShow; status 9 shows the toast
                        // saying the item needs re-editing and opens GoodModifyActivity; any other
                        // status does nothing.
                        if (8 == list.get(currentPosition).status) {
                            getGoodsShow(String.valueOf(list.get(currentPosition).id));
                        } else if (9 == list.get(currentPosition).status) {
                            UIUtils.showToast("该艺术品在后台下架，需要重新编辑才能上架。");
                            GoodModifyActivity.start(getActivity(), String.valueOf(list.get(currentPosition).id), "1");
                        }
                        break;
                }
            }


            @Override
            public void onBtn2Click() {
                switch (artStation) {
                    case STATE_SALING:// 2删除
                        showDeleteConfirmDialig();
                        break;
                    case STATE_OFF: // 2编辑
                        GoodModifyActivity.start(getActivity(), String.valueOf(list.get(currentPosition).id), "1");

                        break;
                }
            }

            @Override
            public void onBtn3Click() {
                switch (artStation) {
                    case STATE_SALING:// 3推荐,推荐接口

                        getRecomendGoods(String.valueOf(list.get(currentPosition).id));
                        break;

                    case STATE_OFF:// 3删除
                        showDeleteConfirmDialig();
                        break;
                }
            }
        });

    }


    private void getBundleData() {
        Bundle bundle = getArguments();
        // Without arguments artStation stays 0 and eventString keeps its default.
        if (null == bundle) {
            return;
        }
        artStation = bundle.getInt(ART_STATION);
        switch (artStation) {
            case STATE_SALING:// 在售
                eventString = "10";
                break;
            case STATE_OFF:// 下架
                eventString = "11";
                break;

        }
    }

    private void initListener() {
        mArtManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The share and more buttons store the position in currentPosition for later
                // handlers; the eye button reads list at position directly.
                switch (view.getId()) {
                    case R.id.iv_more_btn:
                        showMorePop(view, position);
                        break;

                    case R.id.iv_share_btn: // 分享按钮
                        currentPosition = position;
                        shareDialog();
                        break;

                    case R.id.iv_eye_btn: // 查看详情
                        ArtGoodDetailActivity.start(getActivity(), String.valueOf(list.get(position).id), list.get(position).productdesc,
                                list.get(position).productname, list.get(position).image, list.get(position).product_url);
                        break;


                }
            }
        });
    }

    /**
     * 分享
     */
    private void shareDialog() {
        // The share text is the shop name, plus "-" and the description when it isn't empty; shop
        // "A" with description "B" gives "A-B".
        String info = Commons.getShopName();

        if (!TextUtils.isEmpty(list.get(currentPosition).productdesc)) {
            info = info + "-" + list.get(currentPosition).productdesc;
        }

        new GoodShareDialog(getActivity(), list.get(currentPosition).productname, list.get(currentPosition).image, list.get(currentPosition).product_url, info).show();

    }

    private void showMorePop(View view, int position) {
        // Saved before showing so the popup's button handlers act on this row.
        currentPosition = position;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int popWidth = UIUtils.dip2px(113);
        int popYOff = UIUtils.dip2px(10);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // popWidth is used as a height margin: an anchor closer than 113 dp to the screen bottom
        // gets the down background and the other placement. With popWidth 226 px on a 1920-px
        // screen, an anchor at y 1800 exceeds 1694 and takes this branch.
        if (location[1] > screenHeight - popWidth) {
            morePop.getBg().setBackgroundResource(R.drawable.white_bg_down);
            morePop.showAtAnchorView(view, 1, 4, -popYOff, popYOff);
        } else {
            morePop.getBg().setBackgroundResource(R.drawable.white_bg);
            morePop.showAtAnchorView(view, 2, 4, -popYOff, -popYOff);
        }
    }

    private void initRefresh() {
        mRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from the first page, so onSuccess clears list before adding.
                page = 1;
                getFixedGoodsData();
            }
        });

        mRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request, and onSuccess relies on page != 1 to append. A
                // failed request steps it back, so the next load-more asks for the same page again.
                page++;
                getFixedGoodsData();
            }
        });
    }

    private void initRecycler() {
        mRecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mArtManageAdapter = new ArtManageAdapter(getActivity());
        mArtManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // A row tap opens the same detail screen as the eye button, with the id,
                // description, name, image and URL of list at position.
                ArtGoodDetailActivity.start(getActivity(), String.valueOf(list.get(position).id), list.get(position).productdesc,
                        list.get(position).productname, list.get(position).image, list.get(position).product_url);
            }
        });

        mRecyclerList.setAdapter(mArtManageAdapter);
    }


    private void finishRefresh() {
        // Null checks cover callbacks arriving after the binding set these views to null;
        // whichever of refresh or load-more is running gets ended.
        if (null != mRefreshList && mRefreshList.isRefreshing()) {
            mRefreshList.finishRefresh();
        }
        if (null != mRefreshList && mRefreshList.isLoading()) {
            mRefreshList.finishLoadMore();
        }
    }

    public void setRefreshWithSort(int sortType) {
        // Only 0 and 1 are mapped; any other sortType leaves sort unchanged but still resets page
        // and shows the loading fragment.
        if (sortType == 0) {
            sort = 0;
        } else if (sortType == 1) {
            sort = 2;
        }

        page = 1;
        addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
    }


    public void showDeleteConfirmDialig() {
        DeleteConfirmDialog dialog = new DeleteConfirmDialog(getActivity());
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the row saved in currentPosition when the dialog was opened and closes
                // the dialog right away, before the request returns.
                getDeleteGoods(String.valueOf(list.get(currentPosition).id));
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * 获取商品列表
     */
    public void getFixedGoodsData() {
        // The page's state picks the request status; with artStation 0 neither branch runs and the
        // last status, initially 0, is sent.
        if (artStation == STATE_SALING) {
            status = 0;
        } else if (artStation == STATE_OFF) {
            status = 2;
        }
        BaseRequestObject object = new BaseRequestObject();
        object.put("page", String.valueOf(page));
        object.put("status", String.valueOf(status));
        object.put("sort", String.valueOf(sort));
        OKNetUtils.doPost(this, "shop/product/list", object, new GetDataCallback<GetFixedGoodsListResponse>() {
            @Override
            public void onSuccess(GetFixedGoodsListResponse response) {
                finishRefresh();
                // The views are gone once unbound, and the reload on their return fetches again.
                if (null == mRefreshList) {
                    return;
                }
                // An empty or missing page disables load-more; on page 1 it also shows the empty
                // view. It returns before touching list, so a later page keeps the loaded goods.
                if (null == response.Data || null == response.Data.list || response.Data.list.size() == 0) {
                    mRefreshList.setEnableLoadMore(false);
                    if (page == 1) {
                        showEmpty(getChildFragmentManager(), "contact.json", "当前什么都没有哦", "先去逛逛吧～");
                    }
                    return;
                }

                removeLoadingFragment(getChildFragmentManager());
                // A short page means there is no next one: with a pagesize of 10, a reply of 7
                // items turns load-more off, while 10 items keeps it on.
                if (response.Data.list.size() < response.Data.pagesize) {
                    mRefreshList.setEnableLoadMore(false);
                } else {
                    mRefreshList.setEnableLoadMore(true);
                }
                if (page == 1) {
                    list.clear();
                }
                list.addAll(response.Data.list);

                // The same list object is passed every time, so the adapter shows exactly what
                // this fragment has gathered.
                mArtManageAdapter.setNewData(list);
                mArtManageAdapter.notifyDataSetChanged();

            }


            @Override
            public void onError(Response<String> response) {
                finishRefresh();
                // Undoes the increment from load-more so a retry asks for the same page; page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                showInternetError(getChildFragmentManager());
            }

            @Override
            public void onCodeNot200(String msg) {
                // A reply without code 200 is handled like a network error, except that the page
                // error view is shown.
                finishRefresh();
                if (page > 1) {
                    page--;
                }
                showPageError(getChildFragmentManager());
            }
        });
    }


    /**
     * 下架
     */
    public void getHideGoods(String ids) {
        // The loading dialog spans the request and every callback hides it, and they all dismiss
        // the popup whether or not the request worked.
        showLoadingDialog();
        BaseRequestObject object = new BaseRequestObject();
        object.put("ids", ids);
        OKNetUtils.doPost(this, "shop/product/hide", object, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse response) {
                hideLoadingDialog();
                morePop.dismiss();
                // A hidden item leaves this page's list, so the list restarts at page 1 behind the
                // loading fragment.
                page = 1;
                addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
            }


            @Override
            public void onError(Response<String> response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("下架失败，请稍后再试");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("下架失败，请稍后再试");
            }
        });
    }

    /**
     * 推荐
     */
    public void getRecomendGoods(String ids) {
        BaseRequestObject object = new BaseRequestObject();
        object.put("ids", ids);
        OKNetUtils.doPost(this, "shop/product/recomend", object, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse response) {
                // Unlike the other actions, this request shows no loading dialog before it is
                // sent.
                UIUtils.showToast("成功设置橱窗");
                hideLoadingDialog();
                morePop.dismiss();
                page = 1;
                addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
            }


            @Override
            public void onError(Response<String> response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("推荐橱窗失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("推荐橱窗失败");
            }
        });
    }

    /**
     * 删除
     */
    public void getDeleteGoods(String ids) {
        // On success the item is gone, so the list reloads from page 1; on failure only a toast is
        // shown and the list is kept.
        showLoadingDialog();
        BaseRequestObject object = new BaseRequestObject();
        object.put("ids", ids);
        OKNetUtils.doPost(this, "shop/product/delete", object, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse response) {
                hideLoadingDialog();
                morePop.dismiss();
                page = 1;

                addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
            }


            @Override
            public void onError(Response<String> response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("删除失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("删除失败");
            }
        });
    }


    /**
     * 本地下架---->在售
     */
    public void getGoodsShow(String ids) {
        // Used for off-shelf items with status 8 to put them back on sale; a success reloads this
        // page from page 1 so the item leaves the list.
        showLoadingDialog();
        BaseRequestObject object = new BaseRequestObject();
        object.put("ids", ids);
        OKNetUtils.doPost(this, "shop/product/show", object, new GetDataCallback<GoodsBeanResponse>() {
            @Override
            public void onSuccess(GoodsBeanResponse response) {
                hideLoadingDialog();
                morePop.dismiss();
                page = 1;

                addLoadingFragment(getChildFragmentManager(), R.id.add_loading_layout, eventString);
            }


            @Override
            public void onError(Response<String> response) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("上架失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                morePop.dismiss();
                UIUtils.showToast("上架失败");
            }
        });
    }
}
