/*
 * A story as both a Gson model of the server's JSON and a Room row of table news. Plain fields map
 * one-to-one to columns. The nested objects the server sends are held in @Ignore fields, and the
 * database holds them only as JSON strings in the *Json columns. For most kinds, getXxxFromJson
 * prefers the live object and falls back to parsing the stored string, giving null on empty or
 * unreadable JSON. Derived helpers such as getContentType, getShowTitle, canShare and resetNewsId
 * read through those getters, so they behave the same on a freshly parsed story and on one loaded
 * from the table. Between components the whole object travels as its own Gson JSON inside a
 * Parcel.
 */
package com.talvodex.android.newstoday.model;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.talvodex.android.newstoday.network.rsp.SubjectResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One news row of table `news` (column order fixed by NewsInsertOrReplaceAdapter and
 * NewsCursorMapper). The nested objects the server sends (hot comment, cover list, ...) are kept
 * in the *Json columns; xxxToJson() writes them and getXxxFromJson() reads them back.
 */
@Entity(tableName = "news")
public class News implements Parcelable {
  @SerializedName("news_id")
  @ColumnInfo(name = "news_id")
  private long newsId;

  /**
   * An empty title lets getShowTitle substitute the post text for posts.
   */
  @SerializedName("title")
  @ColumnInfo(name = "title")
  private String title = "";

  @SerializedName("org_img_url")
  @ColumnInfo(name = "org_img_url")
  private String orgImgUrl = "";

  @SerializedName("img_url")
  @ColumnInfo(name = "img_url")
  private String imgUrl = "";

  /**
   * fillFullContent overwrites this with fullContent, and detailNewsSetContent copies it into
   * fullContent when that is empty.
   */
  @SerializedName("content")
  @ColumnInfo(name = "content")
  private String content = "";

  @SerializedName("link_url")
  @ColumnInfo(name = "link_url")
  private String linkUrl = "";

  @SerializedName("author")
  @ColumnInfo(name = "author")
  private String author = "";

  /**
   * Defaults to "local" when the JSON omits the key; isMediaNews is true only for the exact value
   * "media".
   */
  @SerializedName("type")
  @ColumnInfo(name = "type")
  private String type = "local";

  /**
   * Defaults to "image". isVideoNews tests for "video", and isNewsImageContent tests for "image"
   * plus a cover.
   */
  @SerializedName("news_type")
  @ColumnInfo(name = "news_type")
  private String newsType = "image";

  @SerializedName("like_count")
  @ColumnInfo(name = "like_count")
  private int likeCount;

  /**
   * getPublish treats a positive value below 100000000000 as seconds and anything larger as
   * milliseconds.
   */
  @SerializedName("publish_time")
  @ColumnInfo(name = "publish_time")
  private long publishTime;

  @SerializedName("video_id")
  @ColumnInfo(name = "video_id")
  private String videoId = "";

  @SerializedName("media_id")
  @ColumnInfo(name = "media_id")
  private int mediaId;

  /**
   * When this is null or empty, getShowMediaName shows author instead.
   */
  @SerializedName("media_name")
  @ColumnInfo(name = "media_name")
  private String mediaName = "";

  @SerializedName("media_icon_url")
  @ColumnInfo(name = "media_icon_url")
  private String mediaIconUrl = "";

  @SerializedName("followed")
  @ColumnInfo(name = "followed")
  private int followed;

  @SerializedName("comment_count")
  @ColumnInfo(name = "comment_count")
  private int commentCount;

  /**
   * Stored as an int flag rather than a boolean; getContentSame compares it so a change redraws
   * the row.
   */
  @SerializedName("is_read")
  @ColumnInfo(name = "is_read")
  private int isRead;

  @SerializedName("is_shown")
  @ColumnInfo(name = "is_shown")
  private int isShown;

  @SerializedName("media_home_url")
  @ColumnInfo(name = "media_home_url")
  private String mediaHomeUrl = "";

  /**
   * Filled from the JSON key content_total_length, not content_length.
   */
  @SerializedName("content_total_length")
  @ColumnInfo(name = "content_total_length")
  private int contentLength;

  @SerializedName("full_content")
  @ColumnInfo(name = "full_content")
  private String fullContent = "";

  /**
   * Any non-empty value marks the story as audio, and getContentType then returns 6 before any
   * other check.
   */
  @SerializedName("voice_id")
  @ColumnInfo(name = "voice_id")
  private String voiceId = "";

  @SerializedName("push_shown")
  @ColumnInfo(name = "push_shown")
  private int pushShown;

  @SerializedName("thumbnail_url")
  @ColumnInfo(name = "thumbnail_url")
  private String thumbnailUrl = "";

  @SerializedName("topic_id")
  @ColumnInfo(name = "topic_id")
  private String topicId = "";

  @SerializedName("duplicate_show")
  @ColumnInfo(name = "duplicate_show")
  private int duplicateShow;

  @SerializedName("hot_word_flag")
  @ColumnInfo(name = "hot_word_flag")
  private int hotWordFlag;

  @SerializedName("share_count")
  @ColumnInfo(name = "share_count")
  private int shareCount;

