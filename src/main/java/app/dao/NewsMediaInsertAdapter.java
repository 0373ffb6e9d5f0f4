package app.dao;

import com.talvodex.android.newstoday.model.NewsMedia;

public final class NewsMediaInsertAdapter extends c2.k_2 {
      public NewsMediaInsertAdapter(c2.d0_2 database) {
        super(database);
      }

      @Override
      public final String c() {
        // There are 22 columns and 22 placeholders, and the binding positions follow this column
        // order. OR REPLACE means an entity that conflicts on a unique key overwrites the stored
        // row in full, including follow.
        return "INSERT OR REPLACE INTO `news_media` (`media_id`,`name`,`category_top_id`,`category_id`,`icon_url`,`home_url`,`about`,`contact`,`order_num`,`recommend`,`recommend_order_num`,`show_flag`,`follow`,`locale`,`insert_time`,`area1`,`area2`,`area3`,`category_recommend`,`status`,`sequence`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void e(i2.f_2 stmt, Object o) {
        NewsMedia entity = (NewsMedia) o;
        // Binds like NewsMediaUpdateAdapter for positions 1–22, but has no position 23 because
        // there is no WHERE key.
        stmt.e0(1, entity.getMediaId());
        // Null String getters take the o0 branch. Numeric getters are bound directly with e0.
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
        // Positions 16–18 are area1, area2 and area3, filled from country, province and city. This
        // must stay in step with the column list above.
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
      }
    }
