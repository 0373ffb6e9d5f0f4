package app.dao;

import com.talvodex.android.newstoday.model.NewsMedia;

public final class NewsMediaUpdateAdapter extends c2.j_2 {
      public NewsMediaUpdateAdapter(c2.d0_2 database) {
        super(database);
      }

      @Override
      public final String c() {
        // There are 23 placeholders. Positions 1–22 fill the SET columns in the listed order, and
        // 23 is the WHERE key. OR REPLACE makes a uniqueness conflict caused by this update remove
        // the other row instead of failing.
        return "UPDATE OR REPLACE `news_media` SET `media_id` = ?,`name` = ?,`category_top_id` = ?,`category_id` = ?,`icon_url` = ?,`home_url` = ?,`about` = ?,`contact` = ?,`order_num` = ?,`recommend` = ?,`recommend_order_num` = ?,`show_flag` = ?,`follow` = ?,`locale` = ?,`insert_time` = ?,`area1` = ?,`area2` = ?,`area3` = ?,`category_recommend` = ?,`status` = ?,`sequence` = ?,`language` = ? WHERE `media_id` = ?";
      }

      @Override
      public final void e(i2.f_2 stmt, Object o) {
        NewsMedia entity = (NewsMedia) o;
        // Positions 1 and 23 both take getMediaId(). The key written therefore equals the key
        // matched, and the row keeps its media_id.
        stmt.e0(1, entity.getMediaId());
        // Each String getter is checked for null and takes the o0 branch when it is null. Numeric
        // getters go straight to e0.
        if (entity.getMediaName() == null) {
          stmt.o0(2);
        } else {
          stmt.U(2, entity.getMediaName());
        }
        stmt.e0(3, entity.getCategoryTopId());
        stmt.e0(4, entity.getCategoryId());
        if (entity.getIconUrl() == null) {
          stmt.o0(5);
        } else {
          stmt.U(5, entity.getIconUrl());
        }
        if (entity.getHomeUrl() == null) {
          stmt.o0(6);
        } else {
          stmt.U(6, entity.getHomeUrl());
        }
        if (entity.getAbout() == null) {
          stmt.o0(7);
        } else {
          stmt.U(7, entity.getAbout());
        }
        if (entity.getContact() == null) {
          stmt.o0(8);
        } else {
          stmt.U(8, entity.getContact());
        }
        stmt.e0(9, entity.getOrderNum());
        stmt.e0(10, entity.getRecommend());
        stmt.e0(11, entity.getRecommendOrderNum());
        stmt.e0(12, entity.getShowFlag());
        stmt.e0(13, entity.getFollow());
        if (entity.getLocale() == null) {
          stmt.o0(14);
        } else {
          stmt.U(14, entity.getLocale());
        }
        if (entity.getInsertTime() == null) {
          stmt.o0(15);
        } else {
          stmt.U(15, entity.getInsertTime());
        }
        // Positions 16–18 are the columns area1, area2 and area3, filled from country, province
        // and city. Any renumbering must keep this pairing.
        if (entity.getCountry() == null) {
          stmt.o0(16);
        } else {
          stmt.U(16, entity.getCountry());
        }
        if (entity.getProvince() == null) {
          stmt.o0(17);
        } else {
          stmt.U(17, entity.getProvince());
        }
        if (entity.getCity() == null) {
          stmt.o0(18);
        } else {
          stmt.U(18, entity.getCity());
        }
        stmt.e0(19, entity.getCategoryRecommend());
        stmt.e0(20, entity.getStatus());
        stmt.e0(21, entity.getSequence());
        if (entity.getLanguage() == null) {
          stmt.o0(22);
        } else {
          stmt.U(22, entity.getLanguage());
        }
        stmt.e0(23, entity.getMediaId());
      }
    }
