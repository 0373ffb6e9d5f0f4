/*
 * Declares the Retrofit service through which the app reaches its backend, one method per HTTP
 * call; Retrofit builds the implementation from these annotations, and the interface holds no
 * state. Every method but uploadToUrl is a POST whose body is either a typed request class or a
 * HashMap of loose fields, and whose reply is wrapped in BaseResponse. Methods come in three
 * calling styles: suspend functions that return the parsed body, functions returning Deferred for
 * callers that await later, and initAppSync returning Call for blocking or callback use. Several
 * backend paths are declared twice in different styles, so a change to one path or payload must be
 * repeated in its twin. uploadToUrl alone is a PUT whose full target URL and Authorization header
 * come from the caller through @Url and @Header, so it ignores the base URL.
 */
package app.news.api

import com.talvodex.android.newstoday.network.rsp.TimeTrendingNewsResp
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.model.KeywordCategoryReport
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.model.Notice
import com.talvodex.android.newstoday.model.election.ElectionVoteResult
import com.talvodex.android.newstoday.network.req.CityNewsReq
import com.talvodex.android.newstoday.network.req.CityReq
import com.talvodex.android.newstoday.network.req.CityResponse
import com.talvodex.android.newstoday.network.req.CitySeachReq
import com.talvodex.android.newstoday.network.req.CommonNewsIdReq
import com.talvodex.android.newstoday.network.req.ConsumeReq
import com.talvodex.android.newstoday.network.req.DailyHistoryNewsReq
import com.talvodex.android.newstoday.network.req.DownloadReq
import com.talvodex.android.newstoday.network.req.ElectionPostContentReq
import com.talvodex.android.newstoday.network.req.FcmTokenReq
import com.talvodex.android.newstoday.network.req.DalroVioReq
import com.talvodex.android.newstoday.network.req.FollowMediaReq
import com.talvodex.android.newstoday.network.req.ForWidgetReq
import com.talvodex.android.newstoday.network.req.ForyouNewsReq
import com.talvodex.android.newstoday.network.req.FullNewsReq
import com.talvodex.android.newstoday.network.req.GcsFileSuccessReq
import com.talvodex.android.newstoday.network.req.GcsFileTokenReq
import com.talvodex.android.newstoday.network.req.GcsFileTokenResp
import com.talvodex.android.newstoday.network.req.GetShareUrlReq
import com.talvodex.android.newstoday.network.req.InitType
import com.talvodex.android.newstoday.network.req.LocalNewsReq
import com.talvodex.android.newstoday.network.req.LocationReq
import com.talvodex.android.newstoday.network.req.LoginReq
import com.talvodex.android.newstoday.network.req.NewestReq
import com.talvodex.android.newstoday.network.req.NewestReq2
import com.talvodex.android.newstoday.network.req.NewsMediaPageReq
import com.talvodex.android.newstoday.network.req.NewsOpenReq
import com.talvodex.android.newstoday.network.req.NewsReportReq
import com.talvodex.android.newstoday.network.req.NoticeConfigReq
import com.talvodex.android.newstoday.network.req.NoticeReq
import com.talvodex.android.newstoday.network.req.PageReq
import com.talvodex.android.newstoday.network.req.PageResponse
import com.talvodex.android.newstoday.network.req.PopRecommendNewsReq
import com.talvodex.android.newstoday.network.req.PreferenceNewsReq
import com.talvodex.android.newstoday.network.req.PreferenceReq
import com.talvodex.android.newstoday.network.req.PushReq
import com.talvodex.android.newstoday.network.req.RecommendMediaReq
import com.talvodex.android.newstoday.network.req.RecommendNewsReq
import com.talvodex.android.newstoday.network.req.SequenceFollowReq
import com.talvodex.android.newstoday.network.req.SequenceReq
import com.talvodex.android.newstoday.network.req.TodayNewsReq
import com.talvodex.android.newstoday.network.req.UgcPostContentReq
import com.talvodex.android.newstoday.network.req.UpdateCityReq
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import com.talvodex.android.newstoday.network.rsp.DailyTrendingNewsResp
import com.talvodex.android.newstoday.network.rsp.UserHomePage
import com.talvodex.android.newstoday.network.rsp.CandidateDetailResp
import com.talvodex.android.newstoday.network.rsp.CandidateResp
import com.talvodex.android.newstoday.network.rsp.CheckLocalNewsResp
import com.talvodex.android.newstoday.network.rsp.CheckRemindResponse
import com.talvodex.android.newstoday.network.rsp.ConsumeCategoryResp
import com.talvodex.android.newstoday.network.rsp.ConsumeResp
import com.talvodex.android.newstoday.network.rsp.ElectionDetailInfoRsp
import com.talvodex.android.newstoday.network.rsp.ElectionScheduleResp
import com.talvodex.android.newstoday.network.rsp.FavorNewsResp
import com.talvodex.android.newstoday.network.rsp.FavorNewsStatusResp
import com.talvodex.android.newstoday.network.rsp.DalroVioResponse
import com.talvodex.android.newstoday.network.rsp.FollowMediaResp
import com.talvodex.android.newstoday.network.rsp.FollowMediaSequenceResp
import com.talvodex.android.newstoday.network.rsp.GetShareUrlResp
import com.talvodex.android.newstoday.network.rsp.LocalServiceResp
import com.talvodex.android.newstoday.network.rsp.MediaSequenceResp
import com.talvodex.android.newstoday.network.rsp.NewsCategoriesResponse
import com.talvodex.android.newstoday.network.rsp.NewsInfoRsp
import com.talvodex.android.newstoday.network.rsp.NewsMediaPageRsp
import com.talvodex.android.newstoday.network.rsp.NoticeResp
import com.talvodex.android.newstoday.network.rsp.PreferenceRes
import com.talvodex.android.newstoday.network.rsp.RelateRsp
import com.talvodex.android.newstoday.network.rsp.SubjectResp
import com.talvodex.android.newstoday.network.rsp.TopNewsResp
import com.talvodex.android.newstoday.network.rsp.TopicsResp
import com.talvodex.android.newstoday.network.rsp.UgcDetailInfoRsp
import com.talvodex.android.newstoday.network.rsp.UpdateCityRsp
import com.talvodex.android.newstoday.network.rsp.UpgradeNoticeInfo
import com.talvodex.android.newstoday.network.rsp.UserContent
import com.talvodex.android.newstoday.network.rsp.UserInfoRsp
import com.talvodex.android.newstoday.network.rsp.UserPowerResp
import com.talvodex.android.newstoday.network.rsp.VersionResp
import com.talvodex.android.newstoday.network.rsp.comment.AddComment
import com.talvodex.android.newstoday.network.rsp.comment.AddReply
import com.talvodex.android.newstoday.network.rsp.comment.Comment
import com.talvodex.android.newstoday.network.rsp.comment.ReplyComment
import com.talvodex.android.newstoday.network.rsp.comment.ReplyList
import com.talvodex.android.newstoday.network.rsp.pay.SkuItemList
import com.talvodex.android.newstoday.weather.data.WeatherAlertRsp
import com.talvodex.android.newstoday.weather.data.WeatherBackgroundRsp
import com.talvodex.android.newstoday.weather.data.WeatherDetailRsp
import com.talvodex.android.newstoday.weather.req.WeatherReq

