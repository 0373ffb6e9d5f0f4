/*
 * Binds the news content screen under a FrameLayout root: post and top actions, an image view
 * action, a draggable float, the content list, two Lottie animations, play and pause controls, a
 * post guide and hint, a scrollbar view and a voice bar. inflate builds the tree and hands it to
 * bind, which looks up all thirteen children in field order and builds the holder only when every
 * one is present. Callers get final references only; visibility, animation and list state are left
 * to whatever code holds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/news_content.xml, written by hand in the shape of a generated binding.
 */
public final class NewsContentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView actionPost;

  public final ImageView actionTop;

  public final TextView actionViewImage;

  public final FrameLayout dragFloat;

  public final RecyclerView listContent;

  public final LottieAnimationView lottieView;

  public final ImageView pauseIcon;

  public final ImageView playButton;

  public final LinearLayout postGuide;

  public final TextView postHint;

  /**
   * Held as plain View; the widget at this id is not constrained to any narrower class.
   */
  public final View scrollbar;

  public final LottieAnimationView voiceAnimation;

  public final FrameLayout voiceBar;

  /**
   * Private: bind is the only caller, so no holder exists with a null child.
   */
  private NewsContentBinding(FrameLayout rootView, ImageView actionPost, ImageView actionTop, TextView actionViewImage, FrameLayout dragFloat, RecyclerView listContent, LottieAnimationView lottieView, ImageView pauseIcon, ImageView playButton, LinearLayout postGuide, TextView postHint, View scrollbar, LottieAnimationView voiceAnimation, FrameLayout voiceBar) {
    this.rootView = rootView;
    this.actionPost = actionPost;
    this.actionTop = actionTop;
    this.actionViewImage = actionViewImage;
    this.dragFloat = dragFloat;
    this.listContent = listContent;
    this.lottieView = lottieView;
    this.pauseIcon = pauseIcon;
    this.playButton = playButton;
    this.postGuide = postGuide;
    this.postHint = postHint;
    this.scrollbar = scrollbar;
    this.voiceAnimation = voiceAnimation;
    this.voiceBar = voiceBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static NewsContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation happens before bind checks anything, so a layout missing a view still costs a full
    // inflate before the exception.
    View root = inflater.inflate(R.layout.news_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each result is cast to the declared local type on assignment;
   * a widget of another class at one of these ids throws ClassCastException there rather than
   * reaching the missing-view path.
   */
  public static NewsContentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_post;
      ImageView actionPost = ViewBindings.findChildViewById(rootView, id);
      if (actionPost == null) {
        break missingId;
      }

      id = R.id.action_top;
      ImageView actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      id = R.id.action_view_image;
      TextView actionViewImage = ViewBindings.findChildViewById(rootView, id);
      if (actionViewImage == null) {
        break missingId;
      }

      id = R.id.drag_float;
      FrameLayout dragFloat = ViewBindings.findChildViewById(rootView, id);
      if (dragFloat == null) {
        break missingId;
      }

      id = R.id.list_content;
      RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.pause_icon;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.post_guide;
      LinearLayout postGuide = ViewBindings.findChildViewById(rootView, id);
      if (postGuide == null) {
        break missingId;
      }

      id = R.id.post_hint;
      TextView postHint = ViewBindings.findChildViewById(rootView, id);
      if (postHint == null) {
        break missingId;
      }

      // scrollbar is the eleventh lookup; if it alone were absent, the ten views before it would
      // be found and discarded, and the message would name the scrollbar entry.
      id = R.id.scrollbar;
      View scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }

      id = R.id.voice_animation;
      LottieAnimationView voiceAnimation = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnimation == null) {
        break missingId;
      }

      id = R.id.voice_bar;
      FrameLayout voiceBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, so every field of the new holder
      // is set.
      return new NewsContentBinding((FrameLayout) rootView, actionPost, actionTop, actionViewImage, dragFloat, listContent, lottieView, pauseIcon, playButton, postGuide, postHint, scrollbar, voiceAnimation, voiceBar);
    }
    // id still holds the entry whose lookup broke the block, and getResourceName expands it to
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
