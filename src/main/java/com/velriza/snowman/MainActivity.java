/*
 * Cocos2d-x host activity that loads the native game library and makes a 16-bit colour GL view. It
 * hands each lifecycle callback, back press, activity result and finish to one OpMain kept in a
 * static field. onCreate creates that OpMain, so it has to run before the other callbacks, which
 * all use it.
 */
package com.velriza.snowman;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.prirolin.ads.OpMain;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity{
    
    public static OpMain opMain = null;

    static {
    	// The static initializer loads the library once, when the class is first initialized and
    	// before any instance is made.
    	System.loadLibrary("game");
    }

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB565 color, 16-bit depth, 8-bit stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("onActivityResult...p1:" + requestCode + ",p2:" + resultCode + ".");
		// Any result except RESULT_CANCELED, for example RESULT_OK (-1), triggers googleConnet.
		if(resultCode != RESULT_CANCELED) {
			opMain.googleConnet();
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Each new activity instance replaces the static OpMain.
        opMain = new OpMain(this,true,true,true);
        
        opMain.setBannerPos(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_IN_PARENT);
        opMain.initInterstitialCall();
    }
    
    @Override
    public void onBackPressed() {
    	// super is not called, so the back key closes nothing unless OpMain does it.
    	opMain.onBackPressed();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	opMain.onResume();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	opMain.onStart();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	opMain.onPause();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	System.out.println("onStop...");
    	opMain.onStop();
    }
    
    @Override
    protected void onDestroy()	{
    	// OpMain is torn down before the base activity finishes destroying.
    	opMain.onDestroy();
    	super.onDestroy();
    	System.out.println("onDestroy...");
    }
    
    @Override
    public void finish() {
    	opMain.finish();
    	super.finish();
    	System.out.println("finish...");
    }
}
