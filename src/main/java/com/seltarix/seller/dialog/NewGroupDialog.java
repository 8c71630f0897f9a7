/*
 * Asks for a group name and hands the trimmed, non-empty text to a caller's OnAddListener. A
 * TextWatcher on the input clears any error and refreshes a character counter as the user types.
 * The confirm handler validates the text and either shows an error on the TextInputLayout or calls
 * onAdd. The dialog stays open after a successful confirm, so closing it is left to the listener's
 * owner or to the cancel button.
 */
package com.seltarix.seller.dialog;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltarix.seller.R;
import com.seltarix.seller.utils.UIUtils;

public class NewGroupDialog extends BaseDialog {

    private View view;
    private OnAddListener mOnConfirmListener;
    private TextView tv_cancle;
    private TextView tv_confirm;
    private TextInputLayout input_layout_name;
    private AppCompatEditText et_input_group_title;
    private TextView char_count;

    public NewGroupDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = View.inflate(mContext, R.layout.new_group_dialog, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.center_scale);
        params.gravity = Gravity.CENTER;
        // Fixed at 270 by 250, both passed through UIUtils.dip2px, unlike the dialogs here that
        // wrap their height.
        window.setLayout(UIUtils.dip2px(270), UIUtils.dip2px(250));
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void initView() {
        tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        input_layout_name = view.findViewById(R.id.input_layout_name);
        et_input_group_title = view.findViewById(R.id.et_input_group_title);
        char_count = view.findViewById(R.id.char_count);
        // Runs on every edit, so an error raised by an empty confirm disappears as soon as the
        // user types.
        et_input_group_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                input_layout_name.setError(null);
                // Counts the raw text including spaces; for example "  ab " shows 5/20. The
                // counter only displays the figure and does not limit input itself.
                char_count.setText(s.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a title made only of spaces is treated as empty and
                // rejected.
                String trim = et_input_group_title.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    input_layout_name.setError("请输入分组名称");
                    return;
                }
                // The listener is looked up at tap time, so setOnConfirmListener may be called at
                // any point before the user confirms; with none set, a valid name is simply
                // dropped.
                if (mOnConfirmListener != null)
                    mOnConfirmListener.onAdd(trim);
            }
        });
    }

    public void setOnConfirmListener(OnAddListener listener) {
        this.mOnConfirmListener = listener;
    }

    /**
     * Receives the trimmed, non-empty name; never called for blank input.
     */
    public interface OnAddListener {
        public void onAdd(String groupName);
    }
}
