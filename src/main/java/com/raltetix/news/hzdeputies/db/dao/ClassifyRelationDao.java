/*
 * ORMLite DAO for ClassifyRelation rows, keyed by Long. create skips a relation when one with the
 * same ClassifyId, ClassifyType and ServiceId already exists. delete(long) removes every relation
 * of a type together with the ClassifyInfo each one points to.
 */
package com.raltetix.news.hzdeputies.db.dao;

import com.raltetix.news.hzdeputies.db.DatabaseHelper;
import com.raltetix.news.hzdeputies.model.ClassifyInfo;
import com.raltetix.news.hzdeputies.model.ClassifyRelation;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyRelationDao extends BaseDaoImpl<ClassifyRelation, Long> {

    public ClassifyRelationDao(DatabaseHelper dbHelper) throws SQLException {
        super(dbHelper.getConnectionSource(), ClassifyRelation.class);
    }

    public ClassifyRelationDao(ConnectionSource connectionSource, Class<ClassifyRelation> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    @Override
    public int create(ClassifyRelation data) throws SQLException {
        // getClassifyInfo() must be non-null for the filter to be built. The method returns 0 for
        // a duplicate, otherwise the row count from the base create.
        Map<String, Object> filterMap = new HashMap<String, Object>();
        filterMap.put("ClassifyId", data.getClassifyInfo().getId());
        filterMap.put("ClassifyType", data.getClassifyType());
        filterMap.put("ServiceId", data.getServiceId());
        boolean hasExistsRecord = queryForFieldValues(filterMap).size() > 0;
        return hasExistsRecord ? 0 : super.create(data);
    }

    /**
     * 删除当前栏目分类下的所有频道
     *
     * @param classifyType
     */
    public void delete(long classifyType) {

        List<ClassifyRelation> relations = null;
        try {
            // A ClassifyInfo is deleted even when relations of another type still point to it.
            ClassifyDao classifyDao = new ClassifyDao(this.connectionSource, ClassifyInfo.class);
            relations = queryForEq("ClassifyType", classifyType);
            for (ClassifyRelation relation : relations) {
                delete(relation);
                //删除项
                if (classifyDao.queryForEq("Id", relation.getClassifyInfo().getId()).size() > 0) {
                    classifyDao.delete(relation.getClassifyInfo());
                }
            }
        } catch (SQLException e) {
            // A failure is only printed, so relations and channels deleted before it stay deleted.
            e.printStackTrace();
        }
    }
}
