/*
 * Serializable page of comment results: a Status flag, a Message, the total page count AllPage,
 * FloorCount and a list of BigComment entries in Data.
 */
package com.raltetix.news.hzdeputies.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a member changes it. Serializing an instance also writes the Data list, whose elements
 * must themselves be Serializable.
 */
public class LatestCommentsResult implements Serializable{
	private boolean Status;
	private String Message;
	private int AllPage;
	private int FloorCount;// 评论
	
	public int getFloorCount() {
		return FloorCount;
	}

	public void setFloorCount(int floorCount) {
		FloorCount = floorCount;
	}

	public int getAllPage() {
		return AllPage;
	}

	public void setAllPage(int allPage) {
		AllPage = allPage;
	}

	private List<BigComment> Data;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public boolean isStatus() {
		return Status;
	}

	public void setStatus(boolean status) {
		Status = status;
	}

	public List<BigComment> getData() {
		return Data;
	}

	public void setData(List<BigComment> data) {
		Data = data;
	}

}
