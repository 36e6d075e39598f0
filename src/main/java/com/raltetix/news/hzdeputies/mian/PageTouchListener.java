package com.raltetix.news.hzdeputies.mian;

import android.view.MotionEvent;
import android.view.View;

import com.raltetix.news.hzdeputies.c.ScreenUtils;

/**
 * touchX is a one-element array, so the down position survives from one touch event to the next.
 */
class PageTouchListener
  implements View.OnTouchListener
{
  final int[] touchX;
  final WebViewFragment fragment;
PageTouchListener(WebViewFragment fragment,int[] touchX){
    this.fragment = fragment;
    this.touchX = touchX;
}

public boolean onTouch(View view, MotionEvent event)
{
	
      switch (event.getAction())
      {
      default:
    	  break;
      case MotionEvent.ACTION_DOWN:
    	  // Stored so that MOVE can measure horizontal drift from the down point.
    	  touchX[0] = (int) event.getX();
          
          int screenWidth = ScreenUtils.getScreenWidth(fragment.getActivity()); 
          
          // within 200px of either screen edge the parent may take the gesture
          if (touchX[0] < 200 || screenWidth - touchX[0] < 200)
          {
              fragment.webView.requestDisallowInterceptTouchEvent(true);
              view.getParent().requestDisallowInterceptTouchEvent(false);
          }else
          {
              fragment.webView.requestDisallowInterceptTouchEvent(false);
              view.getParent().requestDisallowInterceptTouchEvent(true);
          }
          fragment.swiped = false;
    	  break;
      case MotionEvent.ACTION_UP:
          break;
      case MotionEvent.ACTION_MOVE:
          // A drift under 20 px sets swiped false, and 20 px or more sets it true. For
          // example, down at 300 and a move to 315 gives 15, so the flag is false.
          float drift = Math.abs((int) event.getX() - touchX[0]);
          if (drift < 20) {	
        	  fragment.swiped = false;
          }
          else{	
           fragment.swiped = true;  
          }
    	  break;
      }

    // Always false, so the view's own touch handling still runs.
    return false;
  }
}
