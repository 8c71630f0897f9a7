/*
 * Runs a form for an artist's identity record (avatar, name, school, region, teacher, expertise
 * tags, phone and SMS code), which is either editable or read-only with a review status. init
 * loads the region lists, builds the tag list and picker, and reads the "idenStatus" extra. A
 * nonzero status loads the saved record through getArtistInfo into initData and shows it
 * read-only. In edit mode, submit validates the fields in order and then posts the SMS code
 * through checkVerfyCode. On success an agreement popup appears, and its confirm either sends the
 * known attachId or first uploads headFile through attachUpload, whose returned id goes to
 * submitArtistInfo. The fields attachId, field, provinceCode, cityCode and isAvatarPicked are
 * shared state: pickers, loaders and handlers write them, and the request builders read them.
 */
package com.seltarix.seller.identityAuth;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.GetArtistCodeResponse;
import com.seltarix.seller.bean.GetArtistInfoResponse;
import com.seltarix.seller.bean.UploadSingleResponse;
import com.seltarix.seller.manager.FinishActivityManager;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.service.DataServer;
import com.seltarix.seller.utils.BitmapUtils;
import com.seltarix.seller.utils.JsonUtils;
import com.seltarix.seller.utils.PhoneUtils;
import com.seltarix.seller.utils.PrefUtils;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.utils.Utils;
import com.seltarix.seller.weight.CircleImageView;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Acts as the TakePhoto result listener, as the permission InvokeListener for the wrapped
 * TakePhoto instance, and as one TextWatcher shared by the phone and name fields.
 */
