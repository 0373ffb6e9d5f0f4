/*
 * Routes a click on a row view to its holder's Kotlin click callback, passing the view, the bound
 * item and a ClickEvent tag.
 */
package app.media;

import android.view.View;

import com.talvodex.android.newstoday.model.News;
import com.talvodex.android.newstoday.model.NewsMedia;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import adapter.holder.ForyouHeaderViewHolder;
import app.ui.click.ClickEvent;

/**
 * Dispatches on kind: 0 expects a MediaFollowHolder owner with a NewsMedia payload, any other kind
 * a ForyouHeaderViewHolder owner with a News payload. A mismatched pairing throws ClassCastException
 * on click.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    @Override public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MediaFollowHolder holder = (MediaFollowHolder) this.owner;
                NewsMedia media = (NewsMedia) this.payload;

                // This branch calls the listener without a null check, so the holder must have one
                // set before any click arrives.
                Function3<View, NewsMedia, ClickEvent, Unit> mediaClickFunction = holder.getOnClickListener();
                mediaClickFunction.invoke(view, media, ClickEvent.CLICK_MEDIA);
                return;
            default:
                ForyouHeaderViewHolder fragment = (ForyouHeaderViewHolder) this.owner;
                News news = (News) this.payload;
                // Raw Function3, so the argument types are not checked at compile time; a holder
                // with no listener ignores the click.
                Function3 clickFunction = fragment.getOnClickListener();
                if (clickFunction != null) {
                    clickFunction.invoke(view, news, ClickEvent.CLICK_FORYOU_TOP);
                    return;
                }
                return;
        }
    }

    /**
     * The arguments come in the order owner, payload, kind, and kind alone picks the branch in
     * onClick.
     */
    public ClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
