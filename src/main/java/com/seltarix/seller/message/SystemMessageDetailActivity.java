/*
 * Shows one system message, opened through start with a message id. init hides the header and
 * posts the id to "shop/messages/detail". On success initData fills the title, time and content.
 * An error response shows the error layout, and a non-200 code shows the internet error layout.
 * The back button closes the activity.
 */
package com.seltarix.seller.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.SystemDetailResponse;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.lzy.okgo.model.Response;

public class SystemMessageDetailActivity extends BaseActivity {

    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.msg_time)
    TextView msgTime;
    @BindView(R.id.msg_content)
    TextView msgContent;

    /**
     * The extra key "MsgId" must match the key getMsgDetail reads.
     */
    public static void start(Context context, String msgId) {
        Intent intent = new Intent(context, SystemMessageDetailActivity.class);
        intent.putExtra("MsgId", msgId);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.system_detail_layout;
    }

    @Override
    protected void init() {
        hideHeadView();
        getMsgDetail();
    }

    private void initData(SystemDetailResponse resultBean) {
        msgTitle.setText(resultBean.Data.title);
        msgTime.setText(resultBean.Data.pdatetime);
        // Two invisible leading characters act as a first-line indent
        String content = "缩进" + resultBean.Data.content;
        SpannableStringBuilder sp = new SpannableStringBuilder();
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.TRANSPARENT);
        sp.append(content);
        // The span covers exactly indices 0 to 2, the two prepended characters. For example,
        // content "Hello" becomes 7 characters, and only the first two are drawn transparent.
        // Inclusive-exclusive means text inserted at index 0 also takes the transparent color.
        sp.setSpan(foregroundSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        msgContent.setText(sp);
    }

    @OnClick(R.id.ms_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ms_back:
                finish();
                break;
        }
    }

    public void getMsgDetail() {
        // Every callback path below calls hideLoading, so the indicator shown here is always
        // cleared.
        showLoading();
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("id", getIntent().getStringExtra("MsgId"));
        OKNetUtils.doPost(this, "shop/messages/detail", baseRequestObject, new GetDataCallback<SystemDetailResponse>() {
            @Override
            public void onSuccess(SystemDetailResponse response) {
                hideLoading();
                // The response is used only after the indicator is hidden.
                initData(response);
            }

            @Override
            public void onError(Response<String> response) {
                hideLoading();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                showInternetErrorLayout();
            }
        });
    }
}
