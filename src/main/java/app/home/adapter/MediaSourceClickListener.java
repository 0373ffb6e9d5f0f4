/*
 * Forwards a tap on an article's media source to the view holder's shared click function, passing
 * the clicked view, the media and CLICK_MEDIA_SOURCE.
 */
package app.home.adapter;

import android.view.View;

import app.ui.click.ClickEvent;

import kotlin.jvm.internal.Intrinsics;

import com.talvodex.android.newstoday.model.NewsMedia;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class MediaSourceClickListener implements View.OnClickListener {
    public final ArticleViewHolder holder;
    public final NewsMedia media;

    public MediaSourceClickListener(ArticleViewHolder articleViewHolder, NewsMedia newsMedia) {
        this.holder = articleViewHolder;
        this.media = newsMedia;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleViewHolder holder = this.holder;
        NewsMedia media = this.media;
        // A null holder, media or view fails here with an exception, so the click function only
        // ever receives non-null arguments.
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(media, "$media");
        Function3<View, Object, ClickEvent, Unit> clickFunction = holder.getOnClickListener();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        clickFunction.invoke(view, media, ClickEvent.CLICK_MEDIA_SOURCE);
    }
}
