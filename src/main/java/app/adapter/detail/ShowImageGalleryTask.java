/*
 * Runnable that hands image and thumbnail lists to the holder's cover content view, together with
 * the count 9 and the holder's click listener.
 */
package app.adapter.detail;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShowImageGalleryTask implements Runnable {
    public final NewsItemViewHolder owner;
    public final List imageUrls;
    /**
     * Both lists are the ones captured at construction and are read only when run executes.
     */
    public final List thumbUrls;

    public ShowImageGalleryTask(NewsItemViewHolder owner, List imageUrls, List thumbUrls) {
        this.owner = owner;
        this.imageUrls = imageUrls;
        this.thumbUrls = thumbUrls;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NewsItemViewHolder holder = this.owner;
        List images = this.imageUrls;
        List thumbs = this.thumbUrls;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(images, "$imageUrls");
        Intrinsics.checkNotNullParameter(thumbs, "$thumbUrls");
        // The lists are passed in the order image urls first, then thumbnail urls.
        holder.getBinding().coverContent.setImages(images, thumbs, 9, holder.getOnClickLister());
    }
}
