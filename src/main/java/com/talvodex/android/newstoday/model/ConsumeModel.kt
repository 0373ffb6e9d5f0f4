package com.talvodex.android.newstoday.model

import com.talvodex.android.newstoday.network.rsp.CouponModel

/** Rows of an offer category's list: the recommended strip, one offer, and the end row. */
sealed class ConsumeModel {
    data class RecommendItem(val list: List<CouponModel>) : ConsumeModel()

    data class CouponItem(val coupon: CouponModel) : ConsumeModel()

    class BottomItem : ConsumeModel()
}