import kotlinx.coroutines.Deferred

import java.util.HashMap

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Retrofit resolves a path that starts with a slash against the host of the base URL, dropping any
 * path the base URL has, while a path without the slash is appended to the base URL's path; the
 * comment, reply, commentList, feedback and queryPayGoods paths here lack the slash, so both forms
 * reach the same server route only when the base URL ends at its host. A suspend method returning
 * BaseResponse throws on a non-2xx status, while fetchNewsInfo and getDeepLinkNews return Response
 * so the caller can read the status code itself.
 */
interface NewsApi {

    // 搜索城市
    @POST("/api/city/search")
    suspend fun searchCity(@Body request: CitySeachReq): BaseResponse<CityResponse<City>>


    // 根据位置获取城市信息
    @POST("/api/city/location")
    suspend fun getCityByLocation(@Body request: LocationReq): BaseResponse<CityResponse<City>>


    // 获取头部新闻媒体列表
    @POST("/api/news/topMewsMediaList")
    suspend fun getTopMediaList(): BaseResponse<PageResponse<NewsMedia>>


    // 更新用户信息
    @POST("/api/user/updateUserInfo")
    suspend fun updateUserInfo(@Body params: HashMap<String, String>): BaseResponse<Void>


    // 根据位置获取城市列表
    @POST("/api/city/locationList")
    suspend fun getCityLocationList(@Body request: LocationReq): BaseResponse<CityResponse<City>>


