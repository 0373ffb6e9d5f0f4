/*
 * Restyles the floating player for day or night and for playing or paused, based on the news item
 * held by TtsPushReceiver. Both flags are fixed at construction, so a change of state needs a new
 * styler and another applyTheme call. applyTheme looks up each view in the host and skips any that
 * is missing. It then puts the cover or launcher icon into the logo and starts or clears its
 * animation to match the playing flag.
 */
package app.push.receiver;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;

import com.talvodex.android.newstoday.NewsApplication;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.model.News;

import floatview.FloatHost;

/** 悬浮窗主题与封面渲染 */
public final class TtsFloatStyler {

    /**
     * Chooses between the night and day backgrounds and tint colours for the menu, close and speak
     * views.
     */
    public final boolean isNight;
    /**
     * Selects the suspend or play icon on the speak button, and whether startRotation is called on
     * the logo.
     */
    public final boolean isPlaying;

    public TtsFloatStyler(boolean isNight, boolean isPlaying) {
        this.isNight = isNight;
        this.isPlaying = isPlaying;
    }

    public final void applyTheme(FloatHost host) {
        boolean isNight = this.isNight;
        boolean isPlaying = this.isPlaying;
        // With no current news, nothing is restyled at all, not even the theme colours.
        News news = TtsPushReceiver.Companion.getCurrentNews();
        if (news != null) {
            LinearLayoutCompat menu = host.findView(R.id.menu_float);
            if (menu != null) {
                if (isNight) {
                    menu.setBackgroundResource(R.drawable.bg_tts_float_night);
                } else {
                    menu.setBackgroundResource(R.drawable.bg_tts_float_day);
                }
            }

            ImageView ic_close = host.findView(R.id.action_close);
            if (ic_close != null) {
                if (isNight) {
                    ic_close.setBackgroundResource(R.drawable.tts_night_ripple_oval_c1_1);
                    ic_close.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(NewsApplication.Companion.getAppContext().getApplicationContext(), R.color.i1_night)));
                } else {
                    ic_close.setBackgroundResource(R.drawable.tts_day_ripple_oval_c1_1);
                    ic_close.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(NewsApplication.Companion.getAppContext().getApplicationContext(), R.color.i1_day)));
                }

            }

            ImageView speakIcon = host.findView(R.id.action_speek);
            if (speakIcon != null) {
                if (isNight) {
                    speakIcon.setBackgroundResource(R.drawable.tts_night_ripple_c1_1);
                    speakIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(NewsApplication.Companion.getAppContext().getApplicationContext(), R.color.i1_night)));
                } else {
                    speakIcon.setBackgroundResource(R.drawable.tts_day_ripple_c1_1);
                    speakIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(NewsApplication.Companion.getAppContext().getApplicationContext(), R.color.i1_day)));
                }
                if (isPlaying) {
                    speakIcon.setImageResource(R.drawable.ic_suspend);
                } else {
                    speakIcon.setImageResource(R.drawable.ic_play_2);
                }
            }

            // If the news reports a cover but getCover returns null, the logo is left as it was:
            // its image does not change and its animation is neither started nor cleared.
            if (news.hasCover()) {
                String cover = news.getCover();
                if (cover != null) {
                    ImageView ivLogo = host.findView(R.id.iv_logo);
                    if (ivLogo != null) {
                        // An empty cover string shows the launcher icon without any load request.
                        // A non-empty one is loaded with a circle crop, and the same icon is used
                        // if the load fails.
                        if (cover.length() == 0) {
                            ivLogo.setImageResource(R.mipmap.ic_news_launcher_round);
                        } else {
                            // 以圆形变换加载封面
                            TtsPushReceiver.Companion.getNewsScope()
                                    .load(cover)
                                    .apply(new RequestOptions().circleCrop())
                                    .error(R.mipmap.ic_news_launcher_round)
                                    .into(ivLogo);

                        }
                        // The animation follows the playing flag after either image path, so a
                        // paused item's logo has any running animation cleared.
                        if (isPlaying) {
                            TtsPushReceiver.Companion.startRotation(ivLogo);
                        } else {
                            ivLogo.clearAnimation();
                        }
                    }

                }


            } else {
                // Without a cover, the logo always shows the launcher icon, with the same
                // play-state animation handling as the cover branch.
                ImageView ivLogo = host.findView(R.id.iv_logo);
                if (ivLogo != null) {
                    ivLogo.setImageResource(R.mipmap.ic_news_launcher_round);
                    if (isPlaying) {
                        TtsPushReceiver.Companion.startRotation(ivLogo);
                    } else {
                        ivLogo.clearAnimation();
                    }
                }
            }


        }
    }
}