  @SerializedName("is_liked")
  @ColumnInfo(name = "is_liked")
  private int isLiked;

  @SerializedName("read_count")
  @ColumnInfo(name = "read_count")
  private int readCount;

  @SerializedName("create_time")
  @ColumnInfo(name = "create_time")
  private long createTime;

  /**
   * isNewUpdate compares this and publishTime to decide whether a re-sent copy changed.
   */
  @SerializedName("update_time")
  @ColumnInfo(name = "update_time")
  private long updateTime;

  /**
   * Returned by getReportKeyword, with null turned into "".
   */
  @SerializedName("tags")
  @ColumnInfo(name = "tags")
  private String tags = "";

  @SerializedName("category_id")
  @ColumnInfo(name = "category_id")
  private int categoryId;

  @SerializedName("area_keywords")
  @ColumnInfo(name = "area_keywords")
  private String areaKeywords = "";

  /**
   * Free-form size text that getCoverImageSize parses into a width and height.
   */
  @SerializedName("image_size")
  @ColumnInfo(name = "image_size")
  private String imageSize = "";

  @ColumnInfo(name = "hot_comment")
  private String hotCommentJson = "";

  /**
   * Kept as an int; isWebStyle is true only for the value 1.
   */
  @SerializedName("is_web_view")
  @ColumnInfo(name = "is_web_view")
  private int webView;

  /**
   * Comma-separated tag list that getNewsTagsForDetail splits and trims.
   */
  @SerializedName("article_tags")
  @ColumnInfo(name = "article_tags")
  private String articleTag = "";

  /**
   * JSON array of picture URLs. A list of more than two entries switches getContentType to the
   * several-pictures layout.
   */
  @ColumnInfo(name = "cover_list")
  private String coverListJson = "";

  /**
   * Any parseable object here, or a live customInfo, makes isCustomNewsForPush true.
   */
  @ColumnInfo(name = "custom_info")
  private String customInfoJson = "";

  @SerializedName("hot_tags")
  @ColumnInfo(name = "hot_tags")
  private String hotTags = "";

  @SerializedName("category_tags")
  @ColumnInfo(name = "category_tags")
  private String categoryTags = "";

  @SerializedName("push_group")
  @ColumnInfo(name = "push_group")
  private int pushGroup;

  @ColumnInfo(name = "commentator_list")
  private String commentatorListJson = "";

  @SerializedName("last_read_time")
  @ColumnInfo(name = "last_read_time")
  private long lastReadTime;

  /**
   * The value 1 means the article is shown in full (isShowFullContent).
   */
  @SerializedName("content_type")
  @ColumnInfo(name = "content_type")
  private int showContentType;

  @SerializedName("res_id")
  @ColumnInfo(name = "res_id")
  private int resId;

  @SerializedName("show_fragment")
  @ColumnInfo(name = "show_fragment")
  private int showFragment;

  @ColumnInfo(name = "area_list")
  private String areaListJson = "";

  /**
   * Any non-empty value makes hasAiSummary true.
   */
  @SerializedName("summary")
  @ColumnInfo(name = "summary")
  private String summary = "";

  /**
   * Compared with ObjTypeEnum Post, Discuss and Video to tell posts, discussions and videos from
   * plain stories.
   */
  @SerializedName("obj_type")
  @ColumnInfo(name = "obj_type")
  private int objType;

  /**
   * getContentSame compares this stored string, not the live userContent, so a row counts as
   * changed only when the stored JSON differs.
   */
  @ColumnInfo(name = "user_content")
  private String userContentJson = "";

  @ColumnInfo(name = "election_content")
  private String electionContentJson = "";

  /**
   * Room primary key. A value of 0 on insert lets Room generate the next id.
   */
  @PrimaryKey(autoGenerate = true)
  @SerializedName("id")
  @ColumnInfo(name = "id")
  private long id;

  @Ignore
  @SerializedName("hot_comment")
  private HotComment hotComment;
  @Ignore
  @SerializedName("custom_info")
  private CustomInfo customInfo;
  @Ignore
  @SerializedName("cover_list")
  private List<String> coverList;
  @Ignore
  @SerializedName("commentator_list")
  private List<Commentator> commentatorList;
  @Ignore
  @SerializedName("area_list")
  private List<Area> areaList;
  @Ignore
  @SerializedName("user_content")
  private PostContent userContent;
  @Ignore
  @SerializedName("election_content")
  private ElectionPostContent electionContent;
  /**
   * Not stored and carries no serialized name; it is filled and read only through its setter and
   * getter.
   */
  @Ignore
  private List<String> imageContents;
  /** Kind of push a story arrived in (not stored). */
  @Ignore
  private String pushNewsType;
  /** Id of the request a trending list came from (not stored). */
  @Ignore
  private String requestId;

  /**
   * One shared Gson for the JSON-column helpers. Gson skips static fields, so this never appears
   * in the parcel JSON.
   */
  private static final Gson GSON = new Gson();

  /**
   * Gson builds stories through this constructor. Keys missing from the JSON therefore keep the
   * defaults above: "" for text, "local" for type and "image" for newsType. A key sent as JSON
   * null still leaves null, which is why the helpers test for null.
   */
  public News() {
  }

