/*
 * Gson TypeToken that keeps the full generic type BaseResponse<CryptRsp> for parsing responses in
 * the signing interceptor.
 */
package app.auth

import com.google.gson.reflect.TypeToken
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import com.talvodex.android.newstoday.network.rsp.CryptRsp

class CryptResponseType : TypeToken<BaseResponse<CryptRsp>>()
