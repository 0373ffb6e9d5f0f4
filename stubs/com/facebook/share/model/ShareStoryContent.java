// Stand-in for the Facebook SDK's story share content (com.facebook.share.model.ShareStoryContent):
// just its hashtag.
package com.facebook.share.model;

public final class ShareStoryContent extends ShareContent {
    private final ShareHashtag shareHashtag;

    public ShareStoryContent(ShareHashtag shareHashtag) {
        this.shareHashtag = shareHashtag;
    }

    public ShareHashtag getShareHashtag() {
        return shareHashtag;
    }
}
