/*
 * Immutable event that carries two City values, city1 and city2, together.
 */
package com.talvodex.android.newstoday.core.eventbus

import com.talvodex.android.newstoday.model.City

class LocationChooseEvent(
    val city1: City,
    val city2: City
)
