package app.share.platform

import com.facebook.internal.h_2

/** Dialog feature for sharing a story: its action name and version. */
enum class ShareStoryAction : h_2 {
    SHARE_STORY_ASSET;

    /**
     * Intent action string that routes this share request on the platform.
     */
    override fun c(): String {
        return "com.facebook.platform.action.request.SHARE_STORY"
    }

    override fun b() = 20_170_417
}
