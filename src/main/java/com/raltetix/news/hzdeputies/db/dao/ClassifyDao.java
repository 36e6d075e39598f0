/*
 * ORMLite DAO for ClassifyInfo channels, keyed by String. Channel lookups go through the
 * ClassifyRelation table, whose rows link a ClassifyType, and optionally a ServiceId, to a
 * ClassifyId. A serviceId of -1 means no service filter. Each lookup builds a fresh
 * ClassifyRelationDao on the same connection source.
 */
package com.raltetix.news.hzdeputies.db.dao;

import com.raltetix.news.hzdeputies.db.DatabaseHelper;
import com.raltetix.news.hzdeputies.model.ClassifyInfo;
import com.raltetix.news.hzdeputies.model.ClassifyRelation;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ClassifyDao extends BaseDaoImpl<ClassifyInfo, String> {

    public ClassifyDao(DatabaseHelper dbHelper) throws SQLException {
        super(dbHelper.getConnectionSource(), ClassifyInfo.class);
    }

    public ClassifyDao(ConnectionSource connectionSource, Class<ClassifyInfo> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * 获取Classify表中SortIndex的最大值加1
     *
     * @return
     * @throws SQLException
     */
    public long queryMaxSortIndex() throws SQLException {
        // The raw SQL names the table Classify directly. On an empty table, max() is NULL, so NULL
        // + 1 is NULL rather than 1.
        String sql = "select max(SortIndex) + 1 from Classify";
        return queryRawValue(sql);
    }

    /**
     * 查询当前栏目分类数量
     *
     * @param classifyType
     * @param serviceId
     * @return
     * @throws SQLException
     */
    public long queryClassifyCount(long classifyType, long serviceId) throws SQLException {

        ClassifyRelationDao relationDao = new ClassifyRelationDao(this.connectionSource, ClassifyRelation.class);
        QueryBuilder<ClassifyRelation, Long> qb = relationDao.queryBuilder();
        qb.setCountOf(true);
        Where<ClassifyRelation, Long> where = qb.where();
        where.eq("ClassifyType", classifyType);
        // -1 is the marker for matching every ServiceId.
        if (serviceId != -1) {
            where.and();
            where.eq("ServiceId", serviceId);
        }
        // Counts relation rows, not distinct channels. With serviceId -1, one channel linked under
        // two ServiceIds counts twice.
        return relationDao.countOf(qb.prepare());
    }

    /**
     * * 查询当前栏目分类下的所有频道
     *
     * @param classifyType
     * @param serviceId
     * @return
     * @throws SQLException
     */
    public List<ClassifyInfo> queryClassifyList(long classifyType, long serviceId) throws SQLException {
        ClassifyRelationDao relationDao = new ClassifyRelationDao(this.connectionSource, ClassifyRelation.class);
        QueryBuilder<ClassifyRelation, Long> relationQb = relationDao.queryBuilder();
        // Selecting only ClassifyId makes the relation query usable as the single-column subquery
        // for IN below.
        relationQb.selectColumns("ClassifyId");
        Where<ClassifyRelation, Long> relationWhere = relationQb.where();
        relationWhere.eq("ClassifyType", classifyType);
        if (serviceId != -1) {
            relationWhere.and();
            relationWhere.eq("ServiceId", serviceId);
        }
        QueryBuilder<ClassifyInfo, String> qb = queryBuilder();
        Where<ClassifyInfo, String> where = qb.where();
        where.in("Id", relationQb);
        // Sorts by descending SortIndex, the opposite of the ascending order ArticleDao uses.
        qb.orderBy("SortIndex", false);
        return query(qb.prepare());
    }

}
