/*
 * Drives a form for submitting an organisation's identity details: name, organisation type,
 * licence number and image, legal person, optional ID number, phone with SMS code, business
 * category and region. At start it loads the category list; only after that arrives does it fetch
 * any saved record and fill the form, because the fill step looks up the saved category in that
 * list. The submit button first switches a read-only page into edit mode, then on later presses
 * validates the fields and checks the SMS code. After the code check passes, an agreement popup
 * must be confirmed before submission. If a new licence photo was picked, it is uploaded first and
 * its returned attachment id goes into the final submit request.
 */
package com.seltarix.seller.identityAuth;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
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
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.ClassBean;
import com.seltarix.seller.bean.GetArtistClassNameResponse;
import com.seltarix.seller.bean.GetArtistCodeResponse;
import com.seltarix.seller.bean.GetBusinessInfoResponse;
import com.seltarix.seller.bean.GetIndividualInfoResponse;
import com.seltarix.seller.bean.OrganTypeBean;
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
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class BusinessIdentityActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener,TextWatcher {

    @BindView(R.id.et_com_name)
    AppCompatEditText etComName;
    @BindView(R.id.tv_bus_type)
    TextView tvMechanismTypeName;
    @BindView(R.id.et_business_license_num)
    AppCompatEditText etlicenseCode;
    @BindView(R.id.et_com_leader_num)
    AppCompatEditText etIdentification;
    @BindView(R.id.et_com_leader_name)
    AppCompatEditText etlegalName;
    @BindView(R.id.im_business_license)
    ImageView imBusinessLicense;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.edit_tel)
    AppCompatEditText editTel;
    @BindView(R.id.tv_submit_bus)
    TextView tvSubmit;
    @BindView(R.id.rl_business_type)
    RelativeLayout rlBusinessType;
    @BindView(R.id.tv_manage_type)
    TextView tvManageType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_class)
    RelativeLayout rlClass;
    @BindView(R.id.get_ver_code)
    FrameLayout fmVerCode;
    @BindView(R.id.alpha_bg)
    FrameLayout fmAlpha;
    @BindView(R.id.ver_code_text)
    TextView ver_code_text;
    @BindView(R.id.et_ver_code)
    AppCompatEditText etVerCode;
    @BindView(R.id.tv_identity_result)
    TextView tvIdentityResult;
    @BindView(R.id.input_layout_com_name)
    TextInputLayout inputLayoutComName;
    @BindView(R.id.input_layout_business_license)
    TextInputLayout inputLayoutBusinessLicense;
    @BindView(R.id.input_layout_com_leader_num)
    TextInputLayout inputLayoutComLeaderNum;
    @BindView(R.id.input_layout_com_leader_name)
    TextInputLayout inputLayoutComLeaderName;
    @BindView(R.id.input_layout_ver_code)
    TextInputLayout inputLayoutVerCode;
    @BindView(R.id.tel_input_layout)
    TextInputLayout telInputLayout;
    /**
     * Index of the chosen organisation type in mOrganTypeBeans; it is reapplied each time the type
     * picker opens so the wheel starts on the current choice.
     */
    private int mSelectIndex;
    /**
     * Index of the chosen category, shared by classBeanlist and mClassTypeBeans, which are built
     * in the same order.
     */
    private int mClassSelectIndex;
    private OptionsPickerView<String> mOptionsPickerView;
    private OptionsPickerView<OrganTypeBean> mTypePickerView;
    private OptionsPickerView<ClassBean> mClassTypePickerView;
    private ArrayList<OrganTypeBean> mOrganTypeBeans;
    /**
     * Raw category list from the server; classBeanlist is a ClassBean copy of it for the picker,
     * and the two are read with the same index.
     */
    private ArrayList<GetArtistClassNameResponse.ClassDataBean> mClassTypeBeans;
    private ArrayList<ClassBean> classBeanlist;
    private OptionsPopupWindow optionsPopup;
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    /**
     * Target file for a camera capture; it is created fresh on each open of the photo options, and
     * imageUri points at it.
     */
    private File licenseFile;
    private Uri imageUri;
    public CountDownTimer mCodeTimer;
    CooperationAgreementPop mCooperationAgreementPop;

    private String nickName = "";
    /**
     * Server attachment id of the licence image; it is set from a saved record or after an upload.
     * When it and imageaPath are both empty, no licence image exists.
     */
    private String attachId = "";
    private String licenseCode = "";
    private String mobile = "";
    private String locationAddr = "";
    private String mechanismType = "";
    private String mechanismTypeName = "";
    private String provinceCode = "";
    private String cityCode = "";
    private String classid = "";
    private String legalName = "";
    private String identification = "";
    /**
     * True when the form is editable; initPageStatus turns this flag into enabled or disabled
     * views, and the submit button either validates or only enters edit mode.
     */
    private boolean isEdit = false;
    /**
     * Local path of a newly picked licence photo, set in takeSuccess; a non-empty value with an
     * empty attachId means the photo still has to be uploaded.
     */
    private String imageaPath = "";
    @Override
    protected int provideLayoutId() {
        return R.layout.business_identity_layout;
    }

    @Override
    protected void init() {
        hideHeadView();
        // The province and city lists are static and are parsed only when empty; this must run
        // before setOptionsPickerView, which feeds those lists to the picker.
        if(JsonUtils.mListProvince.size()<=0) JsonUtils.initDatas(BusinessIdentityActivity.this);
        // One watcher serves all six inputs; onTextChanged works out which field changed from the
        // focused view.
        etComName.addTextChangedListener(this);
        etIdentification.addTextChangedListener(this);
        etlicenseCode.addTextChangedListener(this);
        etlegalName.addTextChangedListener(this);
        editTel.addTextChangedListener(this);
        etVerCode.addTextChangedListener(this);
        // Prefills the stored login phone; an empty default leaves the field blank.
        editTel.setText(PrefUtils.getMobile(UIUtils.getAppContext(), "login_mobile",""));
        //自定义地址选择器
        setOptionsPickerView();
        mOrganTypeBeans = initTypeBeans();
        setOrganTypePicker();
        // Starts the chained load: category list, then category picker, then the saved business
        // record.
        getClassName();
        // An idenStatus of 0, or a missing extra, opens in edit mode; any other value opens
        // read-only with the result text shown until the saved record arrives.
        if(getIntent().getIntExtra("idenStatus",0)==0){
            //去认证
            isEdit=true;
            tvIdentityResult.setVisibility(View.GONE);
        }else {
            //重新认证
            isEdit=false;
            tvIdentityResult.setVisibility(View.VISIBLE);
        }
        initPageStatus();

    }

    @OnClick({R.id.ic_back, R.id.rl_address, R.id.get_ver_code, R.id.tv_submit_bus, R.id.im_business_license,
            R.id.rl_business_type, R.id.iv_delete, R.id.rl_class})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ic_back:
                finish();
                break;
                //企业类型
            case R.id.rl_business_type:
                hideSoftInput();
                // Restores the wheel to the last confirmed type, so a cancelled scroll does not
                // carry over.
                mTypePickerView.setSelectOptions(mSelectIndex);
                mTypePickerView.show();
                break;
            //经营类目
            case R.id.rl_class:
                hideSoftInput();
                // The category picker exists only after getClassName succeeds, so a tap before
                // then does nothing.
                if(mClassTypePickerView!=null) {
                    mClassTypePickerView.setSelectOptions(mClassSelectIndex);
                    mClassTypePickerView.show();
                }
                break;
                //地区
            case R.id.rl_address:
                //点击输入框，隐藏输入法
                hideSoftInput();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                mOptionsPickerView.show();
                break;
                //上传营业执照
            case R.id.im_business_license:
                // With an image present, either picked locally or saved on the server, a tap
                // previews it and does not re-pick; the delete icon must clear both values first.
                if (!TextUtils.isEmpty(imageaPath)|| !TextUtils.isEmpty(attachId)) {
                    new IdCardShowDialog(BusinessIdentityActivity.this, imBusinessLicense.getDrawable()).show();
                } else {
                    //打开相册功能 启动拍照
                    licenseFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    // Creates the temp folder on external storage if needed so the camera has
                    // somewhere to write.
                    if (!licenseFile.getParentFile().exists()) licenseFile.getParentFile().mkdirs();
                    imageUri = Uri.fromFile(licenseFile);
                    // Calls getTakePhoto here so takePhoto is not null when the popup listeners
                    // later call it directly.
                    BitmapUtils.configOption(getTakePhoto());
                    setPhotoOptions(v, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.iv_delete:
                // Clearing both ids makes the submit check demand a new image and shows the
                // placeholder again.
                attachId = "";
                imageaPath = "";
                Glide.with(BusinessIdentityActivity.this)
                        .load(com.seltarix.seller.R.drawable.id_card_bg_shape)
                        .into(imBusinessLicense);
                break;
                //获取验证码
            case R.id.get_ver_code:
                String mobile1 = editTel.getEditableText().toString().trim();
                String message = PhoneUtils.checkMobilePhone(mobile1);
                // checkMobilePhone returns an empty string for a valid number and an error text
                // otherwise.
                if("".equals(message)) {
                    getCode();
                }else {
                    telInputLayout.setError(message);
                }
                break;
                //提交或者编辑
            case R.id.tv_submit_bus:
                // Snapshots the form into fields here because the later network callbacks and
                // submitBusinessInfo read these fields, not the views.
                nickName = etComName.getEditableText().toString().trim();
                mechanismTypeName = tvMechanismTypeName.getText().toString().trim();
                licenseCode = etlicenseCode.getEditableText().toString().trim();
                legalName = etlegalName.getEditableText().toString().trim();
                identification = etIdentification.getEditableText().toString().trim();
                mobile = editTel.getEditableText().toString().trim();
                String mobileError = PhoneUtils.checkMobilePhone(mobile);
                // The checks run in a fixed order and only the first failure is reported. Field
                // errors go on their input layout and return at once; selection and image errors
                // set msg and fall through to one toast. The ID number is checked only when it is
                // filled in. Only when every check passes does the flow move on to the server code
                // check.
                if(isEdit){
                    if(TextUtils.isEmpty(nickName)){
                        inputLayoutComName.setError("请填写企业名称");
                        return;
                    }
                    if(!Utils.patternEnAndCnNo(nickName)){
                        inputLayoutComName.setError("企业名称只支持中英文,请重新填写");
                        return;
                    }
                    String msg = "";
                    if(TextUtils.isEmpty(mechanismTypeName)){
                        msg  = "请选择企业类型";
                    }else if(TextUtils.isEmpty(licenseCode)){
                        inputLayoutBusinessLicense.setError("请填写营业执照号");
                        return;
                    }else if(TextUtils.isEmpty(legalName)){
                        inputLayoutComLeaderName.setError("请填写法人姓名");
                        return;
                    }else if(!Utils.patternEnAndCnNo(legalName)){
                        inputLayoutComLeaderName.setError("法人姓名包含特殊字符,请重新填写");
                        return;
                    }else if((!TextUtils.isEmpty(identification))&&(!Utils.patternIDCard(identification))){
                        inputLayoutComLeaderNum.setError("输入法人身份证格式错误,请重新填写");
                        return;
                    }else if(TextUtils.isEmpty(imageaPath)&&TextUtils.isEmpty(attachId)){
                        msg  = "请上传营业执照";
                    }else if(TextUtils.isEmpty(mobile)){
                        telInputLayout.setError("请验证手机号码");
                        return;
                    }else if(!(mobile.isEmpty())&&(!(mobileError.isEmpty()))){
                        telInputLayout.setError(mobileError);
                        return;
                    }else if(TextUtils.isEmpty(etVerCode.getEditableText().toString().trim())){
                        inputLayoutVerCode.setError("请输入验证码");
                        return;
                    }else if(TextUtils.isEmpty(classid)) {
                        msg  = "请选择经营类目";
                    }else if(TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                        msg  = "请选择所在地区";
                    }else{
                        checkVerfyCode();
                        return;
                    }
                    showMsg(msg);
                }else {
                    isEdit=true;
                    initPageStatus();
                }
                break;
        }
    }

    /**
     * Switches every input, picker row and image control between editable and locked, and swaps
     * the button label and colour. The verification code row and the result text are shown in
     * opposite modes.
     */
    private void initPageStatus(){
        if(isEdit){
            tvSubmit.setText("提交");
            tvSubmit.setTextColor(getResources().getColor(R.color.identity_submit_color));
            etComName.setEnabled(true);
            etlicenseCode.setEnabled(true);
            etlegalName.setEnabled(true);
            etIdentification.setEnabled(true);
            editTel.setEnabled(true);
            inputLayoutVerCode.setVisibility(View.VISIBLE);
            fmVerCode.setVisibility(View.VISIBLE);
            rlAddress.setClickable(true);
            tvIdentityResult.setVisibility(View.GONE);
            imBusinessLicense.setClickable(true);
            rlBusinessType.setClickable(true);
            rlClass.setClickable(true);
            ivDelete.setClickable(true);
        }else {
            tvSubmit.setText("编辑");
            tvSubmit.setTextColor(getResources().getColor(R.color.identity_edit_color));
            etComName.setEnabled(false);
            etlicenseCode.setEnabled(false);
            etlegalName.setEnabled(false);
            etIdentification.setEnabled(false);
            editTel.setEnabled(false);
            inputLayoutVerCode.setVisibility(View.GONE);
            fmVerCode.setVisibility(View.GONE);
            rlAddress.setClickable(false);
            tvIdentityResult.setVisibility(View.VISIBLE);
            imBusinessLicense.setClickable(false);
            rlBusinessType.setClickable(false);
            rlClass.setClickable(false);
            ivDelete.setClickable(false);
        }
    }

    //省市选择器
    private void setOptionsPickerView() {
        mOptionsPickerView = new OptionsPickerView<>(this);
        // Two linked wheels: each province index selects its own inner city list, and the third
        // level is unused.
        mOptionsPickerView.setPicker(JsonUtils.mListProvince, JsonUtils.mListCity, null, true);
        mOptionsPickerView.setCyclic(false);
        mOptionsPickerView.setSelectOptions(0, 0, 0);
        mOptionsPickerView.setCancelable(true);
        mOptionsPickerView.setOnWheelListener();
        //  点击确定时返回的地址
        mOptionsPickerView.setOnDoneListener(new OptionsPickerView.OnDoneListener() {
            @Override
            public void onDone(int ItemCurrent1, int ItemCurrent2, int ItemCurrent3) {
                // Builds "province city" from parallel lists. With ItemCurrent1 = 2 and
                // ItemCurrent2 = 5, the text is mListProvince[2] + " " + mListCity[2][5], and the
                // codes come from mListProvinceCode[2] and mListCityCode[2][5].
                locationAddr = JsonUtils.mListProvince.get(ItemCurrent1);
                locationAddr+= " ";
                locationAddr += JsonUtils.mListCity.get(ItemCurrent1).get(ItemCurrent2);
                tvAddress.setText(locationAddr);
                provinceCode = JsonUtils.mListProvinceCode.get(ItemCurrent1);
                cityCode = JsonUtils.mListCityCode.get(ItemCurrent1).get(ItemCurrent2);

            }
        });

        mOptionsPickerView.setOnCancleListener(new OnCancleListener() {
            @Override
            public void onCancle() {
            }
        });
    }
    //企业类型选择器
    private void setOrganTypePicker() {
        mTypePickerView = new OptionsPickerView<>(this);
        mTypePickerView.setPicker(mOrganTypeBeans, null, null, true);
        mTypePickerView.setCyclic(false);
        mTypePickerView.setSelectOptions(mSelectIndex);
        mTypePickerView.setCancelable(true);
        mTypePickerView.setOnDoneListener(new OptionsPickerView.OnDoneListener() {
            @Override
            public void onDone(int selectIndex, int i1, int i2) {
                // Reads the wheel position directly instead of the callback argument; index 0 is
                // the only wheel used.
                int[] currentItems = mTypePickerView.getWheelOptions().getCurrentItems();
                mSelectIndex = currentItems[0];
                OrganTypeBean bean = mOrganTypeBeans.get(currentItems[0]);
                if (bean != null) {
                    mechanismType = bean.getId();
                    tvMechanismTypeName.setText(bean.getContent());
                }
            }
        });

    }

    /**
     * The ids "0" to "5" match their list positions, and initPageData depends on this when it uses
     * the saved mechanism_type as mSelectIndex. A saved type of 3 selects index 3, whose id is
     * "3".
     */
    private ArrayList<OrganTypeBean> initTypeBeans() {
        ArrayList<OrganTypeBean> organTypeBeans = new ArrayList<>();
        organTypeBeans.add(new OrganTypeBean("0","协会/画院"));
        organTypeBeans.add(new OrganTypeBean("1","画廊/艺术空间/艺术馆"));
        organTypeBeans.add(new OrganTypeBean("2","教育机构"));
        organTypeBeans.add(new OrganTypeBean("3","拍卖行"));
        organTypeBeans.add(new OrganTypeBean("4","供应商"));
        organTypeBeans.add(new OrganTypeBean("5","其它"));
        return organTypeBeans;
    }

    //经营类目选择器
    private void setClassTypePicker() {
        // Does nothing until the category list has loaded.
        if(classBeanlist!=null) {
            mClassTypePickerView = new OptionsPickerView<>(this);
            mClassTypePickerView.setPicker(classBeanlist, null, null, true);
            mClassTypePickerView.setCyclic(false);
            mClassTypePickerView.setSelectOptions(mClassSelectIndex);
            mClassTypePickerView.setCancelable(true);
            mClassTypePickerView.setOnDoneListener(new OptionsPickerView.OnDoneListener() {
                @Override
                public void onDone(int selectIndex, int i1, int i2) {
                    int[] currentItems = mClassTypePickerView.getWheelOptions().getCurrentItems();
                    mClassSelectIndex = currentItems[0];
                    // Looks up the raw bean by the picker index; this works because handClassData
                    // keeps the same order.
                    GetArtistClassNameResponse.ClassDataBean bean = mClassTypeBeans.get(currentItems[0]);
                    if (bean != null) {
                        classid = String.valueOf(bean.cid);
                        tvManageType.setText(bean.cname);
                    }
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Clears the error on the field's layout once the text is non-empty. Because setText calls
     * also fire this, an update with no focused input returns early and leaves errors as they are.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            TextInputLayout parent;
            if(etComName.hasFocus()){
                parent = inputLayoutComName;
            }else if(etIdentification.hasFocus()){
                parent = inputLayoutComLeaderNum;
            }else if(etlicenseCode.hasFocus()){
                parent = inputLayoutBusinessLicense;
            }else if(etlegalName.hasFocus()){
                parent = inputLayoutComLeaderName;
            }else if(editTel.hasFocus()){
                parent = telInputLayout;
            }else if(etVerCode.hasFocus()){
                parent = inputLayoutVerCode;
            }else {
                return;
            }
            parent.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the camera or gallery result first so it can finish cropping and call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Creates the TakePhoto instance lazily, wrapped by TakePhotoInvocationHandler with this
     * activity as the InvokeListener, so its calls go through invoke() for permission checks
     * first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null)
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        return takePhoto;
    }
    /**
     * Both popup listeners use takePhoto directly, so they depend on getTakePhoto having run in
     * the licence click branch.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            takePhoto.onPickFromGallery();
            optionsPopup.dismiss();
        }
    };

    private View.OnClickListener photographClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            takePhoto.onPickFromCapture(imageUri);
            optionsPopup.dismiss();
        }
    };
    /**
     * Builds the two-option popup anchored to the tapped view, and dims the window behind it.
     */
    private void setPhotoOptions(View v, int gravity, int xOffset, int yOffset){
        optionsPopup = OptionsPopupWindow.getInstence(this);
        optionsPopup.setoptions1Text("从手机相册选择", photoClickListener);
        optionsPopup.setoptions2Text("拍照", photographClickListener);
        optionsPopup.showAtLocation(v, gravity, xOffset, yOffset);
        optionsPopup.setAlpha(0.4f, this);
    }
    /**
     * First step of the load chain. On success it fills both category lists and builds the picker,
     * and only then requests the saved record, so initPageData can look up the category index. On
     * transport error nothing further loads.
     */
    public void getClassName(){
        BaseRequestObject rq = new BaseRequestObject();
        OKNetUtils.doPost(this, "shop/artist/getClassName", rq, new GetDataCallback<GetArtistClassNameResponse>() {
            @Override
            public void onSuccess(GetArtistClassNameResponse response) {
                mClassTypeBeans = response.Data;
                classBeanlist = handClassData();
                setClassTypePicker();
                getBusinessInfo();

            }

            @Override
            public void onError(Response response) {
            }

            @Override
            public void onCodeNot200(String msg) {
                showMsg(msg);
            }
        });
    }
    /**
     * Copies each raw category into a ClassBean with the same id and name, one for one and in the
     * same order; for an empty list it returns an empty list.
     */
    public ArrayList<ClassBean> handClassData(){
                ArrayList<ClassBean> classBeans = new ArrayList<>();
        for (int i = 0; i < mClassTypeBeans.size();i++){
            ClassBean bean = new ClassBean(mClassTypeBeans.get(i).cid, mClassTypeBeans.get(i).cname);
            classBeans.add(bean);
        }
        return classBeans;

    }

    /**
     * Moves the saved record into the form fields and views. It needs classBeanlist to be
     * non-null, which the call order in getClassName ensures.
     */
    public void initPageData(GetBusinessInfoResponse bean){
        nickName = bean.Data.artist.mechanism_name;
        mechanismType = String.valueOf(bean.Data.artist.mechanism_type);
        mechanismTypeName = bean.Data.artist.mechanism_typename;
        provinceCode = String.valueOf(bean.Data.artist.province);
        cityCode = String.valueOf(bean.Data.artist.city);
        licenseCode = bean.Data.artist.license_code;
        identification = bean.Data.artist.identification;
        attachId = String.valueOf(bean.Data.artist.license_img);
        mobile = bean.Data.artist.mobile;
        classid = String.valueOf(bean.Data.artist.classid);
        legalName = bean.Data.artist.legal_name;
        mSelectIndex = bean.Data.artist.mechanism_type;
        // Finds the position of the saved category for the picker. If no id matches,
        // mClassSelectIndex keeps its previous value.
        for(int i = 0; i<classBeanlist.size();i++){
            ClassBean classBean = classBeanlist.get(i);
            if(bean.Data.artist.classid==classBean.getId()){
                mClassSelectIndex = i;
                break;
            }
        }

        etComName.setText(nickName);
        tvMechanismTypeName.setText(bean.Data.artist.mechanism_typename);
        etlicenseCode.setText(licenseCode);
        etlegalName.setText(legalName);
        etIdentification.setText(identification);
        // Shows the saved licence image sized to 102 dp. attachId was set just above, so a tap on
        // the image previews it instead of re-picking.
        Glide.with(BusinessIdentityActivity.this)
                .load(bean.Data.artist.license_url)
                .override(dp2px(102), dp2px(102))
                .centerCrop()
                .into(imBusinessLicense);
        editTel.setText(mobile);
        tvAddress.setText(bean.Data.artist.province_name +" "+ bean.Data.artist.city_name);
        tvManageType.setText(bean.Data.artist.class_name);

        // Result text by status: "1" is under review. For "2", updating_status can override the
        // success text with under review ("0") or a rejection with reason ("2"). "3" is rejected
        // with reason. Any other value leaves the text unchanged.
        tvIdentityResult.setVisibility(View.VISIBLE);
        if("1".equals(bean.Data.status)){
            tvIdentityResult.setText("审核中，审核通过后将自动更新");
        }else if("2".equals(bean.Data.status)){
            tvIdentityResult.setText("认证成功");
            if("0".equals(bean.Data.updating_status)){
                tvIdentityResult.setText("审核中，审核通过后将自动更新");
            }else if("1".equals(bean.Data.updating_status)){
                tvIdentityResult.setText("认证成功");
            }else if("2".equals(bean.Data.updating_status)){
                tvIdentityResult.setText("未通过认证，原因:"+ bean.Data.artist.reason);
            }
        }else if("3".equals(bean.Data.status)){
            tvIdentityResult.setText("未通过认证，原因:"+ bean.Data.artist.reason);
        }
    }
    /**
     * Reached only from getClassName's success path, so the category data is ready when
     * initPageData runs.
     */
    public void getBusinessInfo(){
        BaseRequestObject rq = new BaseRequestObject();
        OKNetUtils.doPost(this, "shop/artist/Institutiona", rq, new GetDataCallback<GetBusinessInfoResponse>() {
            @Override
            public void onSuccess(GetBusinessInfoResponse response) {
                initPageData(response);
            }

            @Override
            public void onError(Response response) {
            }

            @Override
            public void onCodeNot200(String msg) {
                showMsg(msg);
            }
        });
    }
    /**
     * Sends the number currently typed in the field. Only a successful send starts the 60 second
     * lockout of the code button.
     */
    public void getCode(){
        BaseRequestObject rq = new BaseRequestObject();
        rq.put("mobile", Objects.requireNonNull(editTel.getText()).toString());
        OKNetUtils.doPost(this, "shop/artist/sendArtistCode", rq, new GetDataCallback<GetArtistCodeResponse>() {
            @Override
            public void onSuccess(GetArtistCodeResponse response) {
                showMsg("验证码已成功发送至您的手机，请注意查收");
                startCodeCountDown();
                ver_code_text.setText("");
            }

            @Override
            public void onError(Response response) {
                showMsg("获取验证码失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                showMsg(msg);
            }
        });
    }
    /**
     * Checks the SMS code against the server before anything else is sent; submission continues
     * only through the agreement popup's confirm action.
     */
    public void checkVerfyCode(){
        BaseRequestObject rq = new BaseRequestObject();
        rq.put("mobile", mobile);
        rq.put("verifycode", etVerCode.getEditableText().toString().trim());
        OKNetUtils.doPost(this, "shop/artist/checkVerfyCode", rq, new GetDataCallback<GetArtistCodeResponse>() {
            @Override
            public void onSuccess(GetArtistCodeResponse response) {
                mCooperationAgreementPop = CooperationAgreementPop.create(BusinessIdentityActivity.this).apply();
                mCooperationAgreementPop.setOnConfirmListener(new CooperationAgreementPop.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mCooperationAgreementPop.dismiss();
                        // Uploads first only when a local photo exists and no attachment id does.
                        // A record loaded from the server or an already uploaded photo goes
                        // straight to submit with the existing id.
                        if (!TextUtils.isEmpty(imageaPath)&&TextUtils.isEmpty(attachId)){
                            attachUpload();
                        }else {
                            submitBusinessInfo();
                        }
                    }
                });
                mCooperationAgreementPop.showAtLocation(fmAlpha, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onError(Response response) {
            }

            @Override
            public void onCodeNot200(String msg) {
                showMsg(msg);
            }
        });
    }

    /**
     * Posts the photo as the multipart field fileData with the app token as a cookie, tagged with
     * this activity. On success it parses the JSON body with fastjson, stores the returned
     * attachment id, and then submits. On failure submission does not happen.
     */
    private void attachUpload() {
        OkGo.<String>post("https://upload.example/Cms/Attach/AddData/fapp/1")
                .tag(this)
                .headers("cookie",Commons.getAppToken())
                .params("fileData", new File(imageaPath))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadSingleResponse uploadSingleResponse = JSON.parseObject(response.body(), UploadSingleResponse.class);
                        attachId = uploadSingleResponse.getAttachid();
                        submitBusinessInfo();
                    }
                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                });

    }
    /**
     * Locks the code button for 60 s and ticks once a second. The label shows whole seconds left
     * by integer division, so 45800 ms shows 45. onFinish unlocks the button.
     */
    public void startCodeCountDown() {
        fmVerCode.setEnabled(false);
        mCodeTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ver_code_text.setText("重发验证码（" + millisUntilFinished / 1000 + "）");
                // Disabling again on each tick keeps the button locked even if something
                // re-enabled it while counting.
                fmVerCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                ver_code_text.setText("重发验证码");
                fmVerCode.setEnabled(true);
            }
        };//最外层是60s，内部是没隔一秒
        mCodeTimer.start();
    }
    /**
     * Sends the snapshot taken on submit plus the current code text; identification is left out
     * when empty. Every outcome stops the countdown and resets the code button so the user can ask
     * for a new code.
     */
    public void submitBusinessInfo(){
        BaseRequestObject rq = new BaseRequestObject();
        rq.put("mechanism_name", nickName);
        rq.put("mechanism_type", mechanismType);
        rq.put("license_code", licenseCode);
        rq.put("legal_name", legalName);
        if(!TextUtils.isEmpty(identification)){
            rq.put("identification", identification);
        }
        rq.put("license_img", attachId);
        rq.put("classid", classid);
        rq.put("province", provinceCode);
        rq.put("city", cityCode);
        rq.put("mobile", mobile);
        rq.put("verifycode", etVerCode.getEditableText().toString().trim());
        OKNetUtils.doPost(this, "shop/artist/MechanismInformation", rq, new GetDataCallback<GetIndividualInfoResponse>() {
            @Override
            public void onSuccess(GetIndividualInfoResponse response) {
                showMsg("提交成功");
                if (mCodeTimer != null) mCodeTimer.cancel();
                fmVerCode.setEnabled(true);
                ver_code_text.setText("重发验证码");
                //用来出栈使用单独的一个类,常用的
                FinishActivityManager.getManager().finishActivity(IdentityAuthActivity.class);
                finish();
            }

            @Override
            public void onError(Response response) {
                showMsg("提交失败");
                if (mCodeTimer != null) mCodeTimer.cancel();
                fmVerCode.setEnabled(true);
                ver_code_text.setText("重发验证码");
            }

            @Override
            public void onCodeNot200(String msg) {
                showMsg(msg);
                if (mCodeTimer != null) mCodeTimer.cancel();
                fmVerCode.setEnabled(true);
                ver_code_text.setText("重发验证码");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result to TakePhoto along with the invokeParam saved in invoke(),
        // so the action that waited on the permission can resume.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Stores only the local path; attachId stays empty, so confirming submission uploads this
        // file first.
        imageaPath  = result.getImage().getOriginalPath();
        Glide.with(BusinessIdentityActivity.this)
                .load(new File(result.getImage().getOriginalPath()))
                .centerCrop()
                .into(imBusinessLicense);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When permission is still pending (WAIT), the call is saved for
        // onRequestPermissionsResult to replay; other results go straight back to TakePhoto.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Changes only the phone layout's bottom margin and keeps the other three margins.
     */
    public void setMagins(){
        if(isEdit){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)telInputLayout.getLayoutParams();
            // The bottom margin is 0 in edit mode and 86 dp otherwise.
            layoutParams.setMargins(layoutParams.leftMargin,layoutParams.topMargin,layoutParams.rightMargin,0);
            telInputLayout.setLayoutParams(layoutParams);
        }else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)telInputLayout.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin,layoutParams.topMargin,layoutParams.rightMargin,dp2px(86));
            telInputLayout.setLayoutParams(layoutParams);
        }
    }
    /**
     * Converts dp to whole pixels by rounding. At density 2.75, 102 dp gives 102 × 2.75 + 0.5 =
     * 281.0, which is 281 px.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    protected void hideSoftInput() {
        // peekDecorView can return null before the window exists; in that case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
