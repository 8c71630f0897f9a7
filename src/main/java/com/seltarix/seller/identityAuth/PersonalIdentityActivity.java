/*
 * Collects a seller's personal identity details (legal name, ID number, front and back ID card
 * photos, business category, province and city, phone and SMS code) and submits them for
 * verification. Startup loads the category list, builds the category picker and only then fetches
 * any earlier submission to fill the form; the status extra decides whether the form opens
 * editable or read-only. Submitting runs local validation, a server check of the SMS code, an
 * agreement popup, uploads of newly picked photos that chain into one another, and finally the
 * info post. Photo picking goes through TakePhoto, and isForeClick/isBackClick decide which card
 * side a result fills.
 */
package com.seltarix.seller.identityAuth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.ClassBean;
import com.seltarix.seller.bean.GetArtistClassNameResponse;
import com.seltarix.seller.bean.GetArtistCodeResponse;
import com.seltarix.seller.bean.GetIndividualInfoResponse;
import com.seltarix.seller.bean.GetPersonalIdenInfoResponse;
import com.seltarix.seller.bean.UploadSingleResponse;
import com.seltarix.seller.dialog.IdCardShowDialog;
import com.seltarix.seller.manager.FinishActivityManager;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.utils.BitmapUtils;
import com.seltarix.seller.utils.JsonUtils;
import com.seltarix.seller.utils.PhoneUtils;
import com.seltarix.seller.utils.PrefUtils;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.utils.Utils;
import com.seltarix.seller.weight.OptionsPopupWindow;
import com.seltarix.seller.weight.pickerView.OptionsPickerView;
import com.seltarix.seller.weight.pickerView.listener.OnCancleListener;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class PersonalIdentityActivity extends BaseActivity implements TextWatcher, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.et_personal_name)
    AppCompatEditText etPersonalName;
    @BindView(R.id.et_personal_card_id)
    AppCompatEditText etPersonalCardId;
    @BindView(R.id.input_layout_personal_name)
    TextInputLayout inputLayoutPersonalName;
    @BindView(R.id.input_layout_personal_card_id)
    TextInputLayout inputLayoutPersonalCardId;
    @BindView(R.id.tv_submit_personal)
    TextView tvSubmit;
    @BindView(R.id.id_card_fore)
    ImageView imIdCardFore;
    @BindView(R.id.id_card_back)
    ImageView imIdCardBack;
    @BindView(R.id.edit_tel)
    AppCompatEditText editTel;
    @BindView(R.id.et_ver_code)
    AppCompatEditText etVerCode;
    @BindView(R.id.get_ver_code)
    FrameLayout fmVerCode;
    @BindView(R.id.ver_code_text)
    TextView ver_code_text;
    @BindView(R.id.tel_input_layout)
    TextInputLayout telInputLayout;
    @BindView(R.id.alpha_bg)
    FrameLayout fmAlpha;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_class)
    RelativeLayout rlClass;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.input_code)
    TextInputLayout inputCode;
    @BindView(R.id.iv_delete_fore)
    ImageView ivDeleteFore;
    @BindView(R.id.iv_delete_back)
    ImageView ivDeleteBack;
    @BindView(R.id.tv_class_content)
    TextView tvClassContent;
    @BindView(R.id.tv_identity_result)
    TextView tvIdentityResult;

    /**
     * Legal name, taken from the form when submit validation runs or from the server record; sent
     * as legal_name.
     */
    private String nickName;
    private String identification;
    /**
     * Attachment ids of card images already stored on the server, either loaded by initPageData or
     * returned by an upload. An empty id means that side has no server copy yet, and the ids are
     * sent as idcard_front and idcard_back.
     */
    private String foreImgId = "", backImgId = "";
    /**
     * True while the form is editable. It is set from the start intent and flipped to true by the
     * submit button in read-only mode, and initPageStatus and setMagins read it.
     */
    private boolean isEdit = false;
    /**
     * Selected category id as a string, set by the category picker or the server record; an empty
     * value blocks submission.
     */
    private String classid;
    /**
     * Province and city codes, set together by the region picker or the server record and sent as
     * province and city.
     */
    private String provinceCode;
    private String cityCode;
    /**
     * Picker items built from mClassTypeBeans in the same order, so one index addresses both
     * lists.
     */
    private ArrayList<ClassBean> classBeanlist;
    /**
     * Resend countdown for the SMS code. Submit callbacks cancel it when it exists.
     */
    public CountDownTimer mCodeTimer;
    private OptionsPopupWindow optionsPopup;
    private TakePhoto takePhoto;
    /**
     * Camera target for the front side: a file path and its Uri are created on each pick that
     * starts from an empty slot.
     */
    private Uri foreImageUri;
    private Uri backImageUri;
    private File foreFile;
    private File backFile;
    /**
     * Marks which card side the current pick is for. A slot click sets one flag and clears the
     * other, and the TakePhoto callbacks read them.
     */
    private boolean isForeClick = false, isBackClick = false;
    /**
     * Local paths of picked images. A non-empty path with an empty id means that side still has to
     * be uploaded.
     */
    private String foreImagePath = "", backImagePath = "";
    /**
     * Kept when a TakePhoto call waits for a runtime permission, so onRequestPermissionsResult can
     * resume it.
     */
    private InvokeParam invokeParam;
    private ArrayList<GetArtistClassNameResponse.ClassDataBean> mClassTypeBeans;
    private OptionsPickerView<ClassBean> mClassTypePickerView;
    /**
     * Index of the chosen category in classBeanlist, reapplied each time the picker opens.
     */
    private int mClassSelectIndex;
    private OptionsPickerView<String> mOptionsPickerView;
    private String locationAddr;
    private CooperationAgreementPop mCooperationAgreementPop;

    @Override
    protected int provideLayoutId() {
        return R.layout.personal_identity_activity_layout;
    }

    @Override
    protected void init() {
        hideHeadView();
        // Region data lives in static JsonUtils lists that are loaded once; setOptionsPickerView
        // reads them right after this.
        if (JsonUtils.mListProvince.size() <= 0)
            JsonUtils.initDatas(this);
        // One TextWatcher serves all four inputs; onTextChanged uses focus to decide whose error
        // to clear.
        etPersonalName.addTextChangedListener(this);
        etPersonalCardId.addTextChangedListener(this);
        editTel.addTextChangedListener(this);
        etVerCode.addTextChangedListener(this);
        // Prefills the phone with the stored login mobile, which initPageData may later overwrite.
        editTel.setText(PrefUtils.getMobile(UIUtils.getAppContext(), "login_mobile", ""));
        setOptionsPickerView();
        // Starts the load chain: categories, then the category picker, then geInfo, which fills
        // the page.
        getClassName();
        // A missing extra defaults to 0, which opens the form editable; any other value opens it
        // read-only with the result text shown.
        if (getIntent().getIntExtra("idenStatus", 0) == 0) {
            isEdit = true;
            tvIdentityResult.setVisibility(View.GONE);
        } else {
            isEdit = false;
            tvIdentityResult.setVisibility(View.VISIBLE);
        }
        // Must run after isEdit is decided, because it enables or disables every input from that
        // flag.
        initPageStatus();

    }

    @OnClick({R.id.tv_submit_personal, R.id.ic_back, R.id.id_card_fore, R.id.get_ver_code, R.id.id_card_back, R.id.rl_address,
            R.id.rl_class, R.id.iv_delete_fore, R.id.iv_delete_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.id_card_fore:
                // Opens the photo source popup only when this side has no image at all: no local
                // file or path, and no server id. Otherwise the current drawable is shown
                // enlarged. After a delete clears all three, a click opens the picker again.
                if ((foreFile == null || TextUtils.isEmpty(foreImagePath)) && TextUtils.isEmpty(foreImgId)) {
                    isForeClick = true;
                    isBackClick = false;
                    // A fresh file name from the current milliseconds under a temp folder on
                    // external storage becomes the capture target.
                    foreFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    //父目录不存在时先创建
                    if (!foreFile.getParentFile().exists()) foreFile.getParentFile().mkdirs();
                    foreImageUri = Uri.fromFile(foreFile);
                    // getTakePhoto creates the TakePhoto instance lazily. The popup listeners
                    // later use the takePhoto field directly, so this call has to come before the
                    // popup is shown.
                    BitmapUtils.configOption(getTakePhoto());
                    setPhotoOptions(view, Gravity.BOTTOM, 0, 0);
                } else {
                    IdCardShowDialog idCardShowDialog = new IdCardShowDialog(this,imIdCardFore.getDrawable());
                    idCardShowDialog.show();
                }
                break;
            case R.id.id_card_back:
                if ((backFile == null || TextUtils.isEmpty(backImagePath)) && TextUtils.isEmpty(backImgId)) {
                    isForeClick = false;
                    isBackClick = true;
                    backFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!backFile.getParentFile().exists()) backFile.getParentFile().mkdirs();
                    backImageUri = Uri.fromFile(backFile);
                    BitmapUtils.configOption(getTakePhoto());
                    //弹出选择方式
                    setPhotoOptions(view, Gravity.BOTTOM, 0, 0);
                } else {
                    IdCardShowDialog idCardShowDialog = new IdCardShowDialog(this, imIdCardBack.getDrawable());
                    idCardShowDialog.show();
                }


                break;
            case R.id.get_ver_code:
                // checkMobilePhone returns an empty string for a valid number and an error message
                // otherwise; the message is shown on the phone layout.
                String mobilePhone = PhoneUtils.checkMobilePhone(Objects.requireNonNull(editTel.getText()).toString());
                if ("".equals(mobilePhone)) {
                    getCode();
                } else {
                    telInputLayout.setError(mobilePhone);
                }
                break;
            case R.id.tv_submit_personal:
                // Fields are checked in screen order. The first failing check shows its error and
                // breaks out of the switch, so checkVerfyCode runs only when every check passes.
                // The photo checks accept either a local path or a server id.
                if (isEdit) {
                    nickName = etPersonalName.getEditableText().toString().trim();
                    identification = etPersonalCardId.getEditableText().toString().trim();
                    locationAddr = tvAddress.getText().toString().trim();
                    String phone = editTel.getEditableText().toString().trim();
                    String code = etVerCode.getEditableText().toString().trim();
                    String mobilePhoneResult = PhoneUtils.checkMobilePhone(phone);
                    if (TextUtils.isEmpty(nickName)) {
                        inputLayoutPersonalName.setError("请填写姓名");
                        break;
                    } else if (!Utils.patternEnAndCnNo(nickName)) {
                        inputLayoutPersonalName.setError("商家名称只支持中英文,请重新填写");
                        break;
                    } else if (TextUtils.isEmpty(identification)) {
                        inputLayoutPersonalCardId.setError("请填写身份证号码");
                        break;
                    } else if (!Utils.patternIDCard(identification)) {
                        inputLayoutPersonalCardId.setError("输入法人身份证格式错误,请重新填写");
                        break;
                    } else if (TextUtils.isEmpty(foreImagePath) && TextUtils.isEmpty(foreImgId)) {
                        showMsg("请上传身份证正面照片");
                        break;
                    } else if (TextUtils.isEmpty(backImagePath) && TextUtils.isEmpty(backImgId)) {
                        showMsg("请上传身份证反面照片");
                        break;
                    } else if (TextUtils.isEmpty(classid)) {
                        showMsg("请选择经营类目");
                        break;
                    } else if (TextUtils.isEmpty(locationAddr)) {
                        showMsg("请选择所在地区");
                        break;
                    } else if (TextUtils.isEmpty(phone)) {
                        telInputLayout.setError("请验证手机号");
                        break;
                    } else if (!phone.isEmpty() && (!mobilePhoneResult.isEmpty())) {
                        telInputLayout.setError(mobilePhoneResult);
                        break;
                    } else if (TextUtils.isEmpty(code)) {
                        inputCode.setError("请输入手机验证码");
                        break;
                    }
                    checkVerfyCode();
                } else {
                    // In read-only mode the same button acts as an edit toggle and unlocks the
                    // form instead of submitting.
                    isEdit = true;
                    initPageStatus();
                }

                break;
            case R.id.rl_address:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                mOptionsPickerView.show();
                break;
            case R.id.rl_class:
                hideSoftInput();
                // Null until the category list has loaded, so clicks made before then do nothing.
                if (mClassTypePickerView != null) {
                    mClassTypePickerView.setSelectOptions(mClassSelectIndex);
                    mClassTypePickerView.show();
                }

                break;

            case R.id.iv_delete_fore:
                // Clears the file, path and id together so validation treats this side as missing
                // and the next click opens the picker. The placeholder is drawn at the same 122x78
                // dp as loaded cards.
                foreFile = null;
                foreImagePath = "";
                foreImgId = "";
                Glide.with(this).load(R.drawable.id_card_default_font).override(dp2px(122), dp2px(78)).centerCrop().into(imIdCardFore);
                break;
            case R.id.iv_delete_back:
                backFile = null;
                backImagePath = "";
                backImgId = "";
                Glide.with(this).load(R.drawable.id_card_default_back).override(dp2px(122), dp2px(78)).centerCrop().into(imIdCardBack);
                break;
            default:
        }
    }

    /**
     * Applies isEdit to the whole form. Read-only mode disables the text inputs, hides the code
     * input and send button, and makes the region row, category row, card images and delete icons
     * unclickable. It ends with setMagins so the bottom spacing follows the hidden or shown code
     * row.
     */
    private void initPageStatus() {
        if (isEdit) {
            tvSubmit.setText("提交");
            tvSubmit.setTextColor(getResources().getColor(R.color.identity_submit_color));
            etPersonalName.setEnabled(true);
            etPersonalCardId.setEnabled(true);
            editTel.setEnabled(true);
            inputCode.setVisibility(View.VISIBLE);
            fmVerCode.setVisibility(View.VISIBLE);
            rlAddress.setClickable(true);
            tvIdentityResult.setVisibility(View.GONE);
            rlClass.setClickable(true);

            imIdCardFore.setClickable(true);
            ivDeleteFore.setClickable(true);
            ivDeleteBack.setClickable(true);
            imIdCardBack.setClickable(true);
        } else {
            tvSubmit.setText("编辑");
            tvSubmit.setTextColor(getResources().getColor(R.color.identity_edit_color));
            etPersonalName.setEnabled(false);
            etPersonalCardId.setEnabled(false);
            editTel.setEnabled(false);
            inputCode.setVisibility(View.GONE);
            fmVerCode.setVisibility(View.GONE);
            rlAddress.setClickable(false);
            tvIdentityResult.setVisibility(View.VISIBLE);
            rlClass.setClickable(false);
            imIdCardFore.setClickable(false);
            ivDeleteFore.setClickable(false);
            ivDeleteBack.setClickable(false);
            imIdCardBack.setClickable(false);
        }
        setMagins();
    }

    /**
     * Two-level region picker: the province list plus one city list per province. The third level
     * is null, so only two wheels show.
     */
    private void setOptionsPickerView() {
        mOptionsPickerView = new OptionsPickerView(this);
        mOptionsPickerView.setPicker(JsonUtils.mListProvince, JsonUtils.mListCity, null, true);
        mOptionsPickerView.setCyclic(false);
        mOptionsPickerView.setSelectOptions(0, 0, 0);
        mOptionsPickerView.setCancelable(true);
        mOptionsPickerView.setOnWheelListener();
        mOptionsPickerView.setOnDoneListener(new OptionsPickerView.OnDoneListener() {
            @Override
            public void onDone(int options1, int options2, int options3) {
                // options1 is the province index and options2 the city index within that province;
                // the codes come from parallel lists at the same indices. For example, 2 and 0
                // give mListProvince.get(2) + " " + mListCity.get(2).get(0), with codes
                // mListProvinceCode.get(2) and mListCityCode.get(2).get(0).
                locationAddr = JsonUtils.mListProvince.get(options1);
                locationAddr += " " + JsonUtils.mListCity.get(options1).get(options2);
                tvAddress.setText(locationAddr);
                provinceCode = JsonUtils.mListProvinceCode.get(options1);
                cityCode = JsonUtils.mListCityCode.get(options1).get(options2);

            }
        });
        mOptionsPickerView.setOnCancleListener(new OnCancleListener() {
            @Override
            public void onCancle() {
            }
        });
    }

    /**
     * Built only once classBeanlist exists, so getClassName has to succeed first. A single-level
     * picker over the category names.
     */
    private void setClassTypePicker() {
        if (classBeanlist != null) {
            mClassTypePickerView = new OptionsPickerView(this);
            mClassTypePickerView.setPicker(classBeanlist, null, null, true);
            mClassTypePickerView.setCyclic(false);
            mClassTypePickerView.setSelectOptions(mClassSelectIndex);
            mClassTypePickerView.setCancelable(true);
            mClassTypePickerView.setOnDoneListener(new OptionsPickerView.OnDoneListener() {
                @Override
                public void onDone(int options1, int options2, int options3) {
                    // Reads the wheel's current item instead of the callback arguments. The index
                    // is valid for mClassTypeBeans because classBeanlist mirrors it in order.
                    int[] indexs = mClassTypePickerView.getWheelOptions().getCurrentItems();
                    mClassSelectIndex = indexs[0];
                    GetArtistClassNameResponse.ClassDataBean classData = mClassTypeBeans.get(indexs[0]);
                    if (classData != null) {
                        classid = String.valueOf(classData.cid);
                        tvClassContent.setText(classData.cname);
                    }
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Clears the error only when the new text is non-empty, and only on the field that has
        // focus. An error on an unfocused field stays.
        if (charSequence.length() > 0) {
            if (etPersonalCardId.hasFocus()) {
                inputLayoutPersonalCardId.setError(null);
            } else if (etPersonalName.hasFocus()) {
                inputLayoutPersonalName.setError(null);
            } else if (editTel.hasFocus()) {
                telInputLayout.setError(null);
            } else if (etVerCode.hasFocus()) {
                inputCode.setError(null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to TakePhoto first so it can deliver takeSuccess, takeFail or
        // takeCancel for gallery and camera picks.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    //用已提交的认证信息填充页面
    @SuppressLint("SetTextI18n")
    public void initPageData(GetPersonalIdenInfoResponse personalIdentityResponse) {
        // Stores the server values in the submit fields. The image ids become strings, so existing
        // cards count as present in validation and are not uploaded again unless deleted.
        nickName = personalIdentityResponse.Data.artist.legal_name;
        provinceCode = String.valueOf(personalIdentityResponse.Data.artist.province);
        cityCode = String.valueOf(personalIdentityResponse.Data.artist.city);
        identification = personalIdentityResponse.Data.artist.identification;
        foreImgId = String.valueOf(personalIdentityResponse.Data.artist.idcard_front);
        backImgId = String.valueOf(personalIdentityResponse.Data.artist.idcard_back);
        classid = String.valueOf(personalIdentityResponse.Data.artist.classid);
        locationAddr = personalIdentityResponse.Data.artist.province_name + " " + personalIdentityResponse.Data.artist.city_name;
        // Finds the position of the stored category so the picker opens on it; with no match the
        // index stays as it was. classBeanlist must already be built, which the call order in
        // getClassName ensures.
        for (int i = 0; i < classBeanlist.size(); i++) {
            ClassBean bean = classBeanlist.get(i);
            if (personalIdentityResponse.Data.artist.classid == bean.getId()) {
                mClassSelectIndex = i;
                break;
            }
        }
        etPersonalName.setText(nickName);
        etPersonalCardId.setText(identification);
        Glide.with(this).load(personalIdentityResponse.Data.artist.idcard_front_url).override(dp2px(122), dp2px(78)).centerCrop().into(imIdCardFore);
        Glide.with(this).load(personalIdentityResponse.Data.artist.idcard_back_url).override(dp2px(122), dp2px(78)).centerCrop().into(imIdCardBack);
        editTel.setText(personalIdentityResponse.Data.artist.mobile);
        tvAddress.setText(locationAddr);
        tvClassContent.setText(personalIdentityResponse.Data.artist.class_name);

        // Status "1" means under review, "2" means verified and is then refined by
        // updating_status, and "3" means rejected with the server's reason. Any other value leaves
        // the result text as it was while still making it visible.
        tvIdentityResult.setVisibility(View.VISIBLE);
        if ("1".equals(personalIdentityResponse.Data.status)) {
            tvIdentityResult.setText("审核中，审核通过后将自动更新");
        } else if ("2".equals(personalIdentityResponse.Data.status)) {
            tvIdentityResult.setText("认证成功");
            //0审核中 1认证成功 2审核不通过
            if ("0".equals(personalIdentityResponse.Data.updating_status)) {
                tvIdentityResult.setText("审核中，审核通过后将自动更新");

            } else if("1".equals(personalIdentityResponse.Data.updating_status)){
                tvIdentityResult.setText("认证成功");

            }else if("2".equals(personalIdentityResponse.Data.updating_status)){
                tvIdentityResult.setText("未通过认证，原因:" + personalIdentityResponse.Data.artist.reason);

            }


        } else if ("3".equals(personalIdentityResponse.Data.status)) {
            tvIdentityResult.setText("未通过认证，原因:" + personalIdentityResponse.Data.artist.reason);
        }

    }

    /**
     * Called only from the category success callback, because initPageData walks classBeanlist.
     */
    public void geInfo() {
        OKNetUtils.doPost(this, "shop/artist/Individual", new BaseRequestObject(), new GetDataCallback<GetPersonalIdenInfoResponse>() {
            @Override
            public void onSuccess(GetPersonalIdenInfoResponse res) {
                initPageData(res);
            }

            @Override
            public void onCodeNot200(String message) {
                showMsg(message);
            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    //提交
    public void submitPersonalInfo() {
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("legal_name", nickName);
        baseRequestObject.put("identification", identification);
        baseRequestObject.put("classid", classid);
        baseRequestObject.put("idcard_front", foreImgId);
        baseRequestObject.put("idcard_back", backImgId);
        baseRequestObject.put("province", provinceCode);
        baseRequestObject.put("city", cityCode);
        baseRequestObject.put("mobile", editTel.getEditableText().toString().trim());
        baseRequestObject.put("verifycode", etVerCode.getEditableText().toString().trim());
        OKNetUtils.doPost(this, "shop/artist/IndividualInformation", baseRequestObject, new GetDataCallback<GetIndividualInfoResponse>() {
            @Override
            public void onSuccess(GetIndividualInfoResponse res) {
                FinishActivityManager.getManager().finishActivity(IdentityAuthActivity.class);
                finish();
                if (mCodeTimer != null) {
                    mCodeTimer.cancel();
                }
                fmVerCode.setEnabled(true);
                ver_code_text.setText("重发验证码");
            }

            @Override
            public void onError(Response response) {
                if (mCodeTimer != null) {
                    mCodeTimer.cancel();
                }
                fmVerCode.setEnabled(true);
                ver_code_text.setText("重发验证码");
            }

            @Override
            public void onCodeNot200(String message) {
                showMsg(message);
                if (mCodeTimer != null) {
                    mCodeTimer.cancel();
                }
                fmVerCode.setEnabled(true);
                ver_code_text.setText("重发验证码");
            }

        });
    }

    //获得经营列表
    public void getClassName() {
        // On success stores the raw categories, converts them for the picker, builds the picker
        // and only then requests the saved identity info. A failure stops the chain, so the form
        // stays empty.
        OKNetUtils.doPost(this, "shop/artist/getClassName", new BaseRequestObject(), new GetDataCallback<GetArtistClassNameResponse>() {
            @Override
            public void onSuccess(GetArtistClassNameResponse res) {
                mClassTypeBeans = res.Data;
                classBeanlist = handClassData();
                setClassTypePicker();
                geInfo();
            }

            @Override
            public void onCodeNot200(String message) {
                showMsg(message);
            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    //经营类目转换为选择器数据
    public ArrayList<ClassBean> handClassData() {
        ArrayList<ClassBean> listData = new ArrayList<>();
        for (int i = 0; i < mClassTypeBeans.size(); i++) {
            listData.add(new ClassBean(mClassTypeBeans.get(i).cid, mClassTypeBeans.get(i).cname));
        }
        return listData;
    }


    /**
     * Locks the send button for 60000 ms and updates the label every 1000 ms with the remaining
     * whole seconds; for example, 42800 ms left shows 42. onFinish restores the plain resend label
     * and re-enables the button.
     */
    public void startCodeCountDown() {
        fmVerCode.setEnabled(false);
        mCodeTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                ver_code_text.setText("重发验证码（" + l / 1000 + "）");
                fmVerCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                ver_code_text.setText("重发验证码");
                fmVerCode.setEnabled(true);
            }
        };
        mCodeTimer.start();
    }

    /**
     * Sends the raw phone text, already checked by the click handler. On success it starts the
     * countdown and blanks the label, which the timer's first tick then rewrites.
     */
    public void getCode() {
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("mobile", Objects.requireNonNull(editTel.getText()).toString());
        OKNetUtils.doPost(this, "shop/artist/sendArtistCode", baseRequestObject, new GetDataCallback<GetArtistCodeResponse>() {
            @Override
            public void onSuccess(GetArtistCodeResponse res) {
                showMsg("验证码已成功发送至您的手机，请注意查收");
                startCodeCountDown();
                ver_code_text.setText("");
            }

            @Override
            public void onCodeNot200(String message) {
                showMsg(message);
            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    /**
     * Verifies the SMS code before anything is uploaded. On success it shows the agreement popup,
     * and confirming it continues the submit.
     */
    public void checkVerfyCode() {
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("mobile", editTel.getEditableText().toString().trim());
        baseRequestObject.put("verifycode", etVerCode.getEditableText().toString().trim());
        OKNetUtils.doPost(this, "shop/artist/checkVerfyCode", baseRequestObject, new GetDataCallback<GetArtistCodeResponse>() {
            @Override
            public void onSuccess(GetArtistCodeResponse res) {
                mCooperationAgreementPop = CooperationAgreementPop.create(PersonalIdentityActivity.this).apply();
                mCooperationAgreementPop.setOnConfirmListener(new CooperationAgreementPop.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mCooperationAgreementPop.dismiss();
                        // Picks the first step still needed. If the front has a local image but no
                        // id, it is uploaded first, and that upload chains to the back if needed.
                        // Otherwise the back is uploaded, or, when both ids exist, the info is
                        // posted directly.
                        if (!TextUtils.isEmpty(foreImagePath) && TextUtils.isEmpty(foreImgId)) {
                            attachForeUpload();
                        } else if (!TextUtils.isEmpty(backImagePath) && TextUtils.isEmpty(backImgId)) {
                            attachBackUpload();
                        } else {
                            submitPersonalInfo();
                        }
                    }
                });
                mCooperationAgreementPop.showAtLocation(fmAlpha, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onCodeNot200(String message) {
                showMsg(message);
            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    private void attachForeUpload() {
        // Posts the front image file as the multipart field fileData, tagged with this activity
        // for OkGo.
        OkGo.<String>post("https://upload.example/Cms/Attach/AddData" + "/fapp/1")
                .tag(this)
                .params("fileData", new File(foreImagePath))
                .execute(new StringCallback() {
                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parses the body with fastjson and keeps the returned attachment id as
                        // the front id.
                        UploadSingleResponse uploadEntity = JSON.parseObject(response.body(), UploadSingleResponse.class);
                        foreImgId = uploadEntity.getAttachid();
                        // Uploads the back next when it has no id yet, otherwise posts the info.
                        // With two new photos: front upload, back upload, then submit, because by
                        // then the front id is set.
                        if(TextUtils.isEmpty(backImgId)){
                            attachBackUpload();
                        }else{
                            submitPersonalInfo();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void attachBackUpload() {
        // Same upload as the front one, for the back image. Its success stores backImgId and then
        // uploads the front if it still lacks an id, otherwise submits.
        OkGo.<String>post("https://upload.example/Cms/Attach/AddData" + "/fapp/1")
                .tag(this)
                .params("fileData", new File(backImagePath))
                .execute(new StringCallback() {
                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadSingleResponse uploadEntity = JSON.parseObject(response.body(), UploadSingleResponse.class);
                        backImgId = uploadEntity.getAttachid();
                        if(TextUtils.isEmpty(foreImgId)){
                            attachForeUpload();
                        }else{
                            submitPersonalInfo();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    public TakePhoto getTakePhoto() {
        // Wraps TakePhotoImpl in the permission proxy so every TakePhoto call passes through
        // invoke() for a permission check; it is created once and reused.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void setPhotoOptions(View view, int gravity, int x, int y) {
        // Shows a bottom popup offering the gallery or the camera and dims the window behind it to
        // 0.4 alpha.
        optionsPopup = OptionsPopupWindow.getInstence(this);
        optionsPopup.setoptions1Text("从手机相册选择", photoClickListener);
        optionsPopup.setoptions2Text("拍照", photographClickListener);
        optionsPopup.showAtLocation(view, gravity, x, y);
        optionsPopup.setAlpha(0.4f, this);

    }

    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Gallery picks need no target Uri; the side is decided later in takeSuccess from the
            // click flags.
            takePhoto.onPickFromGallery();
            optionsPopup.dismiss();

        }
    };
    private View.OnClickListener photographClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Captures into the Uri of the side that opened the popup; with neither flag set,
            // nothing is captured.
            if (isForeClick) {
                takePhoto.onPickFromCapture(foreImageUri);
            } else if (isBackClick) {
                takePhoto.onPickFromCapture(backImageUri);
            }
            optionsPopup.dismiss();
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type and resumes or abandons the call stored
        // in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Keeps the original path of the picked image as the upload source and shows it in the
        // matching slot. The flags are not reset here; the next slot click sets them again.
        if (isForeClick) {
            foreImagePath = result.getImage().getOriginalPath();
            Glide.with(this)
                    .load(new File(result.getImage().getOriginalPath()))
                    .centerCrop()
                    .into(imIdCardFore);
        } else if (isBackClick) {
            backImagePath = result.getImage().getOriginalPath();
            Glide.with(this)
                    .load(new File(result.getImage().getOriginalPath()))
                    .centerCrop()
                    .into(imIdCardBack);
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed or cancelled pick clears the active flag, so a later capture click without
        // choosing a slot captures nothing.
        if (isForeClick) {
            isForeClick = false;
        } else if (isBackClick) {
            isBackClick = false;
        }
    }

    @Override
    public void takeCancel() {
        if (isForeClick) {
            isForeClick = false;
        } else if (isBackClick) {
            isBackClick = false;
        }
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is pending; the call is stored and replayed from
        // onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /**
     * Editable mode puts no bottom margin under the phone field. Read-only mode adds 86 dp there
     * to fill the space of the hidden code row.
     */
    public void setMagins() {
        if (isEdit) {
            ViewGroup.MarginLayoutParams marginlpMj = (ViewGroup.MarginLayoutParams) telInputLayout.getLayoutParams();
            marginlpMj.setMargins(marginlpMj.leftMargin, marginlpMj.topMargin, marginlpMj.rightMargin, 0);
            telInputLayout.setLayoutParams(marginlpMj);
        } else {
            ViewGroup.MarginLayoutParams marginlpMj = (ViewGroup.MarginLayoutParams) telInputLayout.getLayoutParams();
            marginlpMj.setMargins(marginlpMj.leftMargin, marginlpMj.topMargin, marginlpMj.rightMargin, dp2px(86));
            telInputLayout.setLayoutParams(marginlpMj);
        }
    }

    public int dp2px(float dpValue) {
        // Converts dp to pixels by the display density and adds 0.5 so the int cast rounds to
        // nearest. For example, 122 dp at density 2.75 gives 335.5 + 0.5 = 336 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