  public News(long newsId, String title, String orgImgUrl, String imgUrl, String content, String linkUrl, String author, String type, String newsType, int likeCount, long publishTime, String videoId, int mediaId, String mediaName, String mediaIconUrl, int followed, int commentCount, int isRead, int isShown, String mediaHomeUrl, int contentLength, String fullContent, String voiceId, int pushShown, String thumbnailUrl, String topicId, int duplicateShow, int hotWordFlag, int shareCount, int isLiked, int readCount, long createTime, long updateTime, String tags, int categoryId, String areaKeywords, String imageSize, String hotCommentJson, int webView, String articleTag, String coverListJson, String customInfoJson, String hotTags, String categoryTags, int pushGroup, String commentatorListJson, long lastReadTime, int showContentType, int resId, int showFragment, String areaListJson, String summary, int objType, String userContentJson, String electionContentJson) {
    this.newsId = newsId;
    this.title = title;
    this.orgImgUrl = orgImgUrl;
    this.imgUrl = imgUrl;
    this.content = content;
    this.linkUrl = linkUrl;
    this.author = author;
    this.type = type;
    this.newsType = newsType;
    this.likeCount = likeCount;
    this.publishTime = publishTime;
    this.videoId = videoId;
    this.mediaId = mediaId;
    this.mediaName = mediaName;
    this.mediaIconUrl = mediaIconUrl;
    this.followed = followed;
    this.commentCount = commentCount;
    this.isRead = isRead;
    this.isShown = isShown;
    this.mediaHomeUrl = mediaHomeUrl;
    this.contentLength = contentLength;
    this.fullContent = fullContent;
    this.voiceId = voiceId;
    this.pushShown = pushShown;
    this.thumbnailUrl = thumbnailUrl;
    this.topicId = topicId;
    this.duplicateShow = duplicateShow;
    this.hotWordFlag = hotWordFlag;
    this.shareCount = shareCount;
    this.isLiked = isLiked;
    this.readCount = readCount;
    this.createTime = createTime;
    this.updateTime = updateTime;
    this.tags = tags;
    this.categoryId = categoryId;
    this.areaKeywords = areaKeywords;
    this.imageSize = imageSize;
    this.hotCommentJson = hotCommentJson;
    this.webView = webView;
    this.articleTag = articleTag;
    this.coverListJson = coverListJson;
    this.customInfoJson = customInfoJson;
    this.hotTags = hotTags;
    this.categoryTags = categoryTags;
    this.pushGroup = pushGroup;
    this.commentatorListJson = commentatorListJson;
    this.lastReadTime = lastReadTime;
    this.showContentType = showContentType;
    this.resId = resId;
    this.showFragment = showFragment;
    this.areaListJson = areaListJson;
    this.summary = summary;
    this.objType = objType;
    this.userContentJson = userContentJson;
    this.electionContentJson = electionContentJson;
  }

  public long getNewsId() {
    return newsId;
  }

