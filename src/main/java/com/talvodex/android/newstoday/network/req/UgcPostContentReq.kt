package com.talvodex.android.newstoday.network.req

import com.google.gson.annotations.SerializedName
import com.talvodex.android.newstoday.model.PostContentImage
import com.talvodex.android.newstoday.network.rsp.SubjectResp

/** A new user post: text, where it was written, its subjects and pictures; clientId makes a resend recognizable. */
data class UgcPostContentReq(
    @SerializedName("content") var content: String,
    @SerializedName("state_name") var stateName: String,
    @SerializedName("city_name") var cityName: String,
    @SerializedName("service_city_id") var serviceCityId: String,
    @SerializedName("lat") var lat: String,
    @SerializedName("lng") var lng: String,
    @SerializedName("client_id") var clientId: String,
    @SerializedName("subjects") var subjects: List<SubjectResp>,
    @SerializedName("img_list") var imgList: List<PostContentImage>,
)
