/*
 * Third page of the main pager. It shows company and description text read from the local config,
 * with buttons to check for a new version and to share the app. Its title bar has only a left
 * button, which returns the pager to the work page.
 */
package com.pelvofen.moyun.template;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvofen.moyun.CheckNewVersion;
import com.pelvofen.moyun.Config;

import xt.com.tongyong.id885062.R;

public class InfoActivity extends Activity{
    
    MyApplication application;
    
    //for title bar
    private TitleBar mTitleBar;
    
    //for information
    TextView mCompany;
    TextView mDescription;
    
    //for function
    Button mCheckNewVersion;
    Button mShareApp;
        
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_activity);
        
        //initial 
        application = (MyApplication) getApplicationContext();
        // Registering here makes this activity reachable from other pages through the application
        // object.
        application.infoActivity = this;
        mTitleBar = new TitleBar(this, 
                new View.OnClickListener(){
                    public void onClick(View v) {
                        onTitleBarLeftBtnClick();
                    }
                },
                null );
        mTitleBar.setTitle("关于");
        TwoTuple<Drawable, Drawable> drawable = application.drawableResource.getDrawableByName("previous");
        // Passing null for the right pair leaves the right panel without an image, so TitleBar
        // ignores every touch on it.
        mTitleBar.setDrawables(drawable.first, drawable.second, null, null);
        
        //init information
        mCompany = (TextView)findViewById(R.id.info_activity_company);
        mDescription = (TextView)findViewById(R.id.info_activity_description);
        Config config = Config.LocalXml(this);
        mCompany.setText(config.company);
        mDescription.setText(config.description);
        
        //init function
        mCheckNewVersion = (Button)findViewById(R.id.info_activity_check_version_button);
        mShareApp = (Button)findViewById(R.id.info_activity_share_app_button);
        mCheckNewVersion.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                // Runs the version check on demand with false; MainActivity runs the same check
                // with true at start-up.
                new CheckNewVersion(InfoActivity.this).check(false);
            }
        });
        mShareApp.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain"); // 纯文本   
                // The shared text is the configured name followed directly by the app URL, with no
                // separator between them.
                intent.putExtra(android.content.Intent.EXTRA_TEXT, Config.LocalXml(InfoActivity.this).name+
                        Config.LocalXml(InfoActivity.this).appUrl);  // 分享的内容
                InfoActivity.this.startActivity(intent);  
            }
        });
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.v("InfoActivity", "onKeyDown");
        // Returning false leaves every key, including back, unhandled by this activity.
        return false;
    }
    /**
     * 标题栏左按钮被按下时调用的方法
     */
    public void onTitleBarLeftBtnClick() {
        // Relies on MainActivity having stored itself in the application object, which happens in
        // its onCreate before any tap can arrive.
        application.mainActivity.toWorkActivity();
    }

}
