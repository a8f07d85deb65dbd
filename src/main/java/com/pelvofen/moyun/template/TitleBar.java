/*
 * Drives a title bar made of a text view and left and right panels, each with an image view and a
 * shade view, all found in the owning activity's current layout. Callers set the title and pairs
 * of normal and pressed images. Each panel's touch listener swaps the pair while pressed and calls
 * the panel's click listener on release. The constructor looks views up by id, so it must run
 * after the activity's setContentView.
 */
package com.pelvofen.moyun.template;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import xt.com.tongyong.id885062.R;

public class TitleBar {
    
    Activity mActivity;
    // NOTE: UI components
    private View mLeftPanel;
    private View mLeftShade;
    private ImageView mLeftImageView;
    private TextView mTextView;
    private View mRightPanel;
    private View mRightShade;
    private ImageView mRightImageView;
    
    // NOTE: UI drawables
    private Drawable mLeftImage;
    private Drawable mLeftShadeImage;
    private Drawable mRightImage;
    private Drawable mRightShadeImage;
    
    //NOTE:global static 
    private static String TAG = "TitleBar";

    public TitleBar(Activity activity, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        //title_bar
        mActivity = activity;
        // Every layout that creates a title bar needs these ids. If one is missing, findViewById
        // returns null and setting a listener on it below throws.
        mLeftPanel = mActivity.findViewById(R.id.tbLeftPanel);
        mLeftShade = mActivity.findViewById(R.id.tbLeftImageShade);
        mLeftImageView = (ImageView) mActivity.findViewById(R.id.tbLeftImageView);
        mTextView = (TextView)mActivity.findViewById(R.id.tbTextView);
        mRightPanel = mActivity.findViewById(R.id.tbRightPanel);
        mRightShade = mActivity.findViewById(R.id.tbRightImageShade);
        mRightImageView = (ImageView) mActivity.findViewById(R.id.tbRightImageView);
        
        // 设置左边按钮按下时的背景然后执行相应的功能
        mLeftPanel.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A panel with no normal image declines every touch, so a panel left empty or
                // cleared with a null pair does nothing.
                if (null == mLeftImage) return false;

                // Shows the shade image on press and restores the normal image on release or
                // cancel. The listener fires on any ACTION_UP, even if the finger has left the panel.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLeftShade.setVisibility(View.VISIBLE);
                    mLeftImageView.setImageDrawable(mLeftShadeImage);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mLeftShade.setVisibility(View.INVISIBLE);
                    mLeftImageView.setImageDrawable(mLeftImage);
                    // The listener receives a null view, so listeners must not use their argument.
                    // A cancel restores the images without calling it.
                    if(leftListener != null && event.getAction() == MotionEvent.ACTION_UP)
                        leftListener.onClick(null);
                } else {
                    // Other actions, such as moves, are reported as not handled.
                    return false;
                }
                return true;
            }
        });
        
        // 设置右边按钮按下时的背景然后执行相应的功能
        mRightPanel.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Same rule as the left panel: without a normal image, the panel does not respond.
                if (null == mRightImage) return false;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRightShade.setVisibility(View.VISIBLE);
                    mRightImageView.setImageDrawable(mRightShadeImage);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mRightShade.setVisibility(View.INVISIBLE);
                    mRightImageView.setImageDrawable(mRightImage);
                    if(rightListener != null && event.getAction() == MotionEvent.ACTION_UP)
                        rightListener.onClick(null);
                } else {
                    return false;
                }
                return true;
            }
        });
        
    }
    
    public void setTitle(String title) {
        // The literal "reset" clears the text instead of displaying it, matching
        // DrawableResource's "reset" entry. A null title throws here, since equals is called on
        // it.
        if(title.equals("reset")) {
            mTextView.setText(null);
        }else {
            mTextView.setText(title);
        }
    }

    public void setDrawables(
            Drawable leftImage, Drawable leftShadeImage,
            Drawable rightImage, Drawable rightShadeImage) {

        setLeftDrawables(leftImage, leftShadeImage);
        setRightDrawables(rightImage, rightShadeImage);
    }
    
    public void setLeftDrawables(Drawable leftImage, Drawable leftShadeImage) {

        mLeftImage = leftImage;
        mLeftShadeImage = leftShadeImage;
        // The normal image shows at once; the pressed image is used only by the touch listener.
        mLeftImageView.setImageDrawable(mLeftImage);
    }
    
    public void setRightDrawables(Drawable rightImage, Drawable rightShadeImage) {

        mRightImage = rightImage;
        mRightShadeImage = rightShadeImage;
        mRightImageView.setImageDrawable(mRightImage);
    }

}
