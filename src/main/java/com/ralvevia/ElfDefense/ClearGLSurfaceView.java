/*
 * Bridges Android's OpenGL view to the game: the constructor checks whether the device reports
 * OpenGL ES 2 support and only then attaches a ClearRenderer, and touch events are turned into
 * TInput entries for the game loop. Touch handling locks the renderer's SurfaceHolder, the same
 * lock ClearRenderer holds while running a frame, so input is added between frames and never
 * during one. Only pointer ids 0 and 1 are forwarded, and the first argument to TInput.Add marks
 * the phase: 1 for press, 2 for move, 3 for release.
 */
package com.ralvevia.ElfDefense;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import engine.app.TDraw;
import engine.app.TInput;

class ClearGLSurfaceView extends GLSurfaceView implements SurfaceHolder.Callback
{
 	/**
 	 * Pointer id field, initialised to -1; the handlers in this class pass pointer ids straight
 	 * from each event instead.
 	 */
 	int ActiveTouchID = -1;
 	/**
 	 * Stays null when ES 2 is unsupported, which makes onTouchEvent ignore all input.
 	 */
 	ClearRenderer mRenderer;
 	
	public ClearGLSurfaceView(Context context) {
		super(context);
		
        getHolder().addCallback(this);
        
		//OpenGL ES 2 있는지 확인
		boolean supportsEs2 = false;
		ActivityManager activityManager = null;
		ConfigurationInfo configurationInfo = null;
		
		if(TowerDefence.me.getApplication() != null){
			activityManager = (ActivityManager) TowerDefence.me.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
			configurationInfo= activityManager.getDeviceConfigurationInfo();
			// reqGlEsVersion keeps the major version in its upper 16 bits, so this accepts ES 2.0
			// and anything newer.
			supportsEs2= configurationInfo.reqGlEsVersion >= 0x20000;
		}		
		
		// Without ES 2 no renderer is set, so nothing is drawn and mRenderer stays null.
		if (supportsEs2)
		{
			mRenderer = new ClearRenderer(context, getHolder());
			
			//ES 버젼 설정
			setEGLContextClientVersion(2);
			
			//SDK 이상인지, Release버젼인지 아닌지 확인해서 EGLContext를 유지할지 확인한다.
			if (Build.VERSION.SDK_INT > 10 && !Game_Title.m_Debug)
			{
				// Done only above SDK 10 and outside debug builds; in the other cases the GL
				// context may be lost on pause, and ClearRenderer.onSurfaceCreated then calls
				// TGame.ScreenOn.
				setPreserveEGLContextOnPause(true); //onPause() or onResume()에서 EGLContext를 유지할지 확인한다.
			}
			//Renderer설정
			setRenderer(mRenderer);
		}
	}


	//터치를 할 경우 발생되는 이벤트 핸들러
	@Override
    public boolean onTouchEvent(MotionEvent event) 
	{
		int pointId;
		// The event is still reported as handled so the view keeps receiving the rest of the
		// gesture.
		if (mRenderer == null) return true;
		synchronized(mRenderer.GetSurfaceHolder())
		{
			// While this flag is set, events are consumed but dropped.
			if(!TGame.g_bNowRetore)
			{
					
					int TouchAction = event.getAction();
					
					switch (TouchAction & MotionEvent.ACTION_MASK) 
					{
						case MotionEvent.ACTION_DOWN: 
						{
							
							// For ACTION_DOWN and ACTION_UP the pointer is always at index 0, so
							// getX() and getY() without an index read that pointer.
							pointId = event.getPointerId(0);
							if(pointId < 2 ){
								if( pointId >= 0){
									if( TDraw.IsInit() ){
										TInput.Add(1, pointId, (int)event.getX( ),(int)event.getY( ));
									}
								}
							}
						}
						break;
						
						case MotionEvent.ACTION_UP:
						{
							pointId = event.getPointerId(0);
							if( pointId < 2 ){
								if( pointId >= 0){
									if( TDraw.IsInit() ) TInput.Add(3, pointId, (int)event.getX( ), (int)event.getY( ));
								}
							}
						}
						break;
						
						case MotionEvent.ACTION_MOVE: 
						{
							
							for( int i = 0; i < event.getPointerCount( ); i++ )
							{
								// Move sends each pointer's id, only for ids 0 and 1, and does
								// not check TDraw.IsInit.
								pointId = event.getPointerId(i);
								if( pointId < 2 && pointId >= 0 ){
									TInput.Add(2, pointId, (int)event.getX(i), (int)event.getY(i));
								}
							}
							
						}
						break;
						
						//화면을 터치하던 손가락이 떨어지거나 터치가 취소되는 경우
						case MotionEvent.ACTION_CANCEL: 
						case MotionEvent.ACTION_POINTER_UP:
						{
								// The index sits in the upper bits of the action; for example
								// action 0x0106 (pointer up, index 1) gives index 1. For
								// ACTION_CANCEL those bits are 0, so index 0 is released.
								int pointerIndex = ((TouchAction & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT);
								pointId = event.getPointerId(pointerIndex) ;
								if( pointId < 2 ){
									if( pointId >= 0){
									
										if( TDraw.IsInit() ) TInput.Add(3, pointId, (int)event.getX(pointerIndex), (int)event.getY(pointerIndex));
									}		
								
								}
						}
						break;
						
						//화면을 한 손가락만 터치하고 있다가 두 개 혹은 더 많은 손가락을 터치하는 경우
						case MotionEvent.ACTION_POINTER_DOWN: 
						{
							int pointerIndex = ((TouchAction & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT);
							pointId = event.getPointerId(pointerIndex) ;
							if( pointId < 2 ){
								if( pointId >= 0){
									if( TDraw.IsInit() ) TInput.Add(1, pointId, (int)event.getX(pointerIndex), (int)event.getY(pointerIndex));
								}	
							}
						}
						break;
					}
					
			}
			// Always true, so the view consumes every touch event whether or not it was forwarded.
			return true;
 		}
		
    }
}
