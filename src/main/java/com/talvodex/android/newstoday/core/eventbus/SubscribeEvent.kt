/*
 * Empty marker event; receivers can only react to its type.
 */
package com.talvodex.android.newstoday.core.eventbus

class SubscribeEvent
