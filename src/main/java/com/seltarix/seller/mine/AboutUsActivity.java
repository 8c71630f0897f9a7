/*
 * Shows the about screen: it reads the installed app's own version name from the package manager
 * and displays it with a "V" prefix, or hides the version label when the lookup fails.
 */
package com.seltarix.seller.mine;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override protected int provideLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override protected void init() {
        setModuleTitle("关于我们");
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
            mTvVersion.setText("V"+version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // With no package info the label is removed from the layout rather than left showing
            // blank or placeholder text.
            mTvVersion.setVisibility(View.GONE);
        }
    }
}
