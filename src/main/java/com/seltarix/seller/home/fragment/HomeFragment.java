/*
 * Drives the seller home screen: one POST to shop/index/home fills the shop card, up to five work
 * thumbnails, the order badges, a news list and an announcement line. The same request runs again
 * on pull-to-refresh, or when an event string equal to this class's name arrives. The
 * is_authentication value from the response is stored and then gates most taps: 0 or 1 leads to
 * showAuthConfirmDialog, and 2 opens the target screen. A scroll listener, attached only after the
 * top image has been measured, swaps and fades the two header bars, and a weakly held Handler
 * delays the jump to the shop code screen until the share pop has closed.
 */
package com.seltarix.seller.home.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.MainActivity;
import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseFragment;
import com.seltarix.seller.bean.GetIndexHomeResponse;
import com.seltarix.seller.dialog.HomeShareDialog;
import com.seltarix.seller.dialog.OnScheduleListener;
import com.seltarix.seller.dialog.ScheduleDialog;
import com.seltarix.seller.goodsManager.activity.GoodsManagerActivity;
import com.seltarix.seller.home.activity.BusinessNewsActivity;
import com.seltarix.seller.home.activity.BusinessNewsDetailActivity;
import com.seltarix.seller.home.activity.PublishAuctionActivity;
import com.seltarix.seller.identityAuth.IdentityAuthActivity;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.order.MySaleActivity;
import com.seltarix.seller.popup.HomeSharePop;
import com.seltarix.seller.shopInfo.ShopCodeActivity;
import com.seltarix.seller.shopInfo.ShopHomeActivity;
import com.seltarix.seller.shopInfo.ShopInfoActivity;
import com.seltarix.seller.shopInfo.ShopPosterActivity;
import com.seltarix.seller.utils.PrefUtils;
import com.seltarix.seller.utils.StatusBarUtil;
import com.seltarix.seller.weight.CircleImageView;
import com.seltarix.seller.weight.ObservableScrollView;
import com.seltarix.seller.weight.statuslayout.OnRetryListener;
import com.seltarix.seller.weight.statuslayout.StatusLayoutManager;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own scroll listener, but initData registers it only inside the first layout
 * pass, so scroll callbacks never run before mHeight has been computed.
 */
public class HomeFragment extends BaseFragment  implements ObservableScrollView.OnObservableScrollViewListener {