  public void setNewsId(long newsId) {
    this.newsId = newsId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getOrgImgUrl() {
    return orgImgUrl;
  }

  public void setOrgImgUrl(String orgImgUrl) {
    this.orgImgUrl = orgImgUrl;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getNewsType() {
    return newsType;
  }

  public void setNewsType(String newsType) {
    this.newsType = newsType;
  }

  public int getLikeCount() {
    return likeCount;
  }

  public void setLikeCount(int likeCount) {
    this.likeCount = likeCount;
  }

  public long getPublishTime() {
    return publishTime;
  }

  public void setPublishTime(long publishTime) {
    this.publishTime = publishTime;
  }

  public String getVideoId() {
    return videoId;
  }

  public void setVideoId(String videoId) {
    this.videoId = videoId;
  }

  public int getMediaId() {
    return mediaId;
  }

  public void setMediaId(int mediaId) {
    this.mediaId = mediaId;
  }

  public String getMediaName() {
    return mediaName;
  }

  public void setMediaName(String mediaName) {
    this.mediaName = mediaName;
  }

  public String getMediaIconUrl() {
    return mediaIconUrl;
  }

  public void setMediaIconUrl(String mediaIconUrl) {
    this.mediaIconUrl = mediaIconUrl;
  }

  public int getFollowed() {
    return followed;
  }

  public void setFollowed(int followed) {
    this.followed = followed;
  }

  public int getCommentCount() {
    return commentCount;
  }

  public void setCommentCount(int commentCount) {
    this.commentCount = commentCount;
  }

  /**
   * Returns the stored int flag as-is, not a boolean.
   */
  public int isRead() {
    return isRead;
  }

  public void setRead(int isRead) {
    this.isRead = isRead;
  }

  public int isShown() {
    return isShown;
  }

  public void setShown(int isShown) {
    this.isShown = isShown;
  }

  public String getMediaHomeUrl() {
    return mediaHomeUrl;
  }

  public void setMediaHomeUrl(String mediaHomeUrl) {
    this.mediaHomeUrl = mediaHomeUrl;
  }

  public int getContentLength() {
    return contentLength;
  }

  public void setContentLength(int contentLength) {
    this.contentLength = contentLength;
  }

  public String getFullContent() {
    return fullContent;
  }

  public void setFullContent(String fullContent) {
    this.fullContent = fullContent;
  }

  public String getVoiceId() {
    return voiceId;
  }

  public void setVoiceId(String voiceId) {
    this.voiceId = voiceId;
  }

  public int getPushShown() {
    return pushShown;
  }

  public void setPushShown(int pushShown) {
    this.pushShown = pushShown;
  }

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public void setThumbnailUrl(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }

  public String getTopicId() {
    return topicId;
  }

  public void setTopicId(String topicId) {
    this.topicId = topicId;
  }

  public int getDuplicateShow() {
    return duplicateShow;
  }

  public void setDuplicateShow(int duplicateShow) {
    this.duplicateShow = duplicateShow;
  }

  public int getHotWordFlag() {
    return hotWordFlag;
  }

  public void setHotWordFlag(int hotWordFlag) {
    this.hotWordFlag = hotWordFlag;
  }

  public int getShareCount() {
    return shareCount;
  }

  public void setShareCount(int shareCount) {
    this.shareCount = shareCount;
  }

  /**
   * Like isRead, this hands back the raw int column value.
   */
  public int isLiked() {
    return isLiked;
  }

  public void setLiked(int isLiked) {
    this.isLiked = isLiked;
  }

  public int getReadCount() {
    return readCount;
  }

  public void setReadCount(int readCount) {
    this.readCount = readCount;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public String getTags() {
    return tags;
  }

  public void setTags(String tags) {
    this.tags = tags;
  }

  public int getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(int categoryId) {
    this.categoryId = categoryId;
  }

  public String getAreaKeywords() {
    return areaKeywords;
  }

  public void setAreaKeywords(String areaKeywords) {
    this.areaKeywords = areaKeywords;
  }

  public String getImageSize() {
    return imageSize;
  }

  public void setImageSize(String imageSize) {
    this.imageSize = imageSize;
  }

  public String getHotCommentJson() {
    return hotCommentJson;
  }

  public void setHotCommentJson(String hotCommentJson) {
    this.hotCommentJson = hotCommentJson;
  }

  /**
   * Returns the raw int; isWebStyle turns it into a boolean by comparing with 1.
   */
  public int isWebView() {
    return webView;
  }

  public void setWebView(int webView) {
    this.webView = webView;
  }

  public String getArticleTag() {
    return articleTag;
  }

  public void setArticleTag(String articleTag) {
    this.articleTag = articleTag;
  }

  public String getCoverListJson() {
    return coverListJson;
  }

  public void setCoverListJson(String coverListJson) {
    this.coverListJson = coverListJson;
  }

  public String getCustomInfoJson() {
    return customInfoJson;
  }

  public void setCustomInfoJson(String customInfoJson) {
    this.customInfoJson = customInfoJson;
  }

  public String getHotTags() {
    return hotTags;
  }

  public void setHotTags(String hotTags) {
    this.hotTags = hotTags;
  }

  public String getCategoryTags() {
    return categoryTags;
  }

  public void setCategoryTags(String categoryTags) {
    this.categoryTags = categoryTags;
  }

  public int getPushGroup() {
    return pushGroup;
  }

  public void setPushGroup(int pushGroup) {
    this.pushGroup = pushGroup;
  }

  public String getCommentatorListJson() {
    return commentatorListJson;
  }

  public void setCommentatorListJson(String commentatorListJson) {
    this.commentatorListJson = commentatorListJson;
  }

  public long getLastReadTime() {
    return lastReadTime;
  }

  public void setLastReadTime(long lastReadTime) {
    this.lastReadTime = lastReadTime;
  }

  public int getShowContentType() {
    return showContentType;
  }

  public void setShowContentType(int showContentType) {
    this.showContentType = showContentType;
  }

  public int getResId() {
    return resId;
  }

  public void setResId(int resId) {
    this.resId = resId;
  }

  public int getShowFragment() {
    return showFragment;
  }

  public void setShowFragment(int showFragment) {
    this.showFragment = showFragment;
  }

  public String getAreaListJson() {
    return areaListJson;
  }

  public void setAreaListJson(String areaListJson) {
    this.areaListJson = areaListJson;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public int getObjType() {
    return objType;
  }

  public void setObjType(int objType) {
    this.objType = objType;
  }

  public String getUserContentJson() {
    return userContentJson;
  }

  public void setUserContentJson(String userContentJson) {
    this.userContentJson = userContentJson;
  }

  public String getElectionContentJson() {
    return electionContentJson;
  }

  public void setElectionContentJson(String electionContentJson) {
    this.electionContentJson = electionContentJson;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public HotComment getHotComment() {
    return hotComment;
  }

  public void setHotComment(HotComment hotComment) {
    this.hotComment = hotComment;
  }

  public CustomInfo getCustomInfo() {
    return customInfo;
  }

  public void setCustomInfo(CustomInfo customInfo) {
    this.customInfo = customInfo;
  }

  public List<String> getCoverList() {
    return coverList;
  }

  public void setCoverList(List<String> coverList) {
    this.coverList = coverList;
  }

  public List<Commentator> getCommentatorList() {
    return commentatorList;
  }

  public void setCommentatorList(List<Commentator> commentatorList) {
    this.commentatorList = commentatorList;
  }

  public List<Area> getAreaList() {
    return areaList;
  }

  public void setAreaList(List<Area> areaList) {
    this.areaList = areaList;
  }

  public PostContent getUserContent() {
    return userContent;
  }

  public void setUserContent(PostContent userContent) {
    this.userContent = userContent;
  }

  public ElectionPostContent getElectionContent() {
    return electionContent;
  }

  public void setElectionContent(ElectionPostContent electionContent) {
    this.electionContent = electionContent;
  }

  public List<String> getImageContents() {
    return imageContents;
  }

  public void setImageContents(List<String> imageContents) {
    this.imageContents = imageContents;
  }

  public String getPushNewsType() {
    return pushNewsType;
  }

  public void setPushNewsType(String pushNewsType) {
    this.pushNewsType = pushNewsType;
  }

  public String getRequestId() {
    return requestId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  // ---- nested objects <-> JSON columns ----

  private static String toJson(Object o) {
    // A null object becomes "", matching the column default, so fromJson turns it back into null
    // on the way out.
    return o == null ? "" : GSON.toJson(o);
  }

  /**
   * T is inferred from the caller's return type and the cast is unchecked, so the given type must
   * match what the caller expects.
   */
  private static <T> T fromJson(String json, java.lang.reflect.Type type) {
    // Null or "" means no object was stored, and the result is null rather than a parse attempt.
    if (json == null || json.isEmpty()) {
      return null;
    }
    try {
      return GSON.fromJson(json, type);
    } catch (Exception e) {
      return null;
    }
  }

  public String hotCommentToJson() {
    return toJson(hotComment);
  }

  public HotComment getHotCommentFromJson() {
    // The live object wins. Once it is set, the stored string is not consulted even if the two
    // differ.
    return hotComment != null ? hotComment : fromJson(hotCommentJson, HotComment.class);
  }

  public String customInfoToJson() {
    return toJson(customInfo);
  }

  public CustomInfo getCustomInfoFromJson() {
    return customInfo != null ? customInfo : fromJson(customInfoJson, CustomInfo.class);
  }

  public String coverListToJson() {
    return toJson(coverList);
  }

  public List<String> getCoverListFromJson() {
    return coverList != null ? coverList
        : fromJson(coverListJson, new TypeToken<ArrayList<String>>() {}.getType());
  }

  public String commentatorListToJson() {
    return toJson(commentatorList);
  }

  public List<Commentator> getCommentatorListFromJson() {
    return commentatorList != null ? commentatorList
        : fromJson(commentatorListJson, new TypeToken<ArrayList<Commentator>>() {}.getType());
  }

  public String areaListToJson() {
    return toJson(areaList);
  }

  public List<Area> getAreaListFromJson() {
    return areaList != null ? areaList
        : fromJson(areaListJson, new TypeToken<ArrayList<Area>>() {}.getType());
  }

  public String userContentToJson() {
    return toJson(userContent);
  }

  public PostContent getUserContentFromJson() {
    // Parses the stored string on every call without checking userContent; getRealPostContent is
    // the path that prefers the live object.
    return fromJson(userContentJson, PostContent.class);
  }

  public String electionContentToJson() {
    return toJson(electionContent);
  }

  public ElectionPostContent getElectionContentFromJson() {
    // Like getUserContentFromJson, this reads only the stored string.
    return fromJson(electionContentJson, ElectionPostContent.class);
  }

  /** The post body: the object the server sent, else the stored JSON. */
  public PostContent getRealPostContent() {
    return userContent != null ? userContent : getUserContentFromJson();
  }

  public ElectionPostContent getRealElectionContent() {
    return electionContent != null ? electionContent : getElectionContentFromJson();
  }

  /** Posts and discussions are keyed by the id of their nested content. */
  public void resetNewsId() {
    // For example, a post whose nested content has news id 77 ends with newsId 77. When the
    // content is missing, or the story is neither a post nor a discussion, newsId is left
    // unchanged.
    if (objType == ObjTypeEnum.Post.getType()) {
      PostContent post = getRealPostContent();
      if (post != null) {
        newsId = post.getNewsId();
      }
    } else if (objType == ObjTypeEnum.Discuss.getType()) {
      ElectionPostContent election = getRealElectionContent();
      if (election != null) {
        newsId = election.getNewsId();
      }
    }
  }

  // ---- derived values ----

  public int getShowLikeCount() {
    // The show* accessors read and write the same fields as getLikeCount and getCommentCount.
    return likeCount;
  }

  public void setShowLikeCount(int count) {
    likeCount = count;
  }

  public int getShowCommentCount() {
    return commentCount;
  }

  public void setShowCommentCount(int count) {
    commentCount = count;
  }

  public void commentCountAdd(int delta) {
    // Clamps at zero: a count of 1 with delta -3 ends at 0, not -2.
    commentCount = Math.max(0, commentCount + delta);
  }

  public void commentCountDel(int delta) {
    // Removes by adding the negated delta, so commentCountDel(2) on 5 gives 3, and the same zero
    // floor applies.
    commentCountAdd(-delta);
  }

  public void likeCountAdd(int delta) {
    // Same zero floor as comments: a count of 0 with delta -1 stays 0.
    likeCount = Math.max(0, likeCount + delta);
  }

  public String getShowTitle() {
    // Only a post with an empty title borrows its post text. For example, a post titled "" with
    // text "Hello" shows "Hello", while a plain story with an empty title shows "".
    if (isEmpty(title) && objType == ObjTypeEnum.Post.getType()) {
      PostContent post = getRealPostContent();
      if (post != null && post.getContent() != null) {
        return post.getContent();
      }
    }
    return title == null ? "" : title;
  }

  public String getShowMediaName() {
    // A story with mediaName "" and author "Ann" shows "Ann". A null author becomes "".
    if (isEmpty(mediaName)) {
      return author == null ? "" : author;
    }
    return mediaName;
  }

  public boolean isVideoNews() {
    // Either signal is enough: newsType "video" or an objType of Video.
    return "video".equals(newsType) || objType == ObjTypeEnum.Video.getType();
  }

  public boolean isVoiceNews() {
    return !isEmpty(voiceId);
  }

  public boolean isNewsPostDiscuss() {
    return objType == ObjTypeEnum.Post.getType() || objType == ObjTypeEnum.Discuss.getType();
  }

  public boolean isNewsPost() {
    return objType == ObjTypeEnum.Post.getType();
  }

  public boolean isNewsDiscuss() {
    return objType == ObjTypeEnum.Discuss.getType();
  }

  public boolean isMediaNews() {
    return "media".equals(type);
  }

  public boolean isCustomNewsForPush() {
    // When customInfo is null, this parses customInfoJson on each call.
    return getCustomInfoFromJson() != null;
  }

  public boolean hasCover() {
    // A story counts as having a cover when either the list image or the original image URL is
    // non-empty.
    return !isEmpty(imgUrl) || !isEmpty(orgImgUrl);
  }

  public boolean isNewsImageContent() {
    return "image".equals(newsType) && hasCover();
  }

  /** In no-picture mode a story still offers its cover behind the "show image" entry. */
  public boolean noPicModeHasCover() {
    return hasCover();
  }

  /** The cover picture: the list image, else the original one. */
  public String getCover() {
    // When imgUrl is null or empty, this returns orgImgUrl as it stands, which can itself be empty
    // or null.
    return isEmpty(imgUrl) ? orgImgUrl : imgUrl;
  }

  public String getFirstImg() {
    List<String> covers = getCoverListFromJson();
    // The first cover-list entry is used only when it is non-empty; otherwise the single cover is
    // returned.
    if (covers != null && !covers.isEmpty() && !isEmpty(covers.get(0))) {
      return covers.get(0);
    }
    return getCover();
  }

  /**
   * Layout kind of the list row: 1 text only, 2 one picture, 3 several pictures, 4 video,
   * 6 audio.
   */
  public int getContentType() {
    // The order matters: audio beats video, and video beats the picture checks. A story with both
    // a voiceId and newsType "video" gets 6.
    if (isVoiceNews()) {
      return 6;
    }
    if (isVideoNews()) {
      return 4;
    }
    // The cover list is looked at only after a cover URL is found. A story with a cover list but
    // empty imgUrl and orgImgUrl gets 1.
    if (!hasCover()) {
      return 1;
    }
    List<String> covers = getCoverListFromJson();
    // Three or more covers give 3. Two covers, one, or no list give 2.
    return covers != null && covers.size() > 2 ? 3 : 2;
  }

  public boolean isWebStyle() {
    return webView == 1;
  }

  public String getShowMediaUrl() {
    return mediaIconUrl;
  }

  /** Keywords reported with analytics events. */
  public String getReportKeyword() {
    return tags == null ? "" : tags;
  }

  /** The day a "this day in history" story belongs to. */
  public long getDayTime() {
    return publishTime;
  }

  public String getCoverByIndex(int index) {
    List<String> covers = getCoverListFromJson();
    // Out-of-range or negative indexes, or a missing list, fall back to getFirstImg. For example,
    // index 5 of a three-picture list returns the first picture.
    if (covers != null && index >= 0 && index < covers.size()) {
      return covers.get(index);
    }
    return getFirstImg();
  }

  /** image_size as "width x height" (any non-digit separator); null when unknown. */
  public Point getCoverImageSize() {
    if (isEmpty(imageSize)) {
      return null;
    }
    // Splits on runs of non-digits, so "640x480" gives "640" and "480". A leading separator yields
    // an empty first part, which the loop skips.
    String[] parts = imageSize.split("[^0-9]+");
    List<Integer> values = new ArrayList<>();
    for (String p : parts) {
      if (!p.isEmpty()) {
        try {
          // A run of digits too large for an int throws, and the whole size is treated as unknown.
          values.add(Integer.parseInt(p));
        } catch (NumberFormatException e) {
          return null;
        }
      }
    }
    // Only the first two numbers count, so "640x480x2" gives (640, 480). A single number or a zero
    // side gives null.
    if (values.size() < 2 || values.get(0) <= 0 || values.get(1) <= 0) {
      return null;
    }
    return new Point(values.get(0), values.get(1));
  }

  public String getPublish(Context context) {
    long time = publishTime;
    // Zero or negative means no publish time, and the text is empty.
    if (time <= 0) {
      return "";
    }
    // publish_time may arrive in seconds
    if (time < 100000000000L) {
      // For example, 1,700,000,000 is below the threshold and becomes 1,700,000,000,000
      // milliseconds.
      time *= 1000;
    }
    // DateUtils formats the gap from now at minute resolution, such as "5 minutes ago".
    return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
        DateUtils.MINUTE_IN_MILLIS).toString();
  }

  public boolean isSupportTts() {
    // Posts and discussions are never read aloud; other stories are read when either text field
    // has something.
    return !isNewsPostDiscuss() && (!isEmpty(fullContent) || !isEmpty(content));
  }

  public boolean isShowFullContent() {
    return showContentType == 1;
  }

  public boolean needLoadFullContent() {
    // True only for a story flagged for full display whose full text has not arrived yet.
    return isShowFullContent() && isEmpty(fullContent);
  }

  /** Moves the full text into content; false when there is none. */
  public boolean fillFullContent() {
    if (isEmpty(fullContent)) {
      return false;
    }
    // Replaces the short text with the full text, so calling it again changes nothing further.
    content = fullContent;
    return true;
  }

  /** A detail response carries the whole text in full_content; content stands in when it has none. */
  public void detailNewsSetContent() {
    // Runs one way only and never overwrites a full text that is already present.
    if (isEmpty(fullContent) && !isEmpty(content)) {
      fullContent = content;
    }
  }

  public boolean hasAiSummary() {
    return !isEmpty(summary);
  }

  /** Posts and discussions can be shared once approved (status 1); stories always. */
  public boolean canShare() {
    // Plain stories always return true because getCannotShareStatus gives 1 for them.
    return !isNewsPostDiscuss() || getCannotShareStatus() == 1;
  }

  /** Review status of a post or discussion: 0 under review, 1 approved, 2 rejected. */
  public int getCannotShareStatus() {
    if (objType == ObjTypeEnum.Post.getType()) {
      PostContent post = getRealPostContent();
      // A post whose content is missing counts as under review (0), so it cannot be shared.
      return post == null ? 0 : post.getStatus();
    }
    if (objType == ObjTypeEnum.Discuss.getType()) {
      ElectionPostContent election = getRealElectionContent();
      return election == null ? 0 : election.getStatus();
    }
    // Anything that is neither a post nor a discussion is treated as approved.
    return 1;
  }

  /** Takes the detail fields of a freshly loaded copy of the same story. */
  public void copyDetailInfo(News other) {
    // A null source changes nothing.
    if (other == null) {
      return;
    }
    // Only text, counters, like and follow state, summary, display type and tags are taken. Ids,
    // title, pictures and times stay as they were.
    content = other.content;
    fullContent = other.fullContent;
    contentLength = other.contentLength;
    likeCount = other.likeCount;
    commentCount = other.commentCount;
    shareCount = other.shareCount;
    readCount = other.readCount;
    isLiked = other.isLiked;
    followed = other.followed;
    summary = other.summary;
    showContentType = other.showContentType;
    articleTag = other.articleTag;
    categoryTags = other.categoryTags;
    areaKeywords = other.areaKeywords;
  }

  public List<String> getNewsTagsForDetail() {
    List<String> result = new ArrayList<>();
    if (!isEmpty(articleTag)) {
      // For example, "a, b,,c" gives ["a", "b", "c"]: blank pieces are dropped and the rest are
      // trimmed.
      for (String tag : articleTag.split(",")) {
        if (!tag.trim().isEmpty()) {
          result.add(tag.trim());
        }
      }
    }
    return result;
  }

  public List<SubjectResp> getPostSubjectTags() {
    PostContent post = getRealPostContent();
    if (post == null || post.getSubjectIdList() == null) {
      // Returns a new empty list rather than null, so callers can iterate without a check.
      return new ArrayList<>();
    }
    return post.getSubjectIdList();
  }

  /** Name of the news area in the given country, in the given language when it has one. */
  public String getDisplayArea(String countryCode, String languageCode) {
    List<Area> areas = getAreaListFromJson();
    if (areas == null) {
      return "";
    }
    for (Area area : areas) {
      // The first area whose country matches, ignoring case, decides the result; later matches are
      // not looked at.
      if (countryCode.equalsIgnoreCase(area.country)) {
        // For example, countryCode "US" with languageCode "fr", against an area with no French
        // name, falls back to the area's plain name.
        if (area.names != null && area.names.get(languageCode) != null) {
          return area.names.get(languageCode);
        }
        return area.name == null ? "" : area.name;
      }
    }
    return "";
  }

  /** Whether a re-sent copy of this story differs from the stored one. */
  public boolean isNewUpdate(News old) {
    // Compares this freshly parsed copy with the stored one. This side's live hot comment and
    // covers are serialized and checked against old's stored strings, so a copy without a hot
    // comment (serialized as "") matches a stored "". The old copy must not be null.
    return updateTime != old.updateTime || publishTime != old.publishTime
        || !eq(title, old.title) || !eq(content, old.content) || !eq(imgUrl, old.imgUrl)
        || likeCount != old.likeCount || commentCount != old.commentCount
        || shareCount != old.shareCount || readCount != old.readCount
        || !eq(hotCommentToJson(), old.hotCommentJson)
        || !eq(coverListToJson(), old.coverListJson);
  }

  /** Same list content (for DiffUtil). */
  public boolean getContentSame(News other) {
    // Covers only the fields a list row shows. Post and discussion content are compared by their
    // stored JSON strings, not their live objects.
    return other != null && newsId == other.newsId && isRead == other.isRead
        && isLiked == other.isLiked && likeCount == other.likeCount
        && commentCount == other.commentCount && shareCount == other.shareCount
        && followed == other.followed && eq(title, other.title) && eq(imgUrl, other.imgUrl)
        && eq(userContentJson, other.userContentJson)
        && eq(electionContentJson, other.electionContentJson);
  }

  public String toUpdateString() {
    // Short form listing the fields that decide whether a story was updated or shown again.
    return "News{newsId=" + newsId + ", title=" + title + ", publishTime=" + publishTime
        + ", updateTime=" + updateTime + ", duplicateShow=" + duplicateShow + "}";
  }

  private static boolean isEmpty(String s) {
    // Null and "" are treated alike throughout this class.
    return s == null || s.isEmpty();
  }

  private static boolean eq(String a, String b) {
    // Null-safe equality: two nulls are equal, and null never equals "".
    return a == null ? b == null : a.equals(b);
  }

  /** The top comment shown under a story. */
  public static class HotComment {
    /**
     * Gson fills userName from user_name and content from the key of the same name.
     */
    @SerializedName("user_name")
    private String userName;
    private String content;

    public String getUserName() {
      return userName;
    }

    public String getContent() {
      return content;
    }
  }

  /** Title, text and picture that replace the story's own in a push. */
  public static class CustomInfo {
    private String title;
    private String content;
    /**
     * Only the picture needs a serialized name; title and content use their field names as JSON
     * keys.
     */
    @SerializedName("img_url")
    private String imgUrl;

    public String getTitle() {
      return title;
    }

    public String getContent() {
      return content;
    }

    public String getImgUrl() {
      return imgUrl;
    }
  }

  /** A reader who commented, shown as an avatar. */
  public static class Commentator {
    /**
     * Both fields are filled from the JSON keys of the same names.
     */
    private String name;
    private String photo;

    public String getName() {
      return name;
    }

    public String getPhoto() {
      return photo;
    }
  }

  /** A place the story is about. */
  public static class Area {
    private String country;
    private String name;
    /**
     * Maps a language code to the area's name in that language; getDisplayArea looks it up before
     * falling back to name.
     */
    private Map<String, String> names;
  }

  /**
   * An estimate of the bytes this row takes in the database: two bytes per character of its text
   * columns plus eight per number column.
   */
  public int deduceStorageSize() {
    // Thirty text columns are counted, including the nested-object JSON strings.
    String[] texts = {title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, videoId,
        mediaName, mediaIconUrl, mediaHomeUrl, fullContent, voiceId, thumbnailUrl, topicId, tags,
        areaKeywords, imageSize, hotCommentJson, articleTag, coverListJson, customInfoJson, hotTags,
        categoryTags, commentatorListJson, areaListJson, summary, userContentJson, electionContentJson};
    int size = 0;
    for (String text : texts) {
      if (text != null) {
        // Two bytes per UTF-16 character, with null columns adding nothing.
        size += text.length() * 2;
      }
    }
    // For example, a row whose only text is a two-character title gives 4 + 8 × 26 = 212. The 26
    // is the 25 number parameters of the full constructor plus id.
    return size + 8 * NUMBER_COLUMNS;
  }

  /** How many of the table's columns hold numbers (see the full constructor). */
  private static final int NUMBER_COLUMNS = 26;

  @Override
  public int describeContents() {
    // The parcel holds only a string, with no file descriptors to declare.
    return 0;
  }

  /** The story goes into a parcel as its JSON. */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Gson writes every non-static field, so the @Ignore nested objects and the JSON-string
    // columns both travel. A fresh Gson is built here rather than using the shared one.
    dest.writeString(new Gson().toJson(this));
  }

  /**
   * Parcelable requires this public static CREATOR to rebuild stories from parcels.
   */
  public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
    @Override
    public News createFromParcel(Parcel source) {
      // Reads back the one string writeToParcel wrote, so both sides must stay on JSON. Gson
      // rebuilds the story through the no-argument constructor.
      return new Gson().fromJson(source.readString(), News.class);
    }

    @Override
    public News[] newArray(int size) {
      // Returns an array of nulls that the Parcel machinery fills.
      return new News[size];
    }
  };
}
