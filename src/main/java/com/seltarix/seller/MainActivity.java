/*
 * Runs the seller app's main screen: three tab fragments, a switch between them driven by radio
 * buttons, and an update check made when the screen starts. init registers a local broadcast
 * receiver, sends the version request, builds the fragment and button lists, then adds all three
 * fragments with only the first one visible. Tab state lives in index and currentTabIndex, which
 * the button listeners and changeFragment share. The version callback stores its response in
 * mGetVersionResponse, and onActivityResult reads it back after the install-permission settings
 * screen closes. The onResume and onPause overrides keep the static isForeground flag current.
 */
package com.seltarix.seller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;

import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.dialog.UpdataDialog;
import com.seltarix.seller.home.fragment.HomeFragment;
import com.seltarix.seller.manager.ExampleUtil;
import com.seltarix.seller.manager.UpdataService;
import com.seltarix.seller.message.fragment.MessageFragment;
import com.seltarix.seller.mine.fragment.MineFragment;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.GetVersionResponse;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.utils.StatusBarHelper;
import com.seltarix.seller.utils.StatusBarUtil;
import com.seltarix.seller.utils.Utils;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Static, so other code can read it without an instance: true between onResume and onPause.
     */
    public static boolean isForeground = false;
    /**
     * The receiver's filter matches only this action, so local senders must use exactly this
     * string.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.seltarix.seller.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @BindView(R.id.rb_nav_home)
    RadioButton mRbNavHome;
    @BindView(R.id.rb_nav_message)
    RadioButton mRbNavMessage;
    @BindView(R.id.iv_message_show)
    ImageView mIvMessageShow;
    @BindView(R.id.rb_nav_mine)
    RadioButton mRbNavMine;

    /**
     * index is the tab just chosen and currentTabIndex is the one on screen; both start at 0,
     * which matches the home fragment left visible by init.
     */
    private int index;
    private int currentTabIndex;
    private List<RadioButton> radioButtons;
    private List<Fragment> fragments;
    /**
     * Milliseconds: 1000*60*60*24*2 = 172,800,000, which is two days; the shortest gap allowed
     * between update prompts.
     */
    public static final long versionTime=1000*60*60*24*2;

    @Override
    protected void init() {

        hideHeadView();
        // The version request is asynchronous, so its callback can arrive after the fragments and
        // buttons below are set up.
        registerMessageReceiver();
        //检查版本
        getReleaseVersion();
        // Must run before initRadioButton and the transaction below, because both read fragments
        // by position; positions 0 to 2 match the button order.
        initFragment();
        initRadioButton();

        // All three fragments are added at once, tagged with their class names, and two are
        // hidden, so later switches only hide and show them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout, fragments.get(0), fragments.get(0).getClass().getName())
                .add(R.id.frame_layout, fragments.get(1), fragments.get(1).getClass().getName())
                .add(R.id.frame_layout, fragments.get(2), fragments.get(2).getClass().getName())
                .hide(fragments.get(1))
                .hide(fragments.get(2))
                .commit();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initStautsBar() {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * List order defines the tab index: 0 home, 1 message, 2 mine.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.getInstance());
        fragments.add(MessageFragment.getInstance());
        fragments.add(MineFragment.getInstance());
    }

    private void initRadioButton() {
        radioButtons = new ArrayList<>();
        radioButtons.add(mRbNavHome);
        radioButtons.add(mRbNavMessage);
        radioButtons.add(mRbNavMine);

        // Listeners act only when a button becomes checked; the unchecks made by
        // setCheckedByPosition arrive with isChecked false and are ignored.
        for (int i = 0; i < radioButtons.size(); i++) {
            radioButtons.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        switch (buttonView.getId()) {
                            case R.id.rb_nav_home:
                                index = 0;
                                break;
                            case R.id.rb_nav_message:
                                index = 1;
                                break;
                            case R.id.rb_nav_mine:
                                index = 2;
                                break;
                        }
                        // Unchecks the other two buttons so that only one tab shows as selected.
                        setCheckedByPosition(index);
                        changeFragment();
                    }
                }
            });
        }
    }

    /**
     * Checking button 1 fires its listener, which switches to the message fragment before
     * setSysItem is called on it.
     */
    public void toSystemMsg(){
        radioButtons.get(1).setChecked(true);
        if (fragments.get(1) instanceof MessageFragment){
            ((MessageFragment) fragments.get(1)).setSysItem();
        }
    }

    /**
     * Re-checking a button that is already checked raises no change event, so this loop does not
     * re-enter the listener.
     */
    private void setCheckedByPosition(int position) {
        for (int i = 0; i < radioButtons.size(); i++) {
            if (i == position)
                radioButtons.get(i).setChecked(true);
            else
                radioButtons.get(i).setChecked(false);
        }
    }

    private void changeFragment() {

        // The message tab gets a white status bar, and the boolean from setStatusBarLightMode
        // picks which setColor form is used; other tabs get a transparent bar over the image.
        if (index == 1) {
            if (StatusBarHelper.setStatusBarLightMode(this)) {
                StatusBarUtil.setColor(this, Color.WHITE, 0);
            } else {
                StatusBarUtil.setColor(this, Color.WHITE);
            }
        } else {
            StatusBarUtil.setTransparentForImageView(this, null);
        }

        // Reselecting the same tab still updates the status bar but skips the transaction.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            getFragmentManager().executePendingTransactions();
            // Adds the target only if it is not yet attached, as a guard before showing it.
            if (!fragments.get(index).isAdded()) {
                trx.add(R.id.frame_layout, fragments.get(index));
            }
            trx.hide(fragments.get(currentTabIndex));
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            trx.show(fragments.get(index)).commitAllowingStateLoss();
        }
        // Set even when unchanged, so the next switch hides the correct fragment.
        currentTabIndex = index;
    }

    /**
     * Sends type "3", the installed version name, the device ID (or an empty identifier without
     * READ_PHONE_STATE), the phone model and the OS release to "shop/version/index".
     */
    private void getReleaseVersion(){
        try{
            String deveIceIMEI = "";
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                deveIceIMEI =  tm.getDeviceId();
            }

            BaseRequestObject baseRequestObject = new BaseRequestObject();
            baseRequestObject.put("type","3");
            baseRequestObject.put("oldversion",Utils.getVersionName(getApplicationContext()));
            baseRequestObject.put("identifier",deveIceIMEI);
            baseRequestObject.put("phonemodel",android.os.Build.MODEL);
            baseRequestObject.put("systemversion",android.os.Build.VERSION.RELEASE);
            OKNetUtils.doPost(this, "shop/version/index", baseRequestObject, new GetDataCallback<GetVersionResponse>() {
                @Override
                public void onSuccess(final GetVersionResponse response) {
                    // Kept so that onActivityResult can start the download after the settings
                    // screen returns.
                    MainActivity.this.mGetVersionResponse = response;
                    try{

                        // Drops the first character of the server version, then compares it part by
                        // part with the installed one. A result of equal or older clears the
                        // new-version flag.
                        if (Utils.compareVersion(response.getData().getNewversion().substring(1),
                                Utils.getVersionName(getApplicationContext())) <= 0) {
                            Commons.setIsNewVersion(false);
                            return;
                        }

                        // The flag is set on every newer server version, but the dialog appears
                        // only after versionTime has passed since the last "not now". Example: a
                        // tip time of T checked at T plus one day gives 86,400,000, which is below
                        // 172,800,000, so no dialog.
                        Commons.setIsNewVersion(true);
                        if((System.currentTimeMillis() - Commons.getUpdateTipTime())>=versionTime){
                            final UpdataDialog updataDialog = new UpdataDialog(MainActivity.this);
                            updataDialog.setNewVersionsName(response.getData().getNewversion());
                            updataDialog.setOnClickUpdataNowListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The download is deferred when installs cannot be requested;
                                    // it resumes in onActivityResult after the settings screen.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        //8.0需要检查是否安装了未知应用
                                        if (!getApplicationContext().getPackageManager().canRequestPackageInstalls()) {
                                            Toast.makeText(MainActivity.this, "请您手动允许安装未知应用", Toast.LENGTH_SHORT).show();
                                            startInstallPermissionSettingActivity(MainActivity.this);
                                            return;
                                        } else {
                                            startDownLoad(response);
                                        }
                                    } else {
                                        startDownLoad(response);
                                    }

                                }
                            });
                            updataDialog.setOnClickUpdataNotListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // When versioncode equals "1", declining ends the process, so
                                    // the tip time below is never stored.
                                    if("1".equals(response.getData().getVersioncode())){
                                        System.exit(0);
                                    }
                                    // Records the decline time, which holds back the next prompt
                                    // for versionTime.
                                    Commons.setUpdateTipTime(System.currentTimeMillis());
                                }
                            });
                            updataDialog.show();

                        }

                    }catch (Exception e){
                        // Any failure, such as missing response data, is only printed, and no
                        // dialog is shown.
                        e.printStackTrace();
                    }

                }

                // A non-200 code or a network error leaves the update flag as it was and shows
                // nothing.
                @Override
                public void onCodeNot200(String msg) {

                }

                @Override
                public void onError(Response<String> response) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private GetVersionResponse mGetVersionResponse;
    /**
     * Links the settings screen's result to the deferred download.
     */
    private static final int REQUEST_CODE_UNKNOWN = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The download starts on any return from settings, whatever the resultCode; startDownLoad
        // returns early if no response is stored.
        if (requestCode == REQUEST_CODE_UNKNOWN) {
            startDownLoad(mGetVersionResponse);
        }
        // Every result is also passed to the Umeng share API so it gets its callbacks.
        UMShareAPI.get(MainActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    private void startDownLoad(GetVersionResponse info) {
        // Null when no version response has arrived yet.
        if(info == null){
            return;
        }
        Intent updataIntent = new Intent(MainActivity.this, UpdataService.class);
        Bundle bundle = new Bundle();
        // The keys "updataUrl" and "versionName" must match the ones UpdataService reads.
        bundle.putString("updataUrl", info.getData().getUrl());
        bundle.putString("versionName", info.getData().getNewversion());
        updataIntent.putExtras(bundle);
        startService(updataIntent);
    }

    /**
     * Opened for a result so that onActivityResult can pick up the download afterwards.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, REQUEST_CODE_UNKNOWN);
    }



    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }


    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration made in init through registerMessageReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }


    @Override
    public void registerMessageReceiver() {
        // Kept in a field so onDestroy can unregister the same instance.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    private MessageReceiver mMessageReceiver;
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the expected action is handled; the extras line is added only when
                // ExampleUtil.isEmpty reports false, and any exception is dropped.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }

                }
            } catch (Exception e) {
            }
        }
    }
}
