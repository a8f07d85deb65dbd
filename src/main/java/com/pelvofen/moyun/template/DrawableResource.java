/*
 * Supplies title-bar icon pairs by name, loading each pair from resources on first request and
 * caching it for later calls. A fixed table maps names to two resource ids, and getDrawableByName
 * turns an entry into a pair of Drawable objects. The single shared instance comes from the static
 * factory.
 */
package com.pelvofen.moyun.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import xt.com.tongyong.id885062.R;

public class DrawableResource {
    
    //all drawable global variables are define here
    private static DrawableResource singleton;
    
    private Context mContext;
    /**
     * Cache of loaded pairs. Once a name is here, every later lookup returns the same two Drawable
     * instances, so all title bars asking for that name share them. The "reset" entry is seeded
     * with two nulls, so it is returned without touching the id table. A title bar given that pair
     * clears its image and stops reacting to touches.
     */
    private Map<String, TwoTuple<Drawable, Drawable>> mDrawables;
    /**
     * Name to resource-id pair. Callers pass the first item to TitleBar as the normal image and
     * the second as the pressed image, so the gray icon shows at rest and the white one while
     * pressed.
     */
    private Map<String, TwoTuple<Integer, Integer>> mIDs;
    private static final String TAG = "DrawableResource";
    
    private DrawableResource(Context context) {
        mContext = context;
        mDrawables = new HashMap<String, TwoTuple<Drawable, Drawable>>();
        mIDs = new HashMap<String, TwoTuple<Integer, Integer>>();
        
        //set Drawables id, first is gray, second is white
        mIDs.put("back", new TwoTuple<Integer, Integer>(R.drawable.back_gray, R.drawable.back_white));
        mIDs.put("category", new TwoTuple<Integer, Integer>(R.drawable.category_gray, R.drawable.category_white));
        mIDs.put("cart", new TwoTuple<Integer, Integer>(R.drawable.shopping_cart_gray, R.drawable.shopping_cart_white));
        mIDs.put("previous", new TwoTuple<Integer, Integer>(R.drawable.previous_gray, R.drawable.previous_white));
        mIDs.put("home", new TwoTuple<Integer, Integer>(R.drawable.home_gray, R.drawable.home_white));
        mIDs.put("info", new TwoTuple<Integer, Integer>(R.drawable.info_gray, R.drawable.info_white));
        mIDs.put("menu", new TwoTuple<Integer, Integer>(R.drawable.menu_gray, R.drawable.menu_white));
        mIDs.put("usercenter", new TwoTuple<Integer, Integer>(R.drawable.user_gray, R.drawable.user_white));
        mIDs.put("refresh", new TwoTuple<Integer, Integer>(R.drawable.refresh_gray, R.drawable.refresh_white));
        
        //reset resource
        mDrawables.put("reset", new TwoTuple<Drawable, Drawable>(null, null));
    }
    
    public static DrawableResource singleton(Context context) {
        // The first caller's context is kept for all later loads; contexts passed on later calls
        // are ignored.
        if (singleton == null) {
            singleton = new DrawableResource(context);
        }
        return singleton;
    }
    
    public TwoTuple<Drawable, Drawable> getDrawableByName(String name) {
        TwoTuple<Drawable, Drawable> drawable = mDrawables.get(name);
        
        // A cache miss falls back to the id table. An unknown name logs and returns null without
        // caching anything, so repeating it logs again each time.
        if (drawable == null) {
            TwoTuple<Integer, Integer> id = mIDs.get(name);
            if (id != null) {
                drawable = new TwoTuple<Drawable, Drawable>(
                        mContext.getResources().getDrawable(id.first),
                        mContext.getResources().getDrawable(id.second));
                mDrawables.put(name, drawable);
            } else {
                Log.v(TAG, "can't find the drawable resourse index by the name");
            }
        }
        return drawable;
    }

}
