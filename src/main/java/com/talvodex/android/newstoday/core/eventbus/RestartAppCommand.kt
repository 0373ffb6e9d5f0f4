/*
 * Marker object with no fields; its type alone carries the command.
 */
package com.talvodex.android.newstoday.core.eventbus

class RestartAppCommand
