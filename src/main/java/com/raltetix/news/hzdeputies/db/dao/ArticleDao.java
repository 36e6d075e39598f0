/*
 * ORMLite DAO for Article rows, keyed by String. Each query filters on ClassifyId or ClassifyType,
 * combined with the isTopStories flag, which is stored and compared as 1 or 0. The list queries
 * page by a zero-based page index and sort by ascending SortIndex. The delete methods remove every
 * article of a column or category, whatever its top-stories flag.
 */
package com.raltetix.news.hzdeputies.db.dao;

import com.raltetix.news.hzdeputies.db.DatabaseHelper;
import com.raltetix.news.hzdeputies.model.Article;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ArticleDao extends BaseDaoImpl<Article, String> {

    public ArticleDao(DatabaseHelper dbHelper) throws SQLException {
        super(dbHelper.getConnectionSource(), Article.class);
    }

    public ArticleDao(ConnectionSource connectionSource, Class<Article> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * 是否存在当前Id,栏目ID的文章
     *
     * @param id
     * @param classifyId
     * @param isTopStories
     * @return
     * @throws SQLException
     */
    public boolean isExistsId(long id, long classifyId, boolean isTopStories) throws SQLException {
        QueryBuilder<Article, String> builder = queryBuilder();
        Where<Article, String> where = builder.where();
        // setCountOf turns the prepared statement into SELECT COUNT(*), which countOf requires.
        builder.setCountOf(true);
        where.eq("ClassifyId", classifyId);
        where.and();
        where.eq("Id", id);
        where.and();
        where.eq("isTopStories", isTopStories ? 1 : 0);
        // The result is true when at least one row matches, so duplicate rows with the same Id
        // also give true.
        return countOf(builder.prepare()) > 0;
    }

    /**
     * 查询当前栏目文章数量
     *
     * @param classifyId
     * @param isTopStories
     * @return
     * @throws SQLException
     */
    public long queryCount(long classifyId, boolean isTopStories) throws SQLException {
        QueryBuilder<Article, String> builder = queryBuilder();
        Where<Article, String> where = builder.where();
        builder.setCountOf(true);
        where.eq("ClassifyId", classifyId);
        where.and();
        where.eq("isTopStories", isTopStories ? 1 : 0);
        // Counts only rows that match both the column and the flag. A column holding 5 top stories
        // and 10 others returns 5 when isTopStories is true.
        return countOf(builder.prepare());
    }

    /**
     * 查询当前栏目下文章
     *
     * @param classifyId
     * @param isTopStories
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws SQLException
     */
    public List<Article> queryList(long classifyId, boolean isTopStories, long pageIndex, long pageSize) throws SQLException {
        QueryBuilder<Article, String> builder = queryBuilder();
        Where<Article, String> where = builder.where();
        where.eq("ClassifyId", classifyId);
        where.and();
        where.eq("isTopStories", isTopStories ? 1 : 0);
        // Paging is zero-based. With pageIndex 2 and pageSize 20, the offset is 40 and rows 40 to
        // 59 are returned; a page past the end yields an empty list.
        builder.offset(pageIndex * pageSize);
        builder.limit(pageSize);
        // Ascending SortIndex puts the lowest index first on page 0.
        builder.orderBy("SortIndex", true);
        return query(builder.prepare());
    }

    /**
     * 查询当前分类下文章
     *
     * @param classifyType
     * @param isTopStories
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws SQLException
     */
    public List<Article> queryClassifyList(int classifyType, boolean isTopStories,
                                           long pageIndex, long pageSize) throws SQLException {
        QueryBuilder<Article, String> builder = queryBuilder();
        Where<Article, String> where = builder.where();
        where.eq("ClassifyType", classifyType);
        where.and();
        where.eq("isTopStories", isTopStories ? 1 : 0);
        // Paging works as in queryList, but rows are selected by ClassifyType instead of
        // ClassifyId.
        builder.offset(pageIndex * pageSize);
        builder.limit(pageSize);
        builder.orderBy("SortIndex", true);
        return query(builder.prepare());
    }


    /**
     * 根据栏目删除文章
     *
     * @param classifyId
     * @return
     * @throws SQLException
     */
    public int deleteList(long classifyId) throws SQLException {
        DeleteBuilder<Article, String> builder = deleteBuilder();
        Where<Article, String> where = builder.where();
        where.eq("ClassifyId", classifyId);
        // Deletes both top and non-top articles of the column and returns the number of rows
        // removed.
        return delete(builder.prepare());
    }

    /**
     * 根据栏目分类删除文章
     *
     * @param classifyType
     * @return
     * @throws SQLException
     */
    public int deleteClassifyList(int classifyType) throws SQLException {
        DeleteBuilder<Article, String> builder = deleteBuilder();
        Where<Article, String> where = builder.where();
        where.eq("ClassifyType", classifyType);
        // Removes every article whose ClassifyType matches, across all columns, and returns the
        // number of rows removed.
        return delete(builder.prepare());
    }
}