    // 新闻反馈
    @POST("api/news/feedback")
    suspend fun submitNewsFeedback(@Body params: HashMap<String, String>): BaseResponse<Void>


    // 查询用户的权限
    @POST("/api/pay/getUserPower")
    fun getUserPower(): Deferred<BaseResponse<UserPowerResp>>


    // 搜索新闻媒体
    @POST("/api/news/searchMediaInfo")
    fun searchMedia(@Body params: HashMap<String, Any>): Deferred<BaseResponse<PageResponse<NewsMedia>>>


    // 热点新闻
    @POST("/api/news/v2/getHotNews")
    suspend fun getHotNews(@Body params: HashMap<String, Any>): BaseResponse<TopNewsResp>


    // 关注城市
    @POST("/api/user/followCityV2")
    fun dalroVio(@Body request: DalroVioReq): Deferred<BaseResponse<Void>>

    // 城市新闻
    @POST("/api/news/v2/cityNews")
    fun getCityNews(@Body request: CityNewsReq): Deferred<BaseResponse<PageResponse<News>>>


    // 用户关注某个新闻家
    @POST("/api/user/follow")
    fun followMedia(@Body request: FollowMediaReq): Deferred<BaseResponse<FollowMediaResp>>


    // 获取当前用户信息
    @POST("/api/user/info")
    fun getUserInfo(): Deferred<BaseResponse<UserInfoRsp>>


    // 查询天气详情
    @POST("/api/weather/v2/detail")
    suspend fun getWeatherDetail(@Body request: WeatherReq): BaseResponse<WeatherDetailRsp>


    // 按序列查询新闻媒体列表
    @POST("/api/news/mediaListBySequence")
    suspend fun getMediaListBySequence(@Body request: SequenceReq): BaseResponse<MediaSequenceResp>


    // 查询新闻详情
    @POST("/api/news/newsInfo")
    suspend fun fetchNewsInfo(@Body request: FullNewsReq): Response<BaseResponse<NewsInfoRsp>>


    // 查询天气的预警信息
    @POST("/api/weather/alerts")
    suspend fun getWeatherAlerts(@Body request: WeatherReq): BaseResponse<WeatherAlertRsp>


    // 查询美国大选候选人详情
    @POST("/api/election/usa/people/detail")
    fun getCandidateDetail(@Body params: HashMap<String, Any>): Deferred<BaseResponse<CandidateDetailResp>>


    // 提交反馈
    @POST("/api/sys/feedback")
    suspend fun submitFeedback(@Body params: HashMap<String, String>): BaseResponse<Any>


    // 查询最新新闻列表(分页)
    @POST("/api/news/v2/newestNews")
    fun getNewestNews(@Body request: NewestReq2): Deferred<BaseResponse<PageResponse<News>>>


    // 检查提醒
    @POST("/api/interact/checkRemind")
    fun checkRemind(@Body request: NoticeReq): Deferred<BaseResponse<CheckRemindResponse>>


    // 检查本地服务是否有新数据
    @POST("/api/local/checkNewData")
    suspend fun checkLocalNewData(@Body request: CityReq): BaseResponse<LocalServiceResp>


    // 获取上传文件的token
    @POST("/api/file/token")
    suspend fun getUploadToken(@Body request: GcsFileTokenReq): BaseResponse<GcsFileTokenResp>


    // 删除UGC内容
    @POST("/api/ugc/delContent")
    suspend fun deleteUgcContent(@Body request: HashMap<String, String>): BaseResponse<Void>


    // 评论点赞
    @POST("/api/interact/commentLike")
    suspend fun likeComment(@Body params: HashMap<String, String>): BaseResponse<Comment>


    // 查询提醒列表
    @POST("/api/interact/queryRemind")
    fun queryRemind(@Body request: NoticeReq): Deferred<BaseResponse<NoticeResp<Notice>>>


    // 更新通知配置
    @POST("/api/interact/noticeConf")
    fun setNoticeConfig(@Body request: NoticeConfigReq): Deferred<BaseResponse<Void>>

    // Push settings of the reader: notice_freq, sound_vibration, dnd_mode
    @POST("/api/user/noticeSettings")
    fun postNoticeSettings(@Body params: HashMap<String, Any>): Deferred<BaseResponse<Void>>


