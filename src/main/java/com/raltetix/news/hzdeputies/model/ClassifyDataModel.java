/*
 * Holds three levels of names: one PName entry, then lists of CName and SCName entries. Each of
 * the three nested classes has the same shape: an Idx, a PIdx and a name string. No code here
 * links the levels or follows the PIdx values, so matching children to parents is left to callers.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.ArrayList;

public class ClassifyDataModel {
	/**
	 * Despite the List in its name, this holds a single PName object, not a collection.
	 */
	private PName PNameList;
	private ArrayList<CName> CNameList;
	private ArrayList<SCName> SCNameList;

	public PName getPNameList() {
		return PNameList;
	}

	public void setPNameList(PName pNameList) {
		PNameList = pNameList;
	}

	public ArrayList<CName> getCNameList() {
		return CNameList;
	}

	public void setCNameList(ArrayList<CName> cNameList) {
		CNameList = cNameList;
	}

	public ArrayList<SCName> getSCNameList() {
		return SCNameList;
	}

	public void setSCNameList(ArrayList<SCName> sCNameList) {
		SCNameList = sCNameList;
	}

	/**
	 * Its fields are package-private, so other classes in this package can reach them directly as
	 * well as through the accessors.
	 */
	public static class SCName {
		int Idx;
		int PIdx;
		String SCName;

		public int getIdx() {
			return Idx;
		}

		public void setIdx(int idx) {
			Idx = idx;
		}

		public int getPIdx() {
			return PIdx;
		}

		public void setPIdx(int pIdx) {
			PIdx = pIdx;
		}

		public String getSCName() {
			return SCName;
		}

		public void setSCName(String sCName) {
			SCName = sCName;
		}

	}

	/**
	 * Being static, it can be created without an enclosing ClassifyDataModel.
	 */
	public static class CName {
		int Idx;
		int PIdx;
		String CName;

		public int getIdx() {
			return Idx;
		}

		public void setIdx(int idx) {
			Idx = idx;
		}

		public int getPIdx() {
			return PIdx;
		}

		public void setPIdx(int pIdx) {
			PIdx = pIdx;
		}

		public String getCName() {
			return CName;
		}

		public void setCName(String cName) {
			CName = cName;
		}

	}

	public static class PName {
		int Idx;
		int PIdx;
		String PName;

		public int getIdx() {
			return Idx;
		}

		public void setIdx(int idx) {
			Idx = idx;
		}

		public int getPIdx() {
			return PIdx;
		}

		public void setPIdx(int pIdx) {
			PIdx = pIdx;
		}

		public String getPName() {
			return PName;
		}

		public void setPName(String pName) {
			PName = pName;
		}

	}
}
