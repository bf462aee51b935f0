package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dorteno.mobile.bolosdk.base.BaseEntry;
import com.dorteno.mobile.bolosdk.base.BoloEntry;
import com.dorteno.mobile.bolosdk.ext.uc.Entry;

/**
 * The game's activity. The cocos2d-x engine's own activity is not part of this shell, so this is a
 * plain Activity that starts the Lua bridge and the UC channel and forwards its callbacks to it.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AppInterface(this);
        new BoloEntry(this, new Entry());
        entry().init(this);
    }

    private BaseEntry entry() {
        return BoloEntry.currentInstance.getEntry();
    }

    @Override
    protected void onStop() {
        super.onStop();
        entry().onStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        entry().onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        entry().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        entry().onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        entry().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        entry().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        entry().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        entry().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onBackPressed() {
        entry().exit(this);
    }
}
