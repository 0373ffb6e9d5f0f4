/*
 * Holds the app's single Room database. getInstance builds it on the first call, caches it in a
 * volatile field and returns that same object afterwards, and callers reach each table through the
 * DAO getters that Room implements. closeInstance closes and clears the cached object under the
 * same lock, so the next getInstance builds a new one. A database file still at version 1 is
 * dropped and recreated instead of migrated. nMtx is a process-wide coroutine lock kept here so
 * any code holding the database class can reach it.
 */
package com.talvodex.android.newstoday.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.CityNewsDao
import app.dao.CommentDao
import app.dao.DailyHistoryNewsDao
import app.dao.DetailNewsReqDao
import app.dao.ElectionNewsDao
import app.dao.FollowNewsDao
import app.dao.ForyouNewsDao
import app.dao.HeadlinesNewsDao
import app.dao.LocalNewsDao
import app.dao.MediaNewsDao
import app.dao.NewsMediaDao
import app.dao.NoticeDao
import app.dao.PreferenceNewsDao
import app.dao.PushNewsRecordDao
import app.dao.SearchNewsDao
import app.dao.TodayNewsDao
import app.dao.TopNewsDao
import app.dao.TopicNewsDao
import com.talvodex.android.newstoday.model.CityNews
import com.talvodex.android.newstoday.model.CommentRecord
import com.talvodex.android.newstoday.model.DailyHistoryNews
import com.talvodex.android.newstoday.model.DetailNewsReqRecord
import com.talvodex.android.newstoday.model.FollowNews
import com.talvodex.android.newstoday.model.ForyouNews
import com.talvodex.android.newstoday.model.HeadlinesNews
import com.talvodex.android.newstoday.model.LocalNews
import com.talvodex.android.newstoday.model.MediaNews
import com.talvodex.android.newstoday.model.NewestNews
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.model.Notice
import com.talvodex.android.newstoday.model.OfflineNews
import com.talvodex.android.newstoday.model.PreferenceNews
import com.talvodex.android.newstoday.model.PushNewsRecord
import com.talvodex.android.newstoday.model.SearchNews
import com.talvodex.android.newstoday.model.TodayNews
import com.talvodex.android.newstoday.model.TopNews
import com.talvodex.android.newstoday.model.TopicNews
import com.talvodex.android.newstoday.model.election.ElectionNews
import kotlinx.coroutines.sync.Mutex

/**
 * The app's Room database (schema version 2). Its generated implementation is NewsDb_Impl, which
 * Room finds by name; one instance serves the whole process.
 */
@Database(
    entities = [News::class, LocalNews::class, PreferenceNews::class, DailyHistoryNews::class,
        FollowNews::class, NewsMedia::class, MediaNews::class, SearchNews::class, NewestNews::class,
        ForyouNews::class, TodayNews::class, HeadlinesNews::class, TopicNews::class,
        OfflineNews::class, TopNews::class, CommentRecord::class, DetailNewsReqRecord::class,
        CityNews::class, PushNewsRecord::class, ElectionNews::class, Notice::class],
    version = 2,
    exportSchema = false
)
abstract class NewsDb : RoomDatabase() {

    /**
     * Room generates each DAO getter; callers take DAOs from the object getInstance returns.
     * NewsDao and OfflineNewsDao come from this package, and the other DAOs come from app.dao.
     */
    abstract fun cityNewsDao(): CityNewsDao

    abstract fun commentDao(): CommentDao

    abstract fun dailyHistoryNewsDao(): DailyHistoryNewsDao

    abstract fun detailNewsReqDao(): DetailNewsReqDao

    abstract fun electionNewsDao(): ElectionNewsDao

    abstract fun followNewsDao(): FollowNewsDao

    abstract fun foryouNewsDao(): ForyouNewsDao

    abstract fun headlinesNewsDao(): HeadlinesNewsDao

    abstract fun localNewsDao(): LocalNewsDao

    abstract fun mediaNewsDao(): MediaNewsDao

    abstract fun newsDao(): NewsDao

    abstract fun newsMediaDao(): NewsMediaDao

    abstract fun noticeDao(): NoticeDao

    abstract fun offlineNewsDao(): OfflineNewsDao

    abstract fun preferenceNewsDao(): PreferenceNewsDao

    abstract fun pushNewsRecordDao(): PushNewsRecordDao

    abstract fun searchNewsDao(): SearchNewsDao

    abstract fun todayNewsDao(): TodayNewsDao

    abstract fun topNewsDao(): TopNewsDao

    abstract fun topicNewsDao(): TopicNewsDao

    companion object {
        /**
         * File name under the app's database directory; a different name would open an empty
         * database and leave the old file in place.
         */
        private const val DB_NAME = "news.db"

        /** Serialises NewsDao.insertOrUpdate, so two copies of one story can't both be stored. */
        @JvmField
        val nMtx = Mutex()

        @Volatile
        private var instance: NewsDb? = null

        @JvmStatic
        fun getInstance(context: Context): NewsDb {
            // The first check avoids locking once a database exists. Two threads that both see
            // null both enter synchronized, and the second check inside stops the later one from
            // building a second database.
            return instance ?: synchronized(this) {
                // Using applicationContext keeps the database from holding an Activity or Service
                // passed in. fallbackToDestructiveMigrationFrom(1) drops and recreates every table
                // of a version-1 file, so its stored data is lost. also stores the new database
                // before it is returned.
                instance ?: Room.databaseBuilder(context.applicationContext, NewsDb::class.java, DB_NAME)
                    .fallbackToDestructiveMigrationFrom(1)
                    .build()
                    .also { instance = it }
            }
        }

        /** Closes the database; the next getInstance opens it again. */
        @JvmStatic
        fun closeInstance() {
            // Locks on the same companion object as getInstance, so a close can't interleave with
            // a build.
            synchronized(this) {
                instance?.close()
                // After this, the next getInstance opens the file again, while any caller still
                // holding the old reference has a closed database.
                instance = null
            }
        }
    }
}
