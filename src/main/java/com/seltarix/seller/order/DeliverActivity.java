/*
 * Shows the recipient of one sale order and submits its shipment. `start` puts the order id and
 * auction flag into the Intent, and `init` reads them back, installs a watcher on the
 * tracking-number field and calls `getOrderInfo` to fill in the name, phone and address. The user
 * picks a courier from a popup, which stores an id from "1" to "11" in `expresscompid`, and types
 * the tracking number or gets it from a scan delivered as a `ScanOrderrEvent`. The confirm button
 * is enabled only while both values are non-empty. Confirming calls `getDeliver`, which on success
 * posts a `DeliverEvent` and closes the screen.
 */
package com.seltarix.seller.order;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.GetOrderAddressResponse;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.order.event.DeliverEvent;
import com.seltarix.seller.order.event.ScanOrderrEvent;
import com.seltarix.seller.weight.OptionsPopupWindow2;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeliverActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.order_rece_name)
    TextView orderReceName;
    @BindView(R.id.order_rece_tel)
    TextView orderReceTel;
    @BindView(R.id.order_rece_address)
    TextView orderReceAddress;
    @BindView(R.id.express_company)
    TextView expressCompany;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.activityDeliverActivity)
    LinearLayout activityDeliverActivity;
    /**
     * Assigned only in `setKeywordOptions`, so the `tv_options` cases in `onClick` rely on the
     * courier row having been tapped first.
     */
    private OptionsPopupWindow2 optionsPopup;
    private String orderid;
    /**
     * An empty string means no courier has been chosen. Both the confirm check and the enabling of
     * `sure` test `isEmpty()`, so it starts as "" rather than null.
     */
    private String expresscompid = "";
    private String is_aution; //是不是拍卖订单  0 不是 1 是


    /**
     * Both extras are read back as Strings in `init`, so callers must pass the auction flag as
     * text, "1" or otherwise.
     */
    public static void start(Context context,String orderid,String is_aution) {
        Intent intent = new Intent(context, DeliverActivity.class);
        intent.putExtra("orderid",orderid);
        intent.putExtra("is_aution",is_aution);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_deliver;
    }

    /**
     * Posts the order id and type to shop/order/address and copies three fields of
     * `response.getData()` into the header views. Both failure paths hide the loader and show the
     * same message, leaving the views with whatever the layout gave them.
     */
    private void getOrderInfo(){
        showLoading();
        BaseRequestObject object = new BaseRequestObject();
        object.put("id",orderid);
        // For example, is_aution "1" sends type "2", while "0" or a missing extra (null) sends "".
        // `"1".equals(null)` is false, so null never throws here.
        object.put("type","1".equals(is_aution)?"2":"");//是不是拍卖订单  0 不是 1 是
        OKNetUtils.doPost(this, "shop/order/address", object, new GetDataCallback<GetOrderAddressResponse>() {
            @Override
            public void onSuccess(GetOrderAddressResponse response) {
                hideLoading();
                orderReceName.setText(response.getData().getMember_name());
                orderReceTel.setText(response.getData().getMobile());
                orderReceAddress.setText(response.getData().getAddress_name());
            }


            @Override
            public void onError(Response error) {
                hideLoading();
                showMsg("获取地址信息失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                showMsg("获取地址信息失败");
            }

        });
    }


    /**
     * Sends the order id, chosen courier id and the tracking number exactly as typed, untrimmed,
     * with the same type rule as `getOrderInfo`. On either failure the screen stays open so the
     * user can retry.
     */
    private void getDeliver(){
        showLoading();
        BaseRequestObject object = new BaseRequestObject();
        object.put("id",orderid);
        object.put("expresscompid",expresscompid);
        object.put("expressno",etNum.getText().toString());
        object.put("type","1".equals(is_aution)?"2":"");//是不是拍卖订单  0 不是 1 是
        OKNetUtils.doPost(this, "shop/order/express", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoading();
                Log.e("tag", "onSuccess: "+result.getStatusCode() );
                showMsg("发货成功");
                // The event is posted before `finish()` so subscribers hear of the shipment while
                // this activity still exists.
                EventBus.getDefault().post(new DeliverEvent());
                finish();
            }


            @Override
            public void onError(Response error) {
                Log.e("tag", "onError: "+error.code() );
                hideLoading();
                showMsg("发货失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                showMsg("发货失败");
            }

        });
    }


    /**
     * Fills the popup with eleven courier labels and passes the activity to each setter. A tap on
     * option N is later handled in `onClick`, which stores "N" as the courier id. The 0.4 alpha is
     * applied after the popup is shown.
     */
    private void setKeywordOptions(View parent, int gravity, int x, int y) {
        optionsPopup = OptionsPopupWindow2.getInstence(this);
        //选项内容
        optionsPopup.setoptions1Text("顺丰速运", this);
        optionsPopup.setoptions2Text("圆通快递", this);
        optionsPopup.setoptions3Text("申通快递", this);
        optionsPopup.setoptions4Text("中通快递", this);
        optionsPopup.setoptions5Text("韵达快递", this);
        optionsPopup.setoptions6Text("EMS", this);
        optionsPopup.setoptions7Text("天天快递", this);
        optionsPopup.setoptions8Text("宅急送", this);
        optionsPopup.setoptions9Text("平邮", this);
        optionsPopup.setoptions10Text("百世快递", this);
        optionsPopup.setoptions11Text("其他", this);

        //显示位置
        optionsPopup.showAtLocation(parent, gravity, x, y);
        optionsPopup.setAlpha(0.4f, this);
    }

    /**
     * The binding class wires only `item`, `sure` and `scan_num` to this method. The `tv_options1`
     * to `tv_options11` cases depend on the popup calling the listener it was given in
     * `setKeywordOptions`.
     */
    @OnClick({R.id.item, R.id.sure, R.id.scan_num})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:

                // This re-checks both values even though the button is already disabled without
                // them. With no courier the case falls to `break` and the check below runs again.
                if(!expresscompid.isEmpty()) {
                    if(!etNum.getText().toString().isEmpty()){
                        getDeliver();
                    }else {
                        return;
                    }
                }
                break;
            case R.id.item://配送方式
                setKeywordOptions(activityDeliverActivity, Gravity.BOTTOM, 0, 0);
                break;
            // Each option case dismisses the popup, shows its label and stores its own number as a
            // string; for example, `tv_options10` sets "10".
            case R.id.tv_options1:
                optionsPopup.dismiss();
                expressCompany.setText("顺丰速运");
                expresscompid = "1";
                break;
            case R.id.tv_options2:
                optionsPopup.dismiss();
                expressCompany.setText("圆通快递");
                expresscompid = "2";
                break;
            case R.id.tv_options3:
                optionsPopup.dismiss();
                expressCompany.setText("申通快递");
                expresscompid = "3";
                break;
            case R.id.tv_options4:
                optionsPopup.dismiss();
                expressCompany.setText("中通快递");
                expresscompid = "4";
                break;
            case R.id.tv_options5:
                optionsPopup.dismiss();
                expressCompany.setText("韵达快递");
                expresscompid = "5";
                break;
            case R.id.tv_options6:
                optionsPopup.dismiss();
                expressCompany.setText("EMS");
                expresscompid = "6";
                break;
            case R.id.tv_options7:
                optionsPopup.dismiss();
                expressCompany.setText("天天快递");
                expresscompid = "7";
                break;
            case R.id.tv_options8:
                optionsPopup.dismiss();
                expressCompany.setText("宅急送");
                expresscompid = "8";
                break;
            case R.id.tv_options9:
                optionsPopup.dismiss();
                expressCompany.setText("平邮");
                expresscompid = "9";
                break;
            case R.id.tv_options10:
                optionsPopup.dismiss();
                expressCompany.setText("百世快递");
                expresscompid = "10";
                break;
            case R.id.tv_options11:
                optionsPopup.dismiss();
                expressCompany.setText("其他");
                expresscompid = "11";
                break;
            // The scanned number comes back through `scanOrderEvent`, not through an activity
            // result.
            case R.id.scan_num:
                ZBarActivity.start(this);
                break;
        }
        // A courier picked after the number was typed enables the button as the text watcher does.
        sure.setEnabled(!expresscompid.isEmpty()&&!etNum.getText().toString().isEmpty());
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    /**
     * `orderid` and `is_aution` must be read before `getOrderInfo` runs, because its request is
     * built from them.
     */
    @Override
    protected void init() {
        setModuleTitle("立即发货");
        orderid = getIntent().getStringExtra("orderid");
        is_aution = getIntent().getStringExtra("is_aution");
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
              // This runs on every edit of the tracking number, including the setText from a scan.
              // Picking a courier sets the button the same way in onClick.
              sure.setEnabled(!expresscompid.isEmpty()&&!etNum.getText().toString().isEmpty());
            }
        });
        getOrderInfo();
    }

    /**
     * Delivered because `isRegistEvent` returns true. The `setText` replaces any typed number and
     * fires the watcher's `afterTextChanged`, so `sure` is re-evaluated.
     */
    @Subscribe
    public void scanOrderEvent(ScanOrderrEvent event) {
        Log.e("tag", "scanOrderEvent: ");
        etNum.setText(event.getOrdernum());
    }

}