    // 更新用户频道
    @POST("/api/user/updateUserChannel")
    fun updateUserChannel(@Body params: HashMap<String, String>): Deferred<BaseResponse<Any>>


    // 关注候选人
    @POST("/api/election/usa/people/follow")
    fun followCandidate(@Body params: HashMap<String, Any>): Deferred<BaseResponse<Any>>


    // 按话题查询UGC内容
    @POST("/api/ugc/queryBySubject")
    fun queryUgcBySubject(@Body params: HashMap<String, Any>): Deferred<BaseResponse<PageResponse<News>>>


    // 弹窗推荐新闻
    @POST("/api/news/v2/popupRecommend")
    fun getPopupRecommendNews(@Body request: PopRecommendNewsReq): Deferred<BaseResponse<PageResponse<News>>>


    // 查询选举日程
    @POST("/api/election/usa/schedule/list")
    fun getElectionSchedule(): Deferred<BaseResponse<ElectionScheduleResp>>

    /** The election results by state (for the election map). */
    @POST("/api/election/usa/vote/result")
    fun getElectionResult(): Deferred<BaseResponse<ElectionVoteResult>>


    // 举报不实新闻
    @POST("/api/news/reportUntruth")
    suspend fun reportUntruthNews(@Body params: HashMap<String, String>): BaseResponse<Void>


    // 为你推荐的新闻列表
    @POST("/api/news/v2/forUser")
    fun getForYouNews(@Body request: ForyouNewsReq): Deferred<BaseResponse<PageResponse<News>>>


    // 设置内容提醒
    @POST("/api/interact/setContentRemind")
    suspend fun setContentRemind(@Body params: HashMap<String, String>): BaseResponse<Void>


    // 获取用户的评论列表
    @POST("/api/interact/userCommentList")
    suspend fun getUserCommentList(@Body params: HashMap<String, String>): BaseResponse<PageResponse<UserContent>>


    // 查询本地服务列表
    @POST("/api/local/serviceList")
    fun getLocalServiceList(@Body request: CityReq): Deferred<BaseResponse<LocalServiceResp>>


    // 查询每日热门新闻
    @POST("/api/news/daily/top")
    fun getDailyTopNews(@Body request: TodayNewsReq): Deferred<BaseResponse<PageResponse<News>>>


    // 查询消费类型
    @POST("/api/local/consumeCategory")
    fun getConsumeCategories(@Body request: CityReq): Deferred<BaseResponse<ConsumeCategoryResp>>


    // 版本升级通知
    @POST("/api/sys/checkUpgradeNotice")
    fun checkUpgradeNotice(): Deferred<BaseResponse<UpgradeNoticeInfo>>


    // 收藏的新闻列表
    @POST("/api/user/collectionList")
    fun getCollectionList(@Body request: PageReq): Deferred<BaseResponse<PageResponse<News>>>


    // 上报新闻偏好
    @POST("/api/user/newsPreferences")
    suspend fun updateNewsPreferences(@Body request: KeywordCategoryReport): BaseResponse<Any>


    // 回复点赞
    @POST("/api/interact/replyLike")
    suspend fun likeReply(@Body params: HashMap<String, String>): BaseResponse<ReplyComment>


    // 搜索选举列表
    @POST("/api/election/searchList")
    fun searchElections(@Body params: HashMap<String, Any>): Deferred<BaseResponse<PageResponse<News>>>


    // 获取用户喜欢内容列表数据
    @POST("/api/interact/userLikeList")
    suspend fun getUserLikeList(@Body request: HashMap<String, String>): BaseResponse<PageResponse<UserContent>>


    // 取消收藏
    @POST("/api/user/unCollection")
    fun unCollectNews(@Body request: CommonNewsIdReq): Deferred<BaseResponse<FavorNewsResp>>


    //查询最新新闻列表
    @POST("/api/news/newestNews")
    fun getNewestNewsV1(@Body request: NewestReq): Deferred<BaseResponse<PageResponse<News>>>


    //点击新闻上报
    @POST("/api/news/open")
    fun openNews(@Body request: NewsOpenReq): Deferred<BaseResponse<Void>>


    //发布UGC内容
    @POST("/api/ugc/postContent")
    suspend fun postUgcContent(@Body request: UgcPostContentReq): BaseResponse<UgcDetailInfoRsp>


