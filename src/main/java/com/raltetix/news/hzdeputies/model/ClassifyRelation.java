/*
 * Maps a row of the ClassifyRelation table that ties one ClassifyInfo to a classify type and a
 * service id. The ClassifyInfo is stored as a foreign key in the ClassifyId column. Because of
 * that, a relation read from the database holds an object with only its Id filled until it is
 * refreshed.
 */
package com.raltetix.news.hzdeputies.model;

import com.raltetix.news.hzdeputies.db.dao.ClassifyRelationDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 
 *  栏目关联
 */
@DatabaseTable(tableName = "ClassifyRelation",daoClass=ClassifyRelationDao.class)

public class ClassifyRelation {
	

	/**
	 * generatedId lets the database assign this key on insert. ClassifyInfo, by contrast, takes
	 * its Id from the caller.
	 */
	@DatabaseField(generatedId = true)
    long Id;

    @DatabaseField(foreign = true, columnName = "ClassifyId" )
    private ClassifyInfo ClassifyInfo;

    @DatabaseField(canBeNull = false)
    private long ClassifyType;
    
    @DatabaseField(canBeNull = false)
    private long ServiceId;
    
    /**
     * ORMLite uses this no-argument constructor to build the objects it reads from the table.
     */
    public ClassifyRelation(){
    	
    }
    
    
    public ClassifyRelation(ClassifyInfo classifyInfo, long classifyType,long serviceId) {
		
		this.ClassifyInfo = classifyInfo;
		this.ClassifyType=classifyType;
		this.ServiceId=serviceId;
	}

	public long getServiceId() {
		return ServiceId;
	}

	public void setServiceId(long serviceId) {
		ServiceId = serviceId;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public ClassifyInfo getClassifyInfo() {
		return ClassifyInfo;
	}

	public void setClassifyInfo(ClassifyInfo classifyInfo) {
		ClassifyInfo = classifyInfo;
	}

	public long getClassifyType() {
		return ClassifyType;
	}

	public void setClassifyType(long classifyType) {
		ClassifyType = classifyType;
	}

}