public class ArtistIdentityActivity extends BaseActivity implements TakePhoto.TakeResultListener,
        InvokeListener, TextWatcher {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.et_artist_name)
    AppCompatEditText etArtistName;
    @BindView(R.id.tv_graduation)
    TextView tvGraduation;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.et_teach)
    AppCompatEditText etTeach;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.edit_tel)
    AppCompatEditText edit_tel;
    @BindView(R.id.et_ver_code)
    AppCompatEditText et_ver_code;
    @BindView(R.id.get_ver_code)
    FrameLayout fmGetVerCode;
    @BindView(R.id.tel_input_layout)
    TextInputLayout tel_input_layout;
    @BindView(R.id.alpha_bg)
    FrameLayout alpha_bg;
    @BindView(R.id.tv_submit_artist)
    TextView tvSubmit;
    @BindView(R.id.input_layout_name)
    TextInputLayout inputLayoutName;
    @BindView(R.id.code_input_layout)
    TextInputLayout codeInputLayout;
    @BindView(R.id.tv_identity_result)
    TextView tvIdentityResult;
    @BindView(R.id.rl_graduation)
    RelativeLayout rlGraduation;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_num_field)
    TextView tvNumField;

    /**
     * Built again on each successful code check, so the confirm listener always refers to the
     * popup currently on screen.
     */
    CooperationAgreementPop mCooperationAgreementPop;
    /**
     * Set by takeSuccess and cleared by takeFail or takeCancel. Validation and onConfirm read it
     * to choose between reusing attachId and uploading headFile.
     */
    private boolean isAvatarPicked;

    /**
     * Target file for the cropped image. It is set on every avatar tap before the popup opens, and
     * both photo listeners pass it to TakePhoto.
     */
    private Uri imageUri;
    /**
     * Local cropped avatar, assigned in takeSuccess; attachUpload sends it as the file part.
     */
    private File headFile;
    /**
     * Kept only when the permission check answers WAIT, so onRequestPermissionsResult can hand it
     * back to PermissionManager and resume the pending photo call.
     */
    private InvokeParam invokeParam;
    /**
     * Created lazily by getTakePhoto. The photo listeners use this field directly, so they depend
     * on the avatar tap having called getTakePhoto first, which configOption does.
     */
    private TakePhoto takePhoto;
    private TagAdapter<String> expertiseAdapter;
    /**
     * Popup with the gallery and camera choices; the two photo listeners dismiss it after starting
     * their flow.
     */
    private OptionsPopupWindow optionsPopup;
    //地址
    private OptionsPickerView<String> mOptionsPickerView;

    /**
     * Tag labels; the entry at index i pairs with codes[i].
     */
    private String[] mVals = new String[]{
            "国画", "书法", "油画", "水彩", "版画", "雕塑", "摄影", "装置", "插画", "漫画", "其他"
    };
    /**
     * Server codes, each equal to its index plus one. Submit maps selected positions to these
     * codes, and setFlowData reverses the mapping by subtracting one.
     */
    private String[] codes = new String[]{
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"
    };


    //上传的参数
    private String nickName = "";
    /**
     * Server id of the avatar. It comes from the loaded record or from the upload response, and a
     * non-empty value lets a submission skip the upload.
     */
    private String attachId = "";
    private String graduation = "";
    private String apprentice = "";
    private String locationAddr = "";
    /**
     * Province and city codes. They come from the picker's done callback or the loaded record and
     * are sent unchanged by submitArtistInfo.
     */
    private String provinceCode = "";
    private String cityCode = "";
    /**
     * Comma-joined expertise codes such as "1,4"; submit writes it and setFlowData parses it.
     */
    private String field = "";
    private String phoneCode = "";
    /**
     * Comma-joined expertise names from the server. setFlowData only checks whether it is empty.
     */
    private String expertiseName = "";

    // 毕业院校
    private List<String> graduates = new ArrayList<>();
    /**
     * Index of the chosen school. It starts at -1 before any choice, is passed to the chooser, and
     * is replaced by the chooser's returned "index".
     */
    private int position = -1;
    /**
     * True for the editable form, false for the read-only view. initPageStatus, setMagins and the
     * submit button all branch on it.
     */
    private boolean isEdit = false;

    @Override
    protected int provideLayoutId() {
        return R.layout.artist_identity_activity_layout;
    }

    @Override
    protected void init() {
        hideHeadView();
        // Region data is loaded once into static lists. This must happen before
        // setOptionsPickerView, which hands those lists to the picker.
        if (JsonUtils.mListProvince.size() <= 0) {
            JsonUtils.initDatas(this);
        }
        if (graduates.size() <= 0) {
            graduates = DataServer.getmGraduateList();
        }
        setOptionsPickerView();
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Selectable tags over all labels in mVals, each inflated from flow_tv. The listener below
        // writes the selected count against 3.
        expertiseAdapter = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_tv,
                        flowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(expertiseAdapter);
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                tvNumField.setText(selectPosSet.size() + "/3");
            }
        });
        // Pre-fills the phone field with the mobile saved at login, or an empty string if none is
        // saved.
        edit_tel.setText(PrefUtils.getMobile(UIUtils.getAppContext(), "login_mobile", ""));
        // One watcher serves both fields; onTextChanged uses focus to decide which error to clear.
        edit_tel.addTextChangedListener(this);
        etArtistName.addTextChangedListener(this);
        // Status 0 opens the empty editable form. Any other value shows the read-only view and
        // requests the saved record, whose reply arrives after initPageStatus has already run.
        if (getIntent().getIntExtra("idenStatus", 0) == 0) {
            isEdit = true;
            tvIdentityResult.setVisibility(View.GONE);
        } else {
            isEdit = false;
            tvIdentityResult.setVisibility(View.VISIBLE);
            getArtistInfo();
        }
        initPageStatus();
    }


    @OnClick({R.id.ic_back, R.id.tv_submit_artist, R.id.get_ver_code, R.id.iv_avatar, R.id.rl_graduation, R.id.rl_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.get_ver_code:
                // checkMobilePhone returns an empty string for a valid number, so only a non-empty
                // result is shown as an error on the phone layout.
                String checkResult = PhoneUtils.checkMobilePhone(Objects.requireNonNull(edit_tel.getText()).toString());
                if ("".equals(checkResult)) {
                    getCode();
                } else {
                    tel_input_layout.setError(checkResult);
                }
                break;
            case R.id.iv_avatar:
                // Each tap uses a new timestamped file, so a new crop never overwrites an earlier
                // one. The parent folder is created on first use. headFile keeps the last picked
                // image until a new pick succeeds.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                imageUri = Uri.fromFile(file);
                // 图片压缩
                BitmapUtils.configOption(getTakePhoto());
                setPhotoOptions(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_submit_artist:
                //存储地址应该是 自己管理省代码 与 市代码
                if (isEdit) {
                    // Maps each selected position to its code and joins them with commas. For
                    // example, positions {0,3} give "1,4," and the trailing comma is then cut. The
                    // order follows the set's iteration order.
                    StringBuilder sb = new StringBuilder();
                    String sResult;
                    Set<Integer> selectPosSet = flowlayout.getSelectedList();
                    if (selectPosSet.size() > 0) {
                        for (int code : selectPosSet) {
                            sb.append(codes[code]).append(",");
                        }
                        // Safe because this branch runs only when at least one position is
                        // selected, so at least one comma was appended.
                        sResult = sb.substring(0, sb.length() - 1);
                    } else {
                        sResult = "";
                    }
                    field = sResult;
                    nickName = etArtistName.getEditableText().toString().trim();
                    graduation = tvGraduation.getText().toString().trim();
                    locationAddr = tvAddress.getText().toString().trim();
                    phoneCode = et_ver_code.getEditableText().toString().trim();
                    apprentice =  etTeach.getEditableText().toString().trim();
                    String mobile = edit_tel.getEditableText().toString().trim();
                    String checkMobile = PhoneUtils.checkMobilePhone(edit_tel.getEditableText().toString());

                    // Only the missing-code branch sets this; the other branches report inline or
                    // through their own toast.
                    String showMessage = "";
                    // The checks run in order and the first failure is reported alone. Only when
                    // every check passes is the code verified. The avatar check passes with either
                    // a new pick or an attachId from the loaded record.
                    if (!isAvatarPicked && TextUtils.isEmpty(attachId)) {
                        showMsg("请上传艺术家头像");
                    } else if (TextUtils.isEmpty(nickName)) {
                        inputLayoutName.setError("请输入姓名/艺名");
                    } else if (nickName.length() <= 10 && !Utils.patternNotSpecial(nickName)) {
                        inputLayoutName.setError("姓名/艺名包含特殊字符,请重新填写");
                    } else if (nickName.length() > 10) {
                        inputLayoutName.setError("姓名/艺名超过规范长度,请重新填写");
                    } else if (TextUtils.isEmpty(graduation)) {
                        showMsg("请选择毕业院校");
                    } else if (TextUtils.isEmpty(locationAddr)) {
                        showMsg("请选择所在地区");
                    } else if (!apprentice.isEmpty() && !Utils.patternEnAndCn(apprentice)) {
                        showMsg("师从包含特殊字符或者数字,请重新填写");
                    } else if (TextUtils.isEmpty(field)) {
                        // A missing expertise choice is shown as a long toast centred on screen
                        // rather than through showMsg.
                        Toast toast = Toast.makeText(ArtistIdentityActivity.this, "请选择至少一项擅长领域", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (TextUtils.isEmpty(mobile)) {
                        tel_input_layout.setError("请验证手机号");
                    } else if ((!mobile.isEmpty() && !checkMobile.isEmpty())) {
                        tel_input_layout.setError(checkMobile);
                    } else if (TextUtils.isEmpty(phoneCode)) {
                        showMessage = "请验证输入手机验证码";
                    } else {
                        checkVerfyCode();
                    }
                    if (!TextUtils.isEmpty(showMessage)) {
                        showMsg(showMessage);
                    }
                } else {
                    // In read-only mode the button only switches to editing: it re-enables the
                    // widgets and rebuilds the tags with the saved codes preselected. No request
                    // is sent.
                    isEdit = true;
                    initPageStatus();
                    setFlowData();
                }
                break;
            case R.id.rl_graduation:
                // Request code 1 is matched in onActivityResult. The current index and school are
                // passed so the chooser can show the existing choice.
                Intent graduateIntent = new Intent(ArtistIdentityActivity.this, ChooseGraduateActivity.class);
                graduateIntent.putExtra("position", position);
                graduateIntent.putExtra("school", graduation);
                startActivityForResult(graduateIntent, 1);
                break;
            case R.id.rl_address:
                // Hides the keyboard so it does not cover the wheel picker that is about to open.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mOptionsPickerView.show();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 4 for request 1 carries a school, read from the "p" and "index" extras.
        if (requestCode == 1 && resultCode == 4) {
            graduation = data.getStringExtra("p");
            position = data.getIntExtra("index", 0);
            tvGraduation.setText(graduation.trim());
        }
        // 拍照
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Enables or disables each input for the current mode. Both branches end with setMagins, which
     * reads the same isEdit flag to size the gap under the phone field.
     */
    private void initPageStatus() {
        if (isEdit) {
            tvSubmit.setText("提交");
            tvSubmit.setTextColor(getResources().getColor(R.color.identity_submit_color));
            etArtistName.setEnabled(true);
            ivAvatar.setClickable(true);
            etTeach.setEnabled(true);
            edit_tel.setEnabled(true);
            fmGetVerCode.setVisibility(View.VISIBLE);
            codeInputLayout.setVisibility(View.VISIBLE);
            rlGraduation.setClickable(true);
            rlAddress.setClickable(true);
            tvIdentityResult.setVisibility(View.GONE);
            setMagins();

        } else {
            tvSubmit.setText("编辑");
            tvSubmit.setTextColor(getResources().getColor(R.color.identity_edit_color));
            etArtistName.setEnabled(false);
            ivAvatar.setClickable(false);
            etTeach.setEnabled(false);
            edit_tel.setEnabled(false);
            fmGetVerCode.setVisibility(View.GONE);
            codeInputLayout.setVisibility(View.GONE);
            rlGraduation.setClickable(false);
            rlAddress.setClickable(false);
            tvIdentityResult.setVisibility(View.VISIBLE);
            setMagins();
        }
    }


    /**
     * Rebuilds the selectable tags when the record has expertise names, and preselects them from
     * field. For example, field "1,4" becomes positions {0,3} and the count "2/3". Every entry in
     * field must be a number from 1 to 11 so it maps to an index inside mVals.
     */
    public void setFlowData() {
        if (TextUtils.isEmpty(expertiseName)) {
            flowlayout.setVisibility(View.GONE);
        } else {
            final LayoutInflater mInflater = LayoutInflater.from(this);
            expertiseAdapter = new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.flow_tv,
                            flowlayout, false);
                    tv.setText(s);
                    return tv;
                }

            };
            flowlayout.setAdapter(expertiseAdapter);
            flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    tvNumField.setText(selectPosSet.size() + "/3");
                }
            });

            // An empty-name record skips this whole branch and hides the tag list instead.
            String[] splits = field.split(",");
            Set<Integer> set = new HashSet<>();
            for (int i = 0; i < splits.length; i++) {
                set.add(Integer.valueOf(splits[i]) - 1);
            }
            tvNumField.setText(splits.length + "/3");
            expertiseAdapter.setSelectedList(set);
            expertiseAdapter.notifyDataChanged();
        }
    }

    /**
     * 设置Options Picker属性
     */
    private void setOptionsPickerView() {
        //条件选择器
        mOptionsPickerView = new OptionsPickerView<>(this);
        // Province and city lists are parallel: mListCity.get(p) holds the cities of province p.
        // The null leaves a third wheel unused.
        mOptionsPickerView.setPicker(JsonUtils.mListProvince, JsonUtils.mListCity, null, true);
        /*
         * 设置选择的内容，可一可二可三。三级联动效果中用到了该函数，将三个ArrayList
         * 放入ArrayList即可。这里我没加进去，你可以试试。
         */
        mOptionsPickerView.setCyclic(false);
        // 设置默认选中的三级项目
        mOptionsPickerView.setSelectOptions(0, 0, 0);
        mOptionsPickerView.setCancelable(true);

        mOptionsPickerView.setOnWheelListener();

        // 监听确定选择按钮
        mOptionsPickerView.setOnDoneListener(new OptionsPickerView.OnDoneListener() {
            @Override
            public void onDone(int options1, int option2, int option3) {
                // Builds the label "Province City" and looks up both codes at the same indices in
                // the parallel code lists. For example, options1=2 and option2=0 give the third
                // province's first city.
                locationAddr = JsonUtils.mListProvince.get(options1);
                locationAddr += " " + JsonUtils.mListCity.get(options1).get(option2);
                tvAddress.setText(locationAddr);
                provinceCode = JsonUtils.mListProvinceCode.get(options1);
                cityCode = JsonUtils.mListCityCode.get(options1).get(option2);

            }
        });
        // Cancelling leaves the previous address and codes unchanged.
        mOptionsPickerView.setOnCancleListener(new OnCancleListener() {
            @Override
            public void onCancle() {
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears the error only while text is present and only on the focused field, so deleting
        // all text keeps an earlier error visible.
        if (s.length() > 0) {
            if (edit_tel.hasFocus()) {
                tel_input_layout.setError(null);
            } else if (etArtistName.hasFocus()) {
                inputLayoutName.setError(null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // The instance is wrapped by TakePhotoInvocationHandler so that permission checks on its
        // calls are routed through invoke below.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void setPhotoOptions(View view, int gravity, int x, int y) {
        // The popup is obtained from getInstence and its two options are set again on every tap,
        // so each tap binds this activity's listeners.
        optionsPopup = OptionsPopupWindow.getInstence(this);
        optionsPopup.setoptions1Text("从手机相册选择", photoClickListener);
        optionsPopup.setoptions2Text("拍照", photographClickListener);

        optionsPopup.showAtLocation(view, gravity, x, y);
        // Dims the activity behind the popup to 0.4 alpha.
        optionsPopup.setAlpha(0.4f, ArtistIdentityActivity.this);
    }

    private View.OnClickListener photoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Picks from the gallery and crops into imageUri. The result arrives in takeSuccess,
            // takeFail or takeCancel.
            takePhoto.onPickFromGalleryWithCrop(imageUri, BitmapUtils.getCropOptions());
            optionsPopup.dismiss();
        }
    };

    private View.OnClickListener photographClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Same as the gallery path, but the picture comes from the camera.
            takePhoto.onPickFromCaptureWithCrop(imageUri, BitmapUtils.getCropOptions());
            optionsPopup.dismiss();
        }
    };

    /**
     * Copies the loaded record into the shared fields, fills the read-only view, and maps the
     * status to a message. Status "1" means under review. Status "2" means verified, refined by
     * updating_status ("0" under review, "1" verified, "2" rejected with reason). Status "3" means
     * rejected. Any other status leaves the result text unchanged.
     */
    public void initData(GetArtistInfoResponse response) {

        GetArtistInfoResponse.DataBean.ArtistBean artist = response.Data.artist;
        // Keeping the server's image id lets a later resubmission without a new pick skip the
        // upload.
        attachId = String.valueOf(artist.userimg);
        nickName = artist.nickname;
        graduation = artist.graduated;

        apprentice = artist.apprentice;
        provinceCode = String.valueOf(artist.province);
        cityCode = String.valueOf(artist.city);
        field = artist.expertise;
        expertiseName = artist.expertise_name;
        locationAddr = artist.province_name + " " + artist.city_name;


        etArtistName.setText(nickName);
        tvGraduation.setText(graduation);
        tvAddress.setText(locationAddr);
        etTeach.setText(apprentice);
        edit_tel.setText(artist.mobile);

        Glide.with(this).load(artist.userimg_url).into(ivAvatar);
        tvIdentityResult.setVisibility(View.VISIBLE);
        setMagins();
        if ("1".equals(response.Data.status)) {
            tvIdentityResult.setText("审核中，审核通过后将自动更新");
        } else if ("2".equals(response.Data.status)) {
            tvIdentityResult.setText("认证成功");
            if ("0".equals(response.Data.updating_status)) {
                tvIdentityResult.setText("审核中，审核通过后将自动更新");
            } else if ("1".equals(response.Data.updating_status)) {
                tvIdentityResult.setText("认证成功");
            } else if ("2".equals(response.Data.updating_status)) {
                tvIdentityResult.setText("未通过认证，原因:" + response.Data.artist.reason);
            }
        } else if ("3".equals(response.Data.status)) {
            tvIdentityResult.setText("未通过认证，原因:" + response.Data.artist.reason);
        }
        // This read-only tag list shows the saved names from expertise_name with the tv layout and
        // no selection. setFlowData replaces it when editing starts.
        if (TextUtils.isEmpty(artist.expertise_name)) {
            flowlayout.setVisibility(View.GONE);
        } else {
            final LayoutInflater mInflater = LayoutInflater.from(this);
            String[] splits = artist.expertise_name.split(",");
            flowlayout.setAdapter(new TagAdapter<String>(splits) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                            flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }

    public void getArtistInfo() {
        BaseRequestObject request = new BaseRequestObject();
        // Posts an empty request. Success fills the form through initData, a non-200 code shows
        // the server message, and transport errors are not reported to the user.
        OKNetUtils.doPost(this, "shop/artist/PersonalInformation", request,
                new GetDataCallback<GetArtistInfoResponse>() {
                    @Override
                    public void onSuccess(GetArtistInfoResponse result) {
                        initData(result);
                    }

                    @Override
                    public void onCodeNot200(String msg) {
                        showMsg(msg);
                    }

                    @Override
                    public void onError(Response response) {

                    }
                });

    }

    /**
     * Name, teacher and mobile are read untrimmed from the fields, while school, region codes and
     * expertise come from the shared state set during validation and picking. Success also closes
     * IdentityAuthActivity through the manager before finishing this activity.
     */
    public void submitArtistInfo(String attachId) {
        BaseRequestObject request = new BaseRequestObject();
        request.put("nickname", etArtistName.getEditableText().toString());
        request.put("userimg", attachId);
        request.put("graduated", graduation);
        request.put("apprentice", etTeach.getEditableText().toString());
        request.put("province", provinceCode);
        request.put("city", cityCode);
        request.put("mobile", edit_tel.getEditableText().toString());
        request.put("expertise", field);
        request.put("verifycode", Objects.requireNonNull(et_ver_code.getText()).toString());


        OKNetUtils.doPost(this, "shop/artist/EssentialInformation", request,
                new GetDataCallback<GetArtistInfoResponse>() {
                    @Override
                    public void onSuccess(GetArtistInfoResponse result) {
                        FinishActivityManager.getManager().finishActivity(IdentityAuthActivity.class);
                        ArtistIdentityActivity.this.finish();
                    }

                    @Override
                    public void onCodeNot200(String msg) {
                        showMsg(msg);
                    }

                    @Override
                    public void onError(Response response) {

                    }
                });
    }

    /**
     * Asks the server to send an SMS code to the typed mobile. Success needs no UI change, and
     * only non-200 replies are shown.
     */
    public void getCode() {
        BaseRequestObject request = new BaseRequestObject();
        request.put("mobile", Objects.requireNonNull(edit_tel.getText()).toString());

        OKNetUtils.doPost(this, "shop/artist/sendArtistCode", request,
                new GetDataCallback<GetArtistCodeResponse>() {
                    @Override
                    public void onSuccess(GetArtistCodeResponse result) {
                    }

                    @Override
                    public void onCodeNot200(String msg) {
                        showMsg(msg);
                    }

                    @Override
                    public void onError(Response response) {
                    }
                });
    }

    /**
     * Verifies the mobile and code pair. Only a successful check opens the agreement popup, so
     * nothing is submitted before both the code and the agreement are confirmed.
     */
    public void checkVerfyCode() {
        BaseRequestObject request = new BaseRequestObject();
        request.put("mobile", Objects.requireNonNull(edit_tel.getText()).toString());
        request.put("verifycode", Objects.requireNonNull(et_ver_code.getText()).toString());

        OKNetUtils.doPost(this, "shop/artist/checkVerfyCode", request,
                new GetDataCallback<GetArtistCodeResponse>() {
                    @Override
                    public void onSuccess(GetArtistCodeResponse result) {
                        mCooperationAgreementPop = CooperationAgreementPop.create(ArtistIdentityActivity.this)
                                .apply();
                        mCooperationAgreementPop.setOnConfirmListener(new CooperationAgreementPop.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mCooperationAgreementPop.dismiss();
                                // Validation guarantees a new pick or a non-empty attachId. So
                                // this branch reaches the upload only after takeSuccess has set
                                // headFile, and otherwise reuses the saved id.
                                if (!isAvatarPicked && !TextUtils.isEmpty(attachId)) {
                                    submitArtistInfo(attachId);
                                } else {
                                    attachUpload(headFile);
                                }
                            }
                        });
                        mCooperationAgreementPop.showAtLocation(alpha_bg, Gravity.BOTTOM, 0, 0);

                    }

                    @Override
                    public void onCodeNot200(String msg) {
                        showMsg(msg);
                    }

                    @Override
                    public void onError(Response response) {
                    }
                });
    }

    private void attachUpload(File headFile) {
        // Sends headFile as the multipart part "fileData". The request is tagged with this
        // activity.
        PostRequest<String> request = OkGo.<String>post("https://attach.example/Cms/Attach/AddData/fapp/1").tag(this);
        request.params("fileData", headFile);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                // Parses the body with fastjson and stores the returned attach id before
                // submitting. isAvatarPicked stays true, so a second confirm uploads the file
                // again.
                UploadSingleResponse attach = JSON.parseObject(response.body(), UploadSingleResponse.class);
                attachId = attach.getAttachid();
                submitArtistInfo(attachId);
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is translated into a permission type and handed to PermissionManager together
        // with the saved invokeParam, so a waiting photo call can continue or be refused.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        // This flag only means a new image was picked and cropped into a local file, which
        // headFile now names. It does not mean the file has reached the server. The upload happens
        // later in attachUpload.
        isAvatarPicked = true;
        // The cropped file is both kept for upload and shown at once in the avatar view.
        headFile = new File(result.getImage().getOriginalPath());
        Glide.with(this).load(new File(result.getImage().getOriginalPath())).into(ivAvatar);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed or cancelled pick clears the flag, so an earlier attachId is used again if one
        // exists.
        isAvatarPicked = false;
    }

    @Override
    public void takeCancel() {
        isAvatarPicked = false;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Returning WAIT tells TakePhoto to hold the call until permission is granted. Only in
        // that case is the parameter kept for the later result.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Keeps the left, top and right margins and changes only the bottom one: 0 when editing and
     * 86dp when read-only, where the code row is hidden and the result text is shown.
     */
    public void setMagins() {
        if (isEdit) {
            // 编辑状态
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) tel_input_layout.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin,
                    margin.rightMargin, 0);
            tel_input_layout.setLayoutParams(margin);
        } else {
            // 非编辑状态
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) tel_input_layout.getLayoutParams();
            margin.setMargins(margin.leftMargin, margin.topMargin,
                    margin.rightMargin, dp2px(86));
            tel_input_layout.setLayoutParams(margin);

        }
    }

    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. At density 3.0, 86dp gives 258 + 0.5, which truncates to
        // 258. At density 2.75, 236.5 + 0.5 gives 237.
        return (int) (dpValue * scale + 0.5f);
    }
}
