/*
 * Carries a comment request: title and detail text, a numeric user id, a token, and string ids for
 * news, article, floor, flow, type and idx. Every field has a plain getter and setter with no
 * checks.
 */
package com.raltetix.news.hzdeputies.param;

public class NewsCommentParam {
	private String Title;
	private String Detail;
	/**
	 * U_Id is the only int field, so it reads 0 when unset while every other field reads null.
	 */
	private int U_Id;
	private String Token;
	private String Nid;
	private String ArticleId;
	private String FloorIdx;
    private String FlowIdx;
    private String TypeValue;
    private String idx;

    public String getFlowIdx() {
        return FlowIdx;
    }

    public void setFlowIdx(String flowIdx) {
        FlowIdx = flowIdx;
    }

    public String getIdx() {
        return idx;
    }

    /**
     * The lowercase idx field shares its name with the parameter, so this setter needs this.idx;
     * the others assign directly because their capitalised fields differ from their parameters.
     */
    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getFloorIdx() {
        return FloorIdx;
    }

    public void setFloorIdx(String floorIdx) {
        FloorIdx = floorIdx;
    }

    public String getTypeValue() {
        return TypeValue;
    }

    public void setTypeValue(String typeValue) {
        TypeValue = typeValue;
    }

    public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDetail() {
		return Detail;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}

	public int getU_Id() {
		return U_Id;
	}

	public void setU_Id(int u_Id) {
		U_Id = u_Id;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

    public String getNid() {
        return Nid;
    }

    public void setNid(String nid) {
        Nid = nid;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

}