    // 评论列表
    @POST("api/interact/commentList")
    fun getCommentList(@Body params: HashMap<String, String>): Deferred<BaseResponse<PageResponse<Comment>>>


    // ai结果反馈
    @POST("/api/news/aiFeedback")
    suspend fun submitAiFeedback(@Body params: HashMap<String, Any>): BaseResponse<Void>


    // 第三方登录
    @POST("/api/user/thirdLogin")
    fun thirdPartyLogin(@Body request: LoginReq): Deferred<BaseResponse<AuthModel>>


    // 消费查询
    @POST("/api/local/consumeList")
    fun getConsumeList(@Body request: ConsumeReq): Deferred<BaseResponse<ConsumeResp>>


    // 获取用户内容列表
    @POST("/api/interact/userContentList")
    suspend fun getUserContentList(@Body request: HashMap<String, String>): BaseResponse<PageResponse<News>>


    // 查询关注的城市列表
    @POST("/api/user/followCityListV2")
    suspend fun getFollowedCities(@Body params: HashMap<String, Int>): BaseResponse<DalroVioResponse>


    // 喜欢新闻
    @POST("/api/interact/newsLike")
    suspend fun likeNews(@Body params: HashMap<String, String>): BaseResponse<Void>


    // 查询搜索的新闻
    @POST("/api/news/v2/searchNewsInfo")
    fun searchNews(@Body params: HashMap<String, Any>): Deferred<BaseResponse<PageResponse<News>>>


    // 获取分享新闻链接
    @POST("/api/news/getShareUrl")
    suspend fun getShareUrl(@Body request: GetShareUrlReq): BaseResponse<GetShareUrlResp>


    // 初始化接口
    @POST("/api/enter/init")
    fun initAppSync(@Body request: InitType): Call<BaseResponse<AuthModel>>


    // 推送新闻
    @POST("/api/news/v3/forPush")
    suspend fun getPushNews(@Body request: PushReq): BaseResponse<PageResponse<News>>


    // 删除用户偏好
    @POST("/api/user/delUserPreferences")
    fun deleteUserPreferences(@Body params: HashMap<String, Any>): Deferred<BaseResponse<Any>>


    // 更新城市
    @POST("/api/user/updateCity")
    suspend fun updateCity(@Body request: UpdateCityReq): BaseResponse<UpdateCityRsp>


    // 举报
    @POST("/api/interact/report")
    suspend fun reportInteraction(@Body params: HashMap<String, String>): BaseResponse<Void>


    // 收藏新闻
    @POST("/api/user/collection")
    fun collectNews(@Body request: CommonNewsIdReq): Deferred<BaseResponse<FavorNewsResp>>


    // 按序列查询用户关注的新闻媒体列表
    @POST("/api/user/followListBySequence")
    suspend fun getFollowListBySequence(@Body request: SequenceFollowReq): BaseResponse<FollowMediaSequenceResp>


    // 查询候选人相关新闻
    @POST("/api/election/usa/people/news")
    fun getCandidateNews(@Body params: HashMap<String, Any>): Deferred<BaseResponse<PageResponse<News>>>


    // 获取天气背景图
    @POST("/api/weather/bgImgList")
    suspend fun getWeatherBackgrounds(): BaseResponse<WeatherBackgroundRsp>


    // 发送评论
    @POST("api/interact/comment")
    suspend fun addComment(@Body params: HashMap<String, String>): BaseResponse<AddComment>


    // 查询每日历史新闻
    @POST("/api/news/daily/history")
    fun getDailyHistoryNews(@Body request: DailyHistoryNewsReq): Deferred<BaseResponse<PageResponse<News>>>


    // 拉取本地服务信息
    @POST("/api/local/serviceList")
    suspend fun fetchLocalServices(@Body request: CityReq): BaseResponse<LocalServiceResp>


    // 查询本地新闻数量
    @POST("/api/news/v2/local/count")
    suspend fun getLocalNewsCount(@Body params: HashMap<String, String>): BaseResponse<CheckLocalNewsResp>


    // 删除提醒
    @POST("/api/interact/deleteRemind")
    suspend fun deleteRemind(@Body params: HashMap<String, String>): BaseResponse<Void>


    // 查询付费商品
    @POST("api/pay/queryPayGoods")
    suspend fun queryPayGoods(): BaseResponse<SkuItemList>


