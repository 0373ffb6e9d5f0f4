package app.share.platform

import com.facebook.internal.DialogFeature

/** Dialog feature for sharing a story: its action name and version. */
enum class ShareStoryAction : DialogFeature {
    SHARE_STORY_ASSET;

    /**
     * Intent action string that routes this share request on the platform.
     */
    override fun getAction(): String {
        return "com.facebook.platform.action.request.SHARE_STORY"
    }

    override fun getMinVersion() = 20_170_417
}
