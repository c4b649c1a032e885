/*
 * Shows the about screen. onCreate fills a version line from a format string resource with a fixed
 * version value and sends toolbar navigation clicks to an AboutUsBackListener. onBackPressed sets
 * the shared AppState.backPressed flag before the default back handling runs.
 */
package free.vpn.proxy.vpnmaster.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ads.listener.AboutUsBackListener;
import app.ads.listener.BaseActivity;

import free.vpn.proxy.vpnmaster.R;

import app.ads.util.AppState;

public class AboutUsActivity extends BaseActivity {

    public Toolbar toolbar;
    public TextView versionText;

    @Override
    public void onBackPressed() {

        AppState.backPressed = true;

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        toolbar = findViewById(R.id.toolbar);
        versionText = findViewById(R.id.app_version);
        setSupportActionBar(toolbar);
        // The listener gets this activity, so it can act on this screen.
        toolbar.setNavigationOnClickListener(new AboutUsBackListener(AboutUsActivity.this));
        versionText.setText(getResources().getString(R.string.version_name, "1.0.5"));
    }
}
