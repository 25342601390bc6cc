/*
 * Runs the game on the GL thread: the first surface creation initialises TGame, and later ones
 * (after the context was lost) only call TGame.ScreenOn. Each frame runs TGame.Loop between
 * TSystem's fixed-frame start and wait, holding the SurfaceHolder lock shared with touch input and
 * then the TClientNetwork class lock. Once WakeLockDelay has passed on TSystem.TIMER, each frame
 * briefly acquires and releases the activity's wake lock. The last GL10 seen is kept in a static
 * so the screenshot method can read the framebuffer.
 */
package com.ralvevia.ElfDefense;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import engine.app.TClientNetwork;
import engine.app.TSystem;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class ClearRenderer implements GLSurfaceView.Renderer 
{
	final long WakeLockDelay = 1000;
	Context mContext;
	SurfaceHolder	mSurfaceHolder;
	long WakeLockTimer = 0;
	/**
	 * Set by every onDrawFrame; it stays null until the first frame is drawn, so
	 * FacebookPicturePosting must not run before then.
	 */
	static GL10 GGl;
	
	public ClearRenderer(Context context, SurfaceHolder surfaceHolder) 
	{
		mContext = context;
		mSurfaceHolder = surfaceHolder;
	}
	
	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) 
	{
		synchronized (mSurfaceHolder) 
		{
			// FirstMode is cleared below, so TGame.Init runs only for the first surface created in
			// this process state.
			if(TowerDefence.FirstMode){
        		TGame.Init();
        	}else{   //Activity가 중지되는 시나리오에서 복귀인 경우
        		TGame.ScreenOn();
        	}
			
			TowerDefence.OffMode = false;
			TowerDefence.FirstMode = false;
			
		}
	}
	
	//surface가 바뀌는(화면전환) 경우 발생한다.
	@Override
	public void onSurfaceChanged(GL10 unused, int pWidth, int pHieght) 
	{
		synchronized (mSurfaceHolder) 
		{
			TGame.ScreenOn();
		}
    }

	@Override
	public void onDrawFrame(GL10 gl) 
	{

		GGl = gl;
		// Paired with WaitFixFrame after the loop, so the wait can pace each frame from this
		// starting point.
		TSystem.InitFixFrame();
		//멀티 쓰레드 동기화
		synchronized (mSurfaceHolder) 
		{
			// the network thread's packet handlers send through the same buffer (BannerCounter.packetProc)
			synchronized (TClientNetwork.class)
			{
				TGame.Loop(true);
			}
		}
		     
		TSystem.WaitFixFrame(30);
		
		// Limits the acquire/release pulse to at most once per WakeLockDelay of TSystem.TIMER; for
		// example, with the timer at 5000 and the last pulse at 4200, nothing happens until the
		// timer reaches 5200.
		if( WakeLockTimer + WakeLockDelay <= TSystem.TIMER )
		{
     	  if(TowerDefence.mWakeLock != null){
     		  //화면 밝게 유지
     		  TowerDefence.mWakeLock.acquire();
     	  }
			
     	  if(TowerDefence.mWakeLock != null){
     		 TowerDefence.mWakeLock.release();  //화면 밝게유지 해제
     		 WakeLockTimer = TSystem.TIMER;
     	  }
		}

		
		if(TowerDefence.me.ScreenShot)
		{

			TowerDefence.me.ScreenShot = false;
		}

	}
	
	public SurfaceHolder	GetSurfaceHolder(){	return mSurfaceHolder; 		}
	
	public static void FacebookPicturePosting()
	{
		
		// Reads the current framebuffer through the GL10 stored by onDrawFrame, so this must run
		// on the GL thread.
		GL10 gl = GGl;
	    int screenshotSize = TowerDefence.me.deviceWidth * TowerDefence.me.deviceHeight;
	    ByteBuffer bb = ByteBuffer.allocateDirect(screenshotSize * 4);
	    bb.order(ByteOrder.nativeOrder());
	    gl.glReadPixels(0, 0, TowerDefence.me.deviceWidth, TowerDefence.me.deviceHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bb);
	    int pixelsBuffer[] = new int[screenshotSize];
	    bb.asIntBuffer().get(pixelsBuffer);

	    Bitmap bitmap = Bitmap.createBitmap(TowerDefence.me.deviceWidth, TowerDefence.me.deviceHeight, Bitmap.Config.RGB_565);
	    // glReadPixels returns rows bottom-up; starting at the last row with a negative stride
	    // flips the image. For a 4×3 screen the offset is 12-4=8, so the top bitmap row comes from
	    // the last row read.
	    bitmap.setPixels(pixelsBuffer, screenshotSize-TowerDefence.me.deviceWidth, -TowerDefence.me.deviceWidth, 0, 0, TowerDefence.me.deviceWidth, TowerDefence.me.deviceHeight);
	    bitmap = Bitmap.createScaledBitmap(bitmap, TowerDefence.me.deviceWidth, TowerDefence.me.deviceHeight, true);
	    
		ShortBuffer sb = ShortBuffer.wrap(new short[screenshotSize]);
		short[] sArray = sb.array();
		bitmap.copyPixelsToBuffer(sb);

	    //Making created bitmap (from OpenGL points) compatible with Android bitmap
		for (int i = 0; i < screenshotSize; ++i) 
		{
            short bs = sArray[i];
            // Swaps the 5-bit red and blue fields of each RGB565 pixel and keeps green in place;
            // for example 0x001F becomes 0xF800.
            sArray[i] = (short)(((bs&0x1f)<<11)|(bs&0x7e0)|((bs&0xf800)>>11));
        }
		
		// copyPixelsToBuffer moved the buffer position to the end, so it is reset before the
		// pixels are copied back.
		sb.rewind();
        bitmap.copyPixelsFromBuffer(sb);
        
	    ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
	    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	    
	    TowerDefence.me.FacebookPicturePosting(bitmap);
	    
	    bitmap.recycle();
		
	}
}
