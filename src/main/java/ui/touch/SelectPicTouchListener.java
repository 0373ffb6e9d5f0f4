package ui.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.talvodex.android.newstoday.ui.selectpic.SelectPicActivity;

import databinding.ActivitySelectPicBinding;

/** Container touch listener: a quick tap (under 500 ms, moved less than 10 px) is passed to the activity. */
public final class SelectPicTouchListener implements View.OnTouchListener {
    public final ActivitySelectPicBinding binding;
    public final SelectPicActivity activity;
    @Override
    public final boolean onTouch(View v, MotionEvent m) {
        ActivitySelectPicBinding rect = this.binding;
        SelectPicActivity activity = this.activity;

        Rect bound2;
        int i;
        int aw;

        aw = m.getAction();
        // ACTION_DOWN: remember time and position of the press
        if (aw == 0) {

               bound2 = new Rect();
  int childCount = rect.container.getChildCount();
               i = 0;
            // The press is recorded and consumed at the first child whose hit rect does not
            // contain the touch point. With no children, or all children containing it, nothing
            // is recorded and false is returned.
            while (i < childCount) {
                 rect.container.getChildAt(i).getHitRect(bound2);
                 if (!bound2.contains((int) m.getX(), (int) m.getY())) {
                    activity.touchDownTime = System.currentTimeMillis();
                   activity.touchDownX = m.getX(); activity.touchDownY = m.getY();
                   return true;
                     }
                    i = i + 1;
        }
    // ACTION_UP: report a tap if it was short and barely moved
    } else if (m.getAction() == 1) {
           float ax = m.getX();
           float ay = m.getY();
      // -1 means no press was recorded. Down at (100,200) and up 300 ms later at (105,195) is a
      // tap. Up after 600 ms, or 12 px away, is not.
      if (activity.touchDownTime != -1L && System.currentTimeMillis() - activity.touchDownTime < 500L
                  && Math.abs(ax - activity.touchDownX) < 10.0F && Math.abs(ay - activity.touchDownY) < 10.0F) {
           activity.touchDownTime = -1L;
                     activity.handleTap(false);
                      return true;
                   } else {
            // Reset on every UP, so an old press cannot count for the next one.
            activity.touchDownTime = -1L;
         return false;
       }
     }
  return false;
   }
    public SelectPicTouchListener(ActivitySelectPicBinding p2, SelectPicActivity p3) {
        super();
        this.binding = p2;
        this.activity = p3;
    }
}