    @BindView(R.id.fragment_home)
    RelativeLayout mFragmentHome;
    @BindView(R.id.ll_header_content)
    LinearLayout mFragmentHomeHeader;
    @BindView(R.id.ll_header_content_scroll)
    RelativeLayout mFragmentHomeHeaderScroll;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refresh_home)
    SmartRefreshLayout mRefreshHome;
    @BindView(R.id.sv_main_content)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.iv_main_topImg)
    ImageView mIvMainTopImg;
    @BindView(R.id.iv_home_more)
    ImageView mIvHomeMore;
    /**
     * Scroll distance over which the fixed header fades in: the top image height minus the header
     * height, measured once in initData.
     */
    private int mHeight;
    @BindView(R.id.iv_avator)
    CircleImageView mIvAvator;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.card_shop)
    CardView mCardShop;
    @BindView(R.id.tv_today_order_num)
    TextView tvTodayOrderNum;
    @BindView(R.id.card_order)
    CardView mCardOrder;
    @BindView(R.id.tv_order_wait_pay)
    TextView tvOrderWaitPay;
    @BindView(R.id.tv_order_wait_send)
    TextView tvOrderWaitSend;
    @BindView(R.id.tv_order_refunding)
    TextView tvOrderRefunding;
    @BindView(R.id.card_goods)
    CardView mCardGoods;
    @BindView(R.id.card_publish_auction)
    CardView mCardPublishAuction;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.tv_last_online_time)
    TextView mTvlastOnline;
    @BindView(R.id.tv_shop_view_count)
    TextView tvShopViewCount;
    @BindView(R.id.tv_shop_visitor_count)
    TextView tvShopVisitorCount;
    @BindView(R.id.tv_shop_care_count)
    TextView tvShopCareCount;
    @BindView(R.id.ll_works_shop)
    LinearLayout llWorksShop;


    /**
     * Built lazily by initPop on the first tap of either "more" icon and reused for every later
     * tap.
     */
    private HomeSharePop mSharePop;
    /**
     * Created in initData and cleared in onDestroy; it holds the fragment only through a
     * WeakReference.
     */
    private MyHandler mHandler;
    @BindView(R.id.tv_home_announcement)
    TextView tvHomeAnnouncement;
    private int status;

    public static HomeFragment getInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * Returns true so that BaseFragment's event handling covers this fragment; onStringEvent is
     * the subscriber that relies on it.
     */
    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected void initView() {
        StatusBarUtil.enableTranslucentStatusbar(getActivity());
        // A pull-down reruns the full home request, and every callback of that request calls
        // finishRefresh to stop the spinner.
        mRefreshHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHomeInfo();
            }
        });
    }

    /**
     * Builds the loading, content, empty and error views and attaches their root to the fragment's
     * top layout, so mFragmentHome must already be bound.
     */
    public void initStatusLayout() {
        mStatusLayoutManager = StatusLayoutManager.newBuilder(getActivity())
                .loadingView(R.layout.overall_loading_dialog)//loading view
                .contentView(R.layout.fragment_home)
                .emptyDataView(R.layout.layout_empty)
                .errorView(R.layout.layout_error)
                .retryViewId(R.id.tv_retry)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(View view) {
                        // Retry only switches back to the content view; it does not request the
                        // data again.
                        mStatusLayoutManager.showContent();
                    }
                })
                .build();
        mFragmentHome.addView(mStatusLayoutManager.getRootLayout());
    }

    @Override
    protected void initData() {
        mHandler = new MyHandler(this);
        // The image has no height until it has been laid out, so the header range is computed in
        // the first global layout callback.
        mIvMainTopImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so that later layout passes, such as those caused by the header
                // changing, do not recompute mHeight or register the listener again. Example: a
                // 600 px image under a 150 px header gives mHeight = 450.
                mIvMainTopImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeight = mIvMainTopImg.getHeight() - mFragmentHomeHeader.getHeight();
                mObservableScrollView.setOnObservableScrollViewListener(HomeFragment.this);
            }
        });
        // The tag passed here is the class name, the same string onStringEvent compares against
        // before loading.
        addLoadingFragment(getFragmentManager(), R.id.home_loading_layout, HomeFragment.class.getName());
    }

    @Subscribe
    public void onStringEvent(String event) {
        // Any other string event is ignored, so several fragments can share the String event type.
        if (HomeFragment.class.getName().equals(event)) {
            getHomeInfo();
        }
    }

    /**
     * Both pop actions check is_authentication at tap time, not when the pop is built, so they
     * follow the latest loaded value.
     */
    public void initPop() {
        if (mSharePop == null) {
            mSharePop = HomeSharePop
                    .create(getActivity())
                    .setPromoteListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 0 and 1 are treated alike as "not yet authenticated"; any other
                            // value dismisses the pop and opens the share dialog.
                            if (is_authentication == 0 || 1 == is_authentication) {
                                showAuthConfirmDialog();
                            } else {
                                mSharePop.dismiss();
                                showShareDialog();
                            }

                        }
                    })
                    .setCodeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (is_authentication == 0 || 1 == is_authentication) {
                                showAuthConfirmDialog();
                            } else {
                                mSharePop.dismiss();
                                // Posted 200 ms later instead of being started directly, so the
                                // pop can finish dismissing before ShopCodeActivity opens.
                                mHandler.sendEmptyMessageDelayed(MyHandler.TO_SHOP_CORD, 200);
                            }
                        }
                    }).apply();
        }
    }

    /**
     * The four data fields are all replaced on each successful load, null included, and then read
     * by the init*Data methods.
     */
    private GetIndexHomeResponse.DataBean.ArtistDataBean artistDataBean;
    private GetIndexHomeResponse.DataBean.OrderDataBean orderDataBean;
    private List<GetIndexHomeResponse.DataBean.NewsDataBean> newsDataBeanList;
    private List<GetIndexHomeResponse.DataBean.ArtWorkData> workDataList;
    private StatusLayoutManager mStatusLayoutManager;

    private HomeShareDialog mShareDialog;

    private void showShareDialog() {
        // Built once from the shop data of the first load. Later refreshes do not change the name,
        // image or URL this dialog shows. Until a load has brought shop data there is nothing to
        // share, and the tap does nothing.
        if (mShareDialog == null && artistDataBean == null) {
            return;
        }
        if (mShareDialog == null) {
            mShareDialog = new HomeShareDialog(getActivity(), artistDataBean.shop_name, artistDataBean.shop_img, artistDataBean.shop_url);
            mShareDialog.setOnPosterListener(new HomeShareDialog.OnPosterListener() {
                @Override
                public void onPosterClick() {
                    ShopPosterActivity.startIntent(getActivity());
                }
            });
        }
        mShareDialog.show();
    }

    private void toShopCode() {
        ShopCodeActivity.startIntent(getActivity());
    }

    /**
     * Static, holding the fragment only through a WeakReference, so a queued message does not keep
     * a destroyed fragment alive; onDestroy also clears the queue.
     */
    public static class MyHandler extends Handler {
        public static final int SHOW_SHARE_DIALOG = 1;
        public static final int TO_SHOP_CORD = 0;
        private WeakReference<HomeFragment> mWeakReference;

        public MyHandler(HomeFragment fragment) {
            mWeakReference = new WeakReference<HomeFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_SHOP_CORD:
                    mWeakReference.get().toShopCode();
                    break;
                case SHOW_SHARE_DIALOG:
                    mWeakReference.get().showShareDialog();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        // A message still pending would reach the fragment after its activity has gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void finishRefresh() {
        if (mRefreshHome != null && mRefreshHome.isRefreshing()) {
            mRefreshHome.finishRefresh();
        }
    }

    /**
     * Tap targets fall into three groups: the two "more" icons open the share pop, the shop cards
     * and news header always navigate, and the order, goods and auction targets require
     * is_authentication == 2. Values other than 0, 1 or 2 do nothing for the gated targets.
     */
    @OnClick({R.id.iv_home_more, R.id.card_shopinfo, R.id.card_shop, R.id.card_order, R.id.card_goods, R.id.rl_order_wait_pay, R.id.rl_order_wait_send, R.id.rl_order_refunding, R.id.iv_home_more_scroll, R.id.tv_home_announcement, R.id.card_publish_auction, R.id.rl_home_2news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_more:
            case R.id.iv_home_more_scroll:
                initPop();
                mSharePop.showAtAnchorView(view, 2, 4, 0, 0);
                break;
            case R.id.card_shopinfo:
                ShopHomeActivity.startIntent(getActivity());
                break;
            case R.id.card_shop:
                ShopHomeActivity.startIntent(getActivity());
                break;
            case R.id.rl_order_wait_pay:
                // The three order badges and the order card share one pattern and differ only in
                // the tab index passed to MySaleActivity: 1, 2, 5, and 0 for the card.
                if (is_authentication == 0 || 1 == is_authentication) {
                    showAuthConfirmDialog();
                } else if (2 == is_authentication) {
                    MySaleActivity.start(getActivity(), 1);
                }
                break;
            case R.id.rl_order_wait_send:
                if (is_authentication == 0 || 1 == is_authentication) {
                    showAuthConfirmDialog();
                } else if (2 == is_authentication) {
                    MySaleActivity.start(getActivity(), 2);
                }
                break;
            case R.id.rl_order_refunding:
                if (is_authentication == 0 || 1 == is_authentication) {
                    showAuthConfirmDialog();
                } else if (2 == is_authentication) {
                    MySaleActivity.start(getActivity(), 5);
                }
                break;
            case R.id.card_order:
                if (is_authentication == 0 || 1 == is_authentication) {
                    showAuthConfirmDialog();
                } else if (2 == is_authentication) {
                    MySaleActivity.start(getActivity(), 0);
                }

                break;
            case R.id.card_goods:
                if (is_authentication == 0 || 1 == is_authentication) {
                    showAuthConfirmDialog();
                } else if (2 == is_authentication) {
                    GoodsManagerActivity.startIntent(getActivity());
                }
                break;
            case R.id.card_publish_auction:
                if (is_authentication == 0 || 1 == is_authentication) {
                    showAuthConfirmDialog();
                } else if (2 == is_authentication) {
                    PublishAuctionActivity.start(getActivity());
                }
                break;
            case R.id.rl_home_2news:
                BusinessNewsActivity.startIntent(getActivity());
                break;
            // The announcement follows the same auth states but leads elsewhere: unauthenticated
            // sellers go to the shop home, authenticated ones to MainActivity's system message
            // screen, which assumes the host activity is MainActivity.
            case R.id.tv_home_announcement:
                if (is_authentication == 0 || 1 == is_authentication) {
                    ShopHomeActivity.startIntent(getActivity());
                } else if (2 == is_authentication) {
                    ((MainActivity)getActivity()).toSystemMsg();
                }
                break;
        }
    }

    /**
     * Only the vertical offset t is used; it chooses one of three header states.
     */
    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        // At or above the top, the header that scrolls with the content is shown over the image,
        // with white title and icons on a transparent bar.
        if (t <= 0) {
            StatusBarUtil.enableTranslucentStatusbar(getActivity());
            mFragmentHomeHeaderScroll.setVisibility(View.VISIBLE);
            mFragmentHomeHeader.setVisibility(View.GONE);
            mFragmentHomeHeader.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mTvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mIvTitle.setImageResource(R.drawable.lable_business_white);
            mIvHomeMore.setImageResource(R.drawable.ic_home_add_white);
        } else if (t > 0 && t < mHeight) {
            StatusBarUtil.enableTranslucentStatusbar(getActivity());
            mFragmentHomeHeaderScroll.setVisibility(View.GONE);
            mFragmentHomeHeader.setVisibility(View.VISIBLE);
            // Alpha grows linearly with t. Example: mHeight = 450 and t = 90 give 90 / 450 × 255 =
            // 51.
            float alpha = (float) t / mHeight * 255;
            mFragmentHomeHeader.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            mTvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.identity_edit_color));
            mIvTitle.setImageResource(R.drawable.lable_business_color);
            mIvHomeMore.setImageResource(R.drawable.ic_home_add_black);
        } else {
            mFragmentHomeHeaderScroll.setVisibility(View.GONE);
            mFragmentHomeHeader.setVisibility(View.VISIBLE);
            mFragmentHomeHeader.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mTvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.identity_edit_color));
            mIvTitle.setImageResource(R.drawable.lable_business_color);
            mIvHomeMore.setImageResource(R.drawable.ic_home_add_black);
            // The light status bar flag, available from API 23, gives dark status bar icons that
            // stay visible on the white header.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * 需要处理的事务
     */
    public void waitDeal() {
        // isShop is 1 once the seller is authenticated (state 2). Otherwise it is 0, unless
        // PrefUtils.getFirstOpen returns false, in which case it is forced to 1.
        int isShop = is_authentication == 0 || 1 == is_authentication ? 0 : 1;
        if (isShop == 0 && !PrefUtils.getFirstOpen(getActivity())){
            isShop = 1;
        }
        // isAuth is 0 only when is_authentication == 2 and is_naming == 0. Example: state 2 with
        // is_naming 0 gives isShop 1 and isAuth 0, so the dialog is shown.
        int isAuth = is_authentication != 2 || is_naming != 0 ? 1 : 0;
        // With both flags at 1 there is nothing pending and no dialog appears. Example: state 2
        // with is_naming 1.
        if (1 == isShop && 1 ==isAuth){
            return;
        }
        // This runs from initHomeData after each successful load, so every refresh checks again
        // and can show a new dialog.
        ScheduleDialog scheduleDialog = new ScheduleDialog(getActivity(),isShop,isAuth);
        scheduleDialog.setScheduleListener(new OnScheduleListener() {
            @Override
            public void onScheduleClick(int type) {
                scheduleDialog.dismiss();
                // Type 0 opens identity authentication with argument 0, and type 1 opens shop info
                // with the type itself; other types only dismiss the dialog.
                if (type == 0){
                    IdentityAuthActivity.startIntent(getActivity(),0);
                }else if (1 == type){
                    ShopInfoActivity.start(getContext(), type);
                }
            }
        });
        scheduleDialog.show();
    }

    /**
     * Authentication state from the last successful load; 0 and 1 are handled alike, and only 2
     * unlocks the gated screens.
     */
    private int is_authentication;
    private int type;
    /**
     * Called only after getHomeInfo has stored every field, because waitDeal reads
     * is_authentication and is_naming set just before.
     */
    public void initHomeData() {
        initShopData();
        initOrderData();
        initNewsData();
        waitDeal();
    }

    public void initShopData() {
        // When the response has no shop data, the shop views keep whatever the previous load
        // showed.
        if (artistDataBean != null) {
            Glide.with(getActivity()).load(artistDataBean.shop_img).override(dp2px(50), dp2px(50)).centerCrop().into(mIvAvator);
            mTvShopName.setText(artistDataBean.shop_name);
            mTvlastOnline.setText(artistDataBean.lasttime);
            tvShopViewCount.setText(String.valueOf(artistDataBean.hits));
            tvShopVisitorCount.setText(String.valueOf(artistDataBean.visitor));
            tvShopCareCount.setText(String.valueOf(artistDataBean.follows));

            // Checked only when shop data exists, so a null artist_data also leaves the works row
            // unchanged.
            if (workDataList == null || workDataList.size() == 0) {
                llWorksShop.setVisibility(View.GONE);
            } else {
                llWorksShop.setVisibility(View.VISIBLE);
                // Cleared before refilling so that a refresh does not append a second set of
                // thumbnails.
                llWorksShop.removeAllViews();
                for (int i = 0; i < workDataList.size(); i++) {
                    GetIndexHomeResponse.DataBean.ArtWorkData data = workDataList.get(i);
                    View view = getLayoutInflater().inflate(R.layout.home_works_shop_item, null);
                    ImageView imageView  = view.findViewById(R.id.iv_shop_pic);
                    Glide.with(getActivity()).load(data.product_img).override(dp2px(75), dp2px(75)).centerCrop().into(imageView);
                    llWorksShop.addView(view, dp2px(75), dp2px(75));
                    // The break after the item at index 4 caps the row at five items. Example:
                    // eight works add indices 0 to 4 only.
                    if (i == 4) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Naming flag from the last load, read only by waitDeal.
     */
    private int is_naming;
    public void initOrderData() {
        // As with shop data, a null order block leaves the previous counts on screen.
        if (orderDataBean != null) {
            tvTodayOrderNum.setText(String.valueOf(orderDataBean.total_order_num));

            // A zero count hides its badge instead of showing "0"; the total order count is always
            // shown as a number.
            if (orderDataBean.payment_order_num == 0) {
                tvOrderWaitPay.setVisibility(View.GONE);
            } else {
                tvOrderWaitPay.setVisibility(View.VISIBLE);
                tvOrderWaitPay.setText(String.valueOf(orderDataBean.payment_order_num));
            }

            if (orderDataBean.deliver_order_num == 0) {
                tvOrderWaitSend.setVisibility(View.GONE);
            } else {
                tvOrderWaitSend.setVisibility(View.VISIBLE);
                tvOrderWaitSend.setText(String.valueOf(orderDataBean.deliver_order_num));
            }

            if (orderDataBean.refund_order_num == 0) {
                tvOrderRefunding.setVisibility(View.GONE);
            } else {
                tvOrderRefunding.setVisibility(View.VISIBLE);
                tvOrderRefunding.setText(String.valueOf(orderDataBean.refund_order_num));
            }
        }
    }

    public void initNewsData() {
        // A null or empty list skips the clear, so the rows from the previous load stay visible.
        if (newsDataBeanList != null && newsDataBeanList.size() != 0) {
            // Removed before re-adding so that refreshes replace the rows instead of stacking
            // them.
            llNews.removeAllViews();
            for (final GetIndexHomeResponse.DataBean.NewsDataBean news : newsDataBeanList) {
                View view = getLayoutInflater().inflate(R.layout.item_business_news, null);
                ImageView mIvCover = view.findViewById(R.id.iv_news_cover);
                TextView mTvAuther = view.findViewById(R.id.tv_auther);
                TextView mTvTitle = view.findViewById(R.id.tv_news_title);
                TextView mTvContent = view.findViewById(R.id.tv_news_content);
                TextView mTvViewsCount = view.findViewById(R.id.tv_news_views_count);
                // The author view is looked up but not filled; cover, title, content and view
                // count come from the item.
                Glide.with(getActivity()).load(news.imgurl).into(mIvCover);
                mTvTitle.setText(news.title);
                mTvContent.setText(news.content);
                mTvViewsCount.setText(String.valueOf(news.hits));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The news id is turned into a string by concatenation and sent with the
                        // title to the detail screen.
                        BusinessNewsDetailActivity.start(getActivity(), news.newsid + "", news.title);
                    }
                });

                llNews.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

        }
    }

    /**
     * 首页数据
     *
     */
    public void getHomeInfo() {
        // The request body is an empty BaseRequestObject, so which shop is returned depends on
        // what OKNetUtils adds to the request.
        OKNetUtils.doPost(this, "shop/index/home", new BaseRequestObject(), new GetDataCallback<GetIndexHomeResponse>() {

            @Override
            public void onSuccess(GetIndexHomeResponse data) {
                finishRefresh();
                // The loading overlay added in initData is removed only on success; the error
                // paths show their own error screens instead.
                removeLoadingFragment(getFragmentManager());
                artistDataBean = data.Data.artist_data;
                // Without shop data the stored name stays as it was, as initShopData keeps its views.
                if (artistDataBean != null) {
                    String shopName = artistDataBean.shop_name;
                    Commons.setShopName(shopName);
                }
                orderDataBean = data.Data.order_data;
                newsDataBeanList = data.Data.news_data;
                workDataList = data.Data.artwork_data;
                // Both flags are stored before initHomeData because waitDeal and the click
                // handlers read these fields.
                is_authentication = data.Data.is_authentication;
                is_naming = data.Data.is_naming;
                initHomeData();
                Drawable aloudDrawable;
                // The shared auth flag in Commons and the announcement text are both set from the
                // same value; states 0 and 1 get a prompt to finish authentication.
                if (is_authentication == 0 || 1 == is_authentication) {
                    Commons.setAuth(false);
                    tvHomeAnnouncement.setText("还差一步，继续完成认证后才能发布商品");
                    aloudDrawable = getResources().getDrawable(R.drawable.ic_notice_line);
                    // setCompoundDrawables uses the drawable's own bounds, so without setBounds
                    // the icon would draw at zero size.
                    aloudDrawable.setBounds(0, 0, aloudDrawable.getMinimumWidth(), aloudDrawable.getMinimumHeight());
                } else if (2 == is_authentication) {
                    Commons.setAuth(true);
                    tvHomeAnnouncement.setText("商家免佣公告，请注意啦~");
                    aloudDrawable = getResources().getDrawable(R.drawable.ic_aloud);
                    aloudDrawable.setBounds(0, 0, aloudDrawable.getMinimumWidth(), aloudDrawable.getMinimumHeight());
                } else {
                    // An unknown state returns before any drawable is set, leaving the
                    // announcement and Commons auth flag from the previous load.
                    return;
                }
                tvHomeAnnouncement.setCompoundDrawables(aloudDrawable, null, null, null);
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures log, stop the refresh spinner and show the network error
                // screen.
                Log.e("tag", "onError: ");
                finishRefresh();
                showInternetError(getFragmentManager());
            }

            @Override
            public void onCodeNot200(String msg) {
                finishRefresh();
                // A server reply with a code other than 200 shows the page error screen and the
                // server's message.
                showPageError(getFragmentManager());
                showMsg(msg);
            }
        });
    }

    public int dp2px(float dp) {
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 75 dp at density 1.5
        // gives 112.5 + 0.5 = 113.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_home;
    }

}
