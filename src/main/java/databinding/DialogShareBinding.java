/*
 * Binds the dialog_share layout, whose root is a LinearLayout, to twenty-three child views: two
 * ImageViews, a NewsAvatarView, two TextViews, a CardView and seventeen ShareItemView entries.
 * Both inflate overloads create the view tree and pass its root to bind. bind looks up each id in
 * field order and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. The instance holds no other state,
 * and every field is final and set once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.widget.NewsAvatarView;
import com.talvodex.android.newstoday.widget.ShareItemView;

/**
 * View binding for res/layout/dialog_share.xml, written by hand in the shape of a generated binding.
 */
public final class DialogShareBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind is the only check on its type.
   */
  private final LinearLayout rootView;

  public final ImageView actionClose;

  public final ImageView ivNewsCover;

  /**
   * NewsAvatarView and ShareItemView are app widget classes. The views with these ids must be of
   * those types, because the generic lookup in bind casts on assignment and throws
   * ClassCastException otherwise.
   */
  public final NewsAvatarView ivNewsSource;

  public final TextView tvNewsSource;

  public final TextView tvNewsTitle;

  public final ShareItemView itemLastShare;

  public final ShareItemView itemCopyLink;

  public final ShareItemView itemFacebook;

  public final ShareItemView itemTwitter;

  public final ShareItemView itemFacebookGroups;

  public final ShareItemView itemNextDoor;

  public final ShareItemView itemReddit;

  /**
   * Looked up by its own id, separately from itemStories, so both views must exist for bind to
   * succeed.
   */
  public final CardView cardStories;

  public final ShareItemView itemStories;

  public final ShareItemView itemEmail;

  public final ShareItemView itemTextMessage;

  public final ShareItemView itemWhatsapp;

  public final ShareItemView itemTelegram;

  public final ShareItemView itemFacebookMessenger;

  public final ShareItemView itemInstagram;

  public final ShareItemView itemLine;

  public final ShareItemView itemShareImage;

  public final ShareItemView itemMore;

  /**
   * Twenty-four parameters, many of the same type. The call in bind must list them in exactly this
   * order, because swapping two ShareItemView arguments compiles but binds each field to the wrong
   * view.
   */
  private DialogShareBinding(LinearLayout rootView, ImageView actionClose, ImageView ivNewsCover, NewsAvatarView ivNewsSource, TextView tvNewsSource, TextView tvNewsTitle, ShareItemView itemLastShare, ShareItemView itemCopyLink, ShareItemView itemFacebook, ShareItemView itemTwitter, ShareItemView itemFacebookGroups, ShareItemView itemNextDoor, ShareItemView itemReddit, CardView cardStories, ShareItemView itemStories, ShareItemView itemEmail, ShareItemView itemTextMessage, ShareItemView itemWhatsapp, ShareItemView itemTelegram, ShareItemView itemFacebookMessenger, ShareItemView itemInstagram, ShareItemView itemLine, ShareItemView itemShareImage, ShareItemView itemMore) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.ivNewsCover = ivNewsCover;
    this.ivNewsSource = ivNewsSource;
    this.tvNewsSource = tvNewsSource;
    this.tvNewsTitle = tvNewsTitle;
    this.itemLastShare = itemLastShare;
    this.itemCopyLink = itemCopyLink;
    this.itemFacebook = itemFacebook;
    this.itemTwitter = itemTwitter;
    this.itemFacebookGroups = itemFacebookGroups;
    this.itemNextDoor = itemNextDoor;
    this.itemReddit = itemReddit;
    this.cardStories = cardStories;
    this.itemStories = itemStories;
    this.itemEmail = itemEmail;
    this.itemTextMessage = itemTextMessage;
    this.itemWhatsapp = itemWhatsapp;
    this.itemTelegram = itemTelegram;
    this.itemFacebookMessenger = itemFacebookMessenger;
    this.itemInstagram = itemInstagram;
    this.itemLine = itemLine;
    this.itemShareImage = itemShareImage;
    this.itemMore = itemMore;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created without parent layout params
   * and is not attached.
   */
  public static DialogShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true, the addView below attaches the
    // root, and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogShareBinding bind(View rootView) {
    int id;
    // All twenty-three lookups share one id variable, set just before each lookup, so a break
    // leaves it on the first missing view. For example, if card_stories is absent, twelve lookups
    // succeed, the thirteenth breaks, and the remaining ten ids are never searched.
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.iv_news_cover;
      ImageView ivNewsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsCover == null) {
        break missingId;
      }

      id = R.id.iv_news_source;
      NewsAvatarView ivNewsSource = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsSource == null) {
        break missingId;
      }

      id = R.id.tv_news_source;
      TextView tvNewsSource = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsSource == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.item_last_share;
      ShareItemView itemLastShare = ViewBindings.findChildViewById(rootView, id);
      if (itemLastShare == null) {
        break missingId;
      }

      id = R.id.item_copy_link;
      ShareItemView itemCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (itemCopyLink == null) {
        break missingId;
      }

      id = R.id.item_facebook;
      ShareItemView itemFacebook = ViewBindings.findChildViewById(rootView, id);
      if (itemFacebook == null) {
        break missingId;
      }

      id = R.id.item_twitter;
      ShareItemView itemTwitter = ViewBindings.findChildViewById(rootView, id);
      if (itemTwitter == null) {
        break missingId;
      }

      id = R.id.item_facebook_groups;
      ShareItemView itemFacebookGroups = ViewBindings.findChildViewById(rootView, id);
      if (itemFacebookGroups == null) {
        break missingId;
      }

      id = R.id.item_next_door;
      ShareItemView itemNextDoor = ViewBindings.findChildViewById(rootView, id);
      if (itemNextDoor == null) {
        break missingId;
      }

      id = R.id.item_reddit;
      ShareItemView itemReddit = ViewBindings.findChildViewById(rootView, id);
      if (itemReddit == null) {
        break missingId;
      }

      id = R.id.card_stories;
      CardView cardStories = ViewBindings.findChildViewById(rootView, id);
      if (cardStories == null) {
        break missingId;
      }

      // item_stories is looked up from rootView rather than from cardStories, so it is found
      // wherever it sits below the root.
      id = R.id.item_stories;
      ShareItemView itemStories = ViewBindings.findChildViewById(rootView, id);
      if (itemStories == null) {
        break missingId;
      }

      id = R.id.item_email;
      ShareItemView itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.item_text_message;
      ShareItemView itemTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemTextMessage == null) {
        break missingId;
      }

      id = R.id.item_whatsapp;
      ShareItemView itemWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (itemWhatsapp == null) {
        break missingId;
      }

      id = R.id.item_telegram;
      ShareItemView itemTelegram = ViewBindings.findChildViewById(rootView, id);
      if (itemTelegram == null) {
        break missingId;
      }

      id = R.id.item_facebook_messenger;
      ShareItemView itemFacebookMessenger = ViewBindings.findChildViewById(rootView, id);
      if (itemFacebookMessenger == null) {
        break missingId;
      }

      id = R.id.item_instagram;
      ShareItemView itemInstagram = ViewBindings.findChildViewById(rootView, id);
      if (itemInstagram == null) {
        break missingId;
      }

      id = R.id.item_line;
      ShareItemView itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_share_image;
      ShareItemView itemShareImage = ViewBindings.findChildViewById(rootView, id);
      if (itemShareImage == null) {
        break missingId;
      }

      id = R.id.item_more;
      ShareItemView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. Throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogShareBinding((LinearLayout) rootView, actionClose, ivNewsCover, ivNewsSource, tvNewsSource, tvNewsTitle, itemLastShare, itemCopyLink, itemFacebook, itemTwitter, itemFacebookGroups, itemNextDoor, itemReddit, cardStories, itemStories, itemEmail, itemTextMessage, itemWhatsapp, itemTelegram, itemFacebookMessenger, itemInstagram, itemLine, itemShareImage, itemMore);
    }
    // Reached only after a break. The message reads like "Missing required view with ID:
    // <package>:id/card_stories".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
