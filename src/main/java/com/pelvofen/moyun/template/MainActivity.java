/*
 * Hosts the navigation, work and info pages as child activities run by a LocalActivityManager,
 * whose windows become the pages of a ViewPager. The work page at index 1 is shown by default and
 * is where the back key returns. Other pages switch pages through the to...Activity methods,
 * reached via the application object. Push intents and resume events are forwarded to the work
 * activity, and quitting goes through a confirmation dialog.
 */
package com.pelvofen.moyun.template;

import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.InstrumentedActivity;

import com.pelvofen.moyun.CheckNewVersion;
import com.pelvofen.moyun.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import xt.com.tongyong.id885062.R;

public class MainActivity extends InstrumentedActivity {
    
    //for activity
    LocalActivityManager mActivityManager = null;
    public ViewPager mViewPager = null;
    
    //for handler
    private final Handler MessageHandler = new Handler();

    //check new version
    private CheckNewVersion mCheckNewVersion;
    
    //receive message from jpush
    @Override
    public void onNewIntent(Intent intent) {
        
        // A push intent first moves the pager to the work page, then is handed over so the work
        // page can load its url extra.
        Log.v("MainActivity", "onNewIntent");
        
        //main viewpager to work activity
        toWorkActivity();
        
        MyApplication application = (MyApplication)getApplicationContext();
        application.workActivity.onNewIntent(intent);
    }
    
    @Override
    public void onResume() {
        Log.v("mainactivity", "onRseume");
        MyApplication application = (MyApplication)getApplicationContext();
        // The work activity is a child run by the manager, so its onResume is called here directly
        // each time this activity resumes.
        application.workActivity.onResume();
        super.onResume();
    }
    
    @Override
    public void onDestroy() {
        // Destroys the child activities together with this one, telling them whether the host is
        // finishing.
        mActivityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        
        //ActivityManager
        mActivityManager = new LocalActivityManager(this, true);
        // Lets the manager restore its saved state before any child is started below.
        mActivityManager.dispatchCreate(savedInstanceState);
        
        mViewPager = (ViewPager)findViewById(R.id.ma_viewpager);
        
        // The order pages are added fixes their pager indices: 0 navigation, 1 work, 2 info. The
        // to...Activity methods and WorkActivity.onKeyDown rely on these numbers.
        ArrayList<View> list = new ArrayList<View>();
        
        Intent intent1 = new Intent(this, NavActivity.class);
        list.add( getView("NavActivity", intent1) );
        
        Intent intent2 = new Intent(this, WorkActivity.class);
        // Forwards the url extra this activity was started with, so a launch carrying a web link
        // opens it on the work page.
        intent2.putExtra("url", getIntent().getStringExtra("url"));
        list.add( getView("WorkActivity", intent2) );
        
        Intent intent3 = new Intent(this, InfoActivity.class);
        list.add( getView("InfoActivity", intent3) );
        
        // Each child is started, and runs its onCreate, while the list is built, before this
        // activity registers itself below. The pager then jumps to the work page without
        // animation.
        mViewPager.setAdapter(new MyPagerAdapter(list));
        
        //default show the work activity
        mViewPager.setCurrentItem(1);
        
        MyApplication application = (MyApplication)getApplicationContext();
        application.mainActivity = this;
        
        //auto check new version when android start
        mCheckNewVersion = new CheckNewVersion(this);
        // Checks for a new version at start-up with true; InfoActivity's button calls the same
        // check with false.
        mCheckNewVersion.check(true);
        
    }
    
    private View getView(String id, Intent intent) {
        // Starting a child under an id returns its window, whose decor view becomes one pager
        // page.
        return mActivityManager.startActivity(id, intent).getDecorView();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.v("MainActivity", "onKeyDown");
        boolean result = true;
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from the navigation or info page returns to the work page; only back on the
            // work page asks to quit.
            if( mViewPager.getCurrentItem() != 1 ) {
                mViewPager.setCurrentItem(1, true);
            } else {
                DialogHelper.EnsureAndCancelDialog(this, "确定要退出吗？", 
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                    int which) {

                                // Posting finish runs it on a later pass of the main loop, after
                                // the dialog's click callback has returned.
                                MessageHandler.post(new Runnable(){
                                    public void run() {
                                        finish();
                                    }
                                });
                                
                            }
                            
                        }, 
                        null);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Menu items are inflated from a resource in the layout folder, and the ids below must
        // match it.
        inflater.inflate(R.layout.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Menu items switch pages or quit the same way the back key does. Unknown items go to the
        // default handler, and handled ones return true.
        case R.id.menu_nav:
            toNavActivity();
            break;
        case R.id.menu_info:
            toInfoActivity();
            break;
        case R.id.menu_exit:
            DialogHelper.EnsureAndCancelDialog(this, "确定要退出吗？", 
                new DialogInterface.OnClickListener() {
    
                    public void onClick(DialogInterface dialog,
                            int which) {
    
                        MessageHandler.post(new Runnable(){
                            public void run() {
                                finish();
                            }
                        });
                        
                    }
                    
                }, 
                null);
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
    
    public void toNavActivity() {
        mViewPager.setCurrentItem(0, true);
    }
    
    public void toWorkActivity() {
        mViewPager.setCurrentItem(1, true);
    }
    
    public void toInfoActivity() {
        mViewPager.setCurrentItem(2, true);
    }
    
    /**
     * ViewPager's adapter
     */
    public class MyPagerAdapter extends PagerAdapter {
        /**
         * Holds views created up front. The adapter never creates or discards a page; it only adds
         * and removes these same views.
         */
        List<View> list = new ArrayList<View>();
        public MyPagerAdapter(ArrayList<View> list){
            this.list = list;
        }
        public void startUpdate(View container) {
        }
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
        public Parcelable saveState() {
            // No pager state is saved or restored.
            return null;
        }
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view only detaches it; it stays in the list and is added again by
            // instantiateItem.
            container.removeView(list.get(position));
        }
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }
        public int getCount() {
            return list.size();
        }
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(list.get(position));
            return list.get(position);
        }
        
    }
    
}