    // 不感兴趣
    @POST("/api/news/uninterested")
    suspend fun markUninterested(@Body params: HashMap<String, String>): BaseResponse<Void>


    // 获取用户偏好
    @POST("/api/user/getUserPreferences")
    fun getUserPreferences(): Deferred<BaseResponse<TopicsResp>>


    // UGC内容反馈
    @POST("/api/ugc/content/feedback")
    suspend fun submitUgcFeedback(@Body params: HashMap<String, String>): BaseResponse<Void>


    // 获取相关新闻
    @POST("/api/news/v2/related")
    fun getRelatedNews(@Body params: HashMap<String, Any>): Deferred<BaseResponse<RelateRsp>>


    // 下载新闻
    @POST("/api/news/download")
    fun downloadNews(@Body request: DownloadReq): Deferred<BaseResponse<PageResponse<News>>>


    // 初始化接口
    @POST("/api/enter/init")
    fun initApp(@Body request: InitType): Deferred<BaseResponse<AuthModel>>


    // 查询新闻媒体分类
    @POST("/api/news/mediaCategory")
    suspend fun getMediaCategories(): BaseResponse<NewsCategoriesResponse>


    /**
     * The map's keys and values are handed as-is to the converter registered on the Retrofit
     * instance, so nothing checks at compile time that the server's expected keys are present or
     * spelled right; a wrong key only shows up in the server's reply. Because the return type is a
     * non-null BaseResponse, a 2xx reply with no body surfaces as an exception at the call site
     * rather than as null, and the Void payload means callers read only the wrapper's own fields.
     */
    @POST("/api/interact/deleteComment")
    suspend fun deleteComment(@Body params: HashMap<String, String>): BaseResponse<Void>


    // 上报用户活跃
    @POST("/api/user/active")
    suspend fun activateUser(): BaseResponse<Void>


    /**
     * Same path and request type as getDailyTopNews, which returns a Deferred; this suspend form
     * yields the body directly. Here an HTTP error status or a network failure is thrown from the
     * call itself, and cancelling the calling coroutine cancels the request, while the Deferred
     * form delivers the same failures only when it is awaited. Since both methods share
     * TodayNewsReq and the PageResponse of News result, a change to the endpoint or its payload
     * has to be made to both declarations.
     */
    @POST("/api/news/daily/top")
    suspend fun fetchDailyTopNews(@Body request: TodayNewsReq): BaseResponse<PageResponse<News>>


    /**
     * Replies come back as ReplyList, not as the PageResponse used by getCommentList, so paging
     * fields for replies live in that type rather than in the shared page wrapper. The request is
     * a String map, so every value, numeric ids included, is sent as text. This path starts with a
     * slash while the comment, reply and commentList paths do not, which matters whenever the base
     * URL carries a path segment of its own.
     */
    @POST("/api/interact/replyList")
    suspend fun getReplyList(@Body params: HashMap<String, String>): BaseResponse<ReplyList>


    // 退出登录
    @POST("/api/user/logout")
    fun logout(): Deferred<BaseResponse<Void>>


    // 查询候选人列表
    @POST("/api/election/usa/people/list")
    fun getCandidateList(): Deferred<BaseResponse<CandidateResp>>


    // 上报新闻计数
    @POST("/api/news/reportCount")
    suspend fun reportNewsCount(@Body request: NewsReportReq): BaseResponse<Any>


    // 取消关注
    @POST("/api/user/unFollow")
    fun unfollowMedia(@Body request: FollowMediaReq): Deferred<BaseResponse<FollowMediaResp>>


    // 取消关注候选人
    @POST("/api/election/usa/people/unFollow")
    fun unfollowCandidate(@Body params: HashMap<String, Any>): Deferred<BaseResponse<Any>>


    // 搜索UGC内容
    @POST("/api/ugc/searchContent")
    fun searchUgcContent(@Body params: HashMap<String, Any>): Deferred<BaseResponse<PageResponse<News>>>


    //设置评论提醒
    @POST("/api/interact/setCommentRemind")
    suspend fun setCommentRemind(@Body params: HashMap<String, String>): BaseResponse<Void>


    //检查版本
    @POST("/api/sys/checkVersion")
    fun checkVersion(): Deferred<BaseResponse<VersionResp>>


