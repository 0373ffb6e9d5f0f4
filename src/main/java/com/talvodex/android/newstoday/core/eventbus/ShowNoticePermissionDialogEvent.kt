/*
 * Carries one Int, from, as the payload of an event-bus message.
 */
package com.talvodex.android.newstoday.core.eventbus

class ShowNoticePermissionDialogEvent(val from: Int)
