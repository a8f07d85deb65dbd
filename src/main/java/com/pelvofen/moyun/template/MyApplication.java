/*
 * Application object set up before any activity. It initializes JPush, builds the shared drawable
 * cache from the application context, tries app registration while ignoring any failure, then
 * calls Info.output. Its public activity fields are filled by each activity's onCreate and let the
 * pages call one another.
 */
package com.pelvofen.moyun.template;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.pelvofen.moyun.Info;
import com.pelvofen.moyun.RegisterApp;

public class MyApplication extends Application {

    //global drawable resources
    public DrawableResource drawableResource;
    
    //global activity
    public MainActivity mainActivity;
    public NavActivity navActivity;
    public WorkActivity workActivity;
    public InfoActivity infoActivity;
    
    private RegisterApp registerApp;

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        drawableResource = DrawableResource.singleton(this);
        
        //register the app, failures are ignored
        try {
            registerApp = new RegisterApp(this);
            registerApp.Register();
        } catch (java.lang.Exception e) {
        }
        
        Info.output();
    }
}
