/*
 * ORMLite open helper for the app database, which is at schema version 1. Both first creation and
 * any version upgrade call createTables. That method creates the Article, ClassifyInfo and
 * ClassifyRelation tables only where they are absent. An upgrade therefore adds new tables but
 * never alters or drops existing ones.
 */
package com.raltetix.news.hzdeputies.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.ClassifyInfo;
import com.raltetix.news.hzdeputies.model.ClassifyRelation;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obdedex.lib.util.Logger;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private Context context;
    private static final String TAG = "DatabaseHelper";

    private static final String DATABASE_NAME = "AheadNewsDeputy.db";//数据库名称
    /**
     * Raising this number runs onUpgrade. That creates only missing tables, so new columns on
     * existing entities are not added.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables(database, connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            createTables(database, connectionSource);
        }
    }

    private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;

        try {
            // LIMIT 0 returns no rows but still exposes the column names. A missing table makes
            // rawQuery throw, which is logged and yields false. tableName is concatenated into the
            // SQL, so it must be a known table name.
            String sql = "SELECT * FROM " + tableName + " LIMIT 0";
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                result = true;
            }
        } catch (Exception e) {
            Logger.error(TAG, "checkColumnExists1..." + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return result;
    }

    /**
     * 创建数据表
     *
     * @param database
     * @param connectionSource
     */
    private void createTables(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, Article.class);//栏目项
            TableUtils.createTableIfNotExists(connectionSource, ClassifyInfo.class);//分类信息
            TableUtils.createTableIfNotExists(connectionSource, ClassifyRelation.class);//栏目与分类关系
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