    //更新用户类型
    @POST("/api/user/updateUserType")
    fun updateUserType(@Body params: HashMap<String, Int>): Deferred<BaseResponse<UserInfoRsp>>


    //上报文件上传成功
    @POST("/api/file/success")
    suspend fun reportFileUploadSuccess(@Body request: GcsFileSuccessReq): BaseResponse<Void>


    // 通过深度链接查询新闻详情
    @POST("/api/news/v2/deepLinkNews")
    suspend fun getDeepLinkNews(@Body params: HashMap<String, String>): Response<BaseResponse<NewsInfoRsp>>


    /**
     * getUgcSubjects and querySubjects take the same String map and return the same PageResponse
     * of SubjectResp, but post to different server paths, /api/ugc/subject and
     * /api/ugc/querySubject; a caller has to pick the path whose parameters it is sending. A
     * change to SubjectResp reaches both results at once. The items filed under a subject are
     * fetched separately through queryUgcBySubject, which pages News instead.
     */
    @POST("/api/ugc/subject")
    suspend fun getUgcSubjects(@Body params: HashMap<String, String>): BaseResponse<PageResponse<SubjectResp>>


    /**
     * The body is a map of String to Any, so unlike the String maps elsewhere, its values keep
     * their runtime types and a converter that writes by runtime type sends numbers and booleans
     * unquoted. The result type UgcDetailInfoRsp is also what postUgcContent returns, so one model
     * serves both a fetched item and a freshly posted one. It returns a Deferred, so a failure
     * appears only when the caller awaits it.
     */
    @POST("/api/ugc/getDetail")
    fun getUgcDetail(@Body params: HashMap<String, Any>): Deferred<BaseResponse<UgcDetailInfoRsp>>


    /**
     * Same body type and result type as getUgcSubjects, but a different server path; both yield a
     * PageResponse of SubjectResp. The String map means any page number or size must be turned
     * into text before it is put in. A suspend method, so an HTTP error status or a network
     * failure is thrown straight from the call and must be caught by the caller.
     */
    @POST("/api/ugc/querySubject")
    suspend fun querySubjects(@Body params: HashMap<String, String>): BaseResponse<PageResponse<SubjectResp>>


    //推荐新闻媒体
    @POST("/api/sys/recommendNewsMedia")
    fun recommendNewsMedia(@Body request: RecommendMediaReq): Deferred<BaseResponse<Any>>


    //选举内容反馈
    @POST("/api/election/usa/content/feedback")
    suspend fun submitElectionFeedback(@Body params: HashMap<String, String>): BaseResponse<Void>


    //查询特别新闻
    @POST("/api/news/v2/getSpecialNews")
    fun getSpecialNews(@Body params: HashMap<String, Any>): Deferred<BaseResponse<PageResponse<News>>>


    /**
     * The election content calls, this one, postElectionContent, deleteElectionContent and
     * submitElectionFeedback, share ElectionDetailInfoRsp where they return data, and all but the
     * feedback call sit under /api/election/, while the candidate and schedule calls sit under
     * /api/election/usa/. The map of String to Any lets identifiers keep their numeric type. It
     * returns a Deferred, so errors surface at await.
     */
    @POST("/api/election/getDetail")
    fun getElectionDetail(@Body params: HashMap<String, Any>): Deferred<BaseResponse<ElectionDetailInfoRsp>>


    /**
     * Mirrors deleteUgcContent: a String map body and a BaseResponse whose Void payload leaves
     * only the wrapper's own fields to inspect. Being a suspend method with a non-null return
     * type, an HTTP error status, a network failure or a reply without a body all arrive as
     * exceptions at the call site, so a caller that updates its list only after this returns will
     * not remove the item on failure.
     */
    @POST("/api/election/delContent")
    suspend fun deleteElectionContent(@Body params: HashMap<String, String>): BaseResponse<Void>


    /**
     * Unlike deleteElectionContent, which takes a loose map, posting takes the typed
     * ElectionPostContentReq, so its fields are fixed by that class. The reply is parsed into
     * ElectionDetailInfoRsp, the same type getElectionDetail returns, so the posted item can be
     * shown with the model used for fetched details. postUgcContent follows the same
     * typed-request, detail-response pattern.
     */
    @POST("/api/election/postContent")
    suspend fun postElectionContent(@Body request: ElectionPostContentReq): BaseResponse<ElectionDetailInfoRsp>


