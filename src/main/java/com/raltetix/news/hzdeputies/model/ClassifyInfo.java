/*
 * Describes one column entry. It is both an ORMLite row of the Classify table, keyed by Id, and a
 * Parcelable that can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel must handle the same ten fields in the same order. pidx is neither
 * stored in the table nor written to the parcel, so it returns to -1 after a database load or a
 * parcel round trip. Being a non-transient field, it is kept by Java serialization.
 */
package com.raltetix.news.hzdeputies.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltetix.news.hzdeputies.db.dao.ClassifyDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 新闻栏目
 * 
 */

@DatabaseTable(tableName = "Classify",daoClass =ClassifyDao.class)
public class ClassifyInfo implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * id = true makes this a primary key that the caller supplies, not one the database generates.
	 */
	@DatabaseField(id = true)
	long Id;
	@DatabaseField
	String Name;// 栏目名称
	@DatabaseField
	long SortIndex;//排名
	@DatabaseField
	int Type;// 栏目类型
	@DatabaseField
	int ShowStyle;// 显示样式

	/**
	 * These defaultValue strings belong to the table definition. An object made with new still
	 * starts with null here.
	 */
	@DatabaseField(defaultValue = "1")
	String ColumnIsAdd; // 栏目是否可以增加移除
	@DatabaseField(defaultValue = "0")
	int updataFlg;

	@DatabaseField(defaultValue = "tt")
	String Url;

	@DatabaseField
	int position;
	@DatabaseField
	int OperationTimeStamp;


	/**
	 * It has no annotation, so ORMLite does not store it, and it starts at -1 for every new
	 * instance.
	 */
	private int pidx = -1;

	public int getOperationTimeStamp() {
		return OperationTimeStamp;
	}

	public void setOperationTimeStamp(int operationTimeStamp) {
		OperationTimeStamp = operationTimeStamp;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public int getPidx() {
		return pidx;
	}

	public void setPidx(int pidx) {
		this.pidx = pidx;
	}

	/**
	 * Builds an instance with the no-argument constructor and assigns fields directly. A position
	 * mismatch with writeToParcel would shift every later value into the wrong field.
	 */
	public static final Parcelable.Creator<ClassifyInfo> CREATOR = new Parcelable.Creator<ClassifyInfo>() {

		@Override
		public ClassifyInfo[] newArray(int size) {
			return new ClassifyInfo[size];
		}

		@Override
		public ClassifyInfo createFromParcel(Parcel source) {
			ClassifyInfo columnBean = new ClassifyInfo();
			columnBean.Id = source.readLong();
			columnBean.Name = source.readString();
			columnBean.SortIndex = source.readLong();
			columnBean.Type = source.readInt();
			columnBean.ShowStyle = source.readInt();
			columnBean.updataFlg = source.readInt();
			columnBean.Url = source.readString();
			columnBean.ColumnIsAdd = source.readString();
			columnBean.position = source.readInt();
			columnBean.OperationTimeStamp = source.readInt();
			return columnBean;
		}
	};

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getUpdataFlg() {
		return updataFlg;
	}

	public void setUpdataFlg(int updataFlg) {
		this.updataFlg = updataFlg;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public long getSortIndex() {
		return SortIndex;
	}

	public void setSortIndex(long sortIndex) {
		SortIndex = sortIndex;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getShowStyle() {
		return ShowStyle;
	}

	public void setShowStyle(int showStyle) {
		ShowStyle = showStyle;
	}

	public String getColumnIsAdd() {
		return ColumnIsAdd;
	}

	public void setColumnIsAdd(String columnIsAdd) {
		ColumnIsAdd = columnIsAdd;
	}

	public static Parcelable.Creator<ClassifyInfo> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any field added here needs a matching read at the same position in createFromParcel.
		dest.writeLong(Id);
		dest.writeString(Name);
		dest.writeLong(SortIndex);
		dest.writeInt(Type);
		dest.writeInt(ShowStyle);
		dest.writeInt(updataFlg);
		dest.writeString(Url);
		dest.writeString(ColumnIsAdd);
		dest.writeInt(position);
		dest.writeInt(OperationTimeStamp);
	}
}
