package com.talvodex.android.newstoday.ui.settings.privacy

/** The page PrivacyTermsActivity shows; its name travels in the intent. */
enum class PrivacyType {
    PRIVACY,
    TERMS,
    AI_PRIVACY
}