    // 上传文件到指定地址
    @PUT
    suspend fun uploadToUrl(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: okhttp3.RequestBody
    )


    /**
     * Pages local News through the typed LocalNewsReq and returns a Deferred, so failures appear
     * when it is awaited. A related count of local news comes from getLocalNewsCount at a separate
     * v2 path with a String map body, and checkLocalNewData queries a different path family under
     * /api/local with CityReq, so these three calls do not share a request type.
     */
    @POST("/api/news/v2/localNews")
    fun getLocalNews(@Body request: LocalNewsReq): Deferred<BaseResponse<PageResponse<News>>>



    /**
     * Sends the typed FcmTokenReq and returns only the BaseResponse wrapper, since the payload
     * type is Void. As a suspend method with a non-null return type, an HTTP error status, a
     * network failure or a reply with no body are thrown from the call, so a caller that needs the
     * token stored on the server must catch the exception and decide whether to send it again.
     */
    @POST("/api/user/fcmToken")
    suspend fun updateFcmToken(@Body request: FcmTokenReq): BaseResponse<Void>


    // 回复评论
    @POST("api/interact/reply")
    suspend fun addReply(@Body params: HashMap<String, String>): BaseResponse<AddReply>


    // 查询选举日程相关新闻
    @POST("/api/election/usa/schedule/news")
    fun getScheduleNews(@Body params: HashMap<String, Any>): Deferred<BaseResponse<PageResponse<News>>>


    // 获取当前用户信息
    @POST("/api/user/info")
    suspend fun fetchUserInfo(): BaseResponse<UserInfoRsp>


    // 小组件新闻
    @POST("/api/news/v2/forWidget")
    suspend fun getWidgetNews(@Body request: ForWidgetReq): BaseResponse<TopNewsResp>


    // 早报
    @POST("/api/news/v2/morningPaper")
    suspend fun getMorningPaper(): BaseResponse<TopNewsResp>


    // 查询消费类型
    @POST("/api/local/consumeCategory")
    suspend fun fetchConsumeCategories(@Body request: CityReq): BaseResponse<ConsumeCategoryResp>


    // 检查是否已收藏
    @POST("/api/user/checkCollection")
    fun checkCollection(@Body request: CommonNewsIdReq): Deferred<BaseResponse<FavorNewsStatusResp>>


    // 查询新闻详情
    @POST("/api/news/newsInfo")
    fun getNewsInfo(@Body request: FullNewsReq): Deferred<BaseResponse<NewsInfoRsp>>


    // 新闻媒体主页
    @POST("/api/news/newsMediaPage")
    suspend fun getNewsMediaPage(@Body request: NewsMediaPageReq): BaseResponse<NewsMediaPageRsp>


    // 偏好新闻
    @POST("/api/news/preferenceNews")
    fun getPreferenceNews(@Body request: PreferenceNewsReq): Deferred<BaseResponse<PageResponse<News>>>


    // 更新用户偏好
    @POST("/api/user/updatePreference")
    fun updatePreference(@Body request: PreferenceReq): Deferred<BaseResponse<PreferenceRes>>


    // 城市反馈
    @POST("/api/city/feedback")
    fun submitCityFeedback(@Body params: HashMap<String, String>): Deferred<BaseResponse<Void>>


    // 关注的新闻
    @POST("/api/news/followNews")
    fun getFollowNews(@Body request: PageReq): Deferred<BaseResponse<PageResponse<News>>>


    // 推荐新闻
    @POST("/api/news/recommendNews")
    fun getRecommendNews(@Body request: RecommendNewsReq): Deferred<BaseResponse<PageResponse<News>>>

    // Real-time trends: keyword groups of stories of a category ("cat"), at most "take" groups
    @POST("/api/news/trends/time")
    suspend fun getTimeTrendingNews(@Body params: HashMap<String, Any>): BaseResponse<TimeTrendingNewsResp>

    // The last day's trends: keywords with their heat and stories
    @POST("/api/news/trends/daily")
    suspend fun getDailyTrendingNews(@Body params: HashMap<String, Any>): BaseResponse<DailyTrendingNewsResp>

    // Another reader's public page ("user_id")
    @POST("/api/user/homePage")
    suspend fun getUserHomePage(@Body params: HashMap<String, Any>): BaseResponse<UserHomePage>
}
