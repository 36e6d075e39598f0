/*
 * Holds the values of one comment or reply: the parent reply index, title and body text, user id
 * and token, a channel number, the article id, and floor numbers for nested replies. Each field
 * has a matching accessor, and no cross-field checks are made. Keeping the reply-related values
 * consistent with each other is left to the caller.
 */
package com.raltetix.news.hzdeputies.param;

public class EditCommentParam {
    /**
     * Because ints and longs start at 0, an instance that never sets idx, FlowIdx or FloorIdx
     * already holds the 0 values the field comments allow for a news comment.
     */
    private long idx;// 父级回复idx,如果是新闻评论可以为0,
    private String Title;//标题,
    private String Detail;//内容,
    /**
     * The underscore is kept in the accessor names getU_Id and setU_Id.
     */
    private int U_Id;//用户ID
    private String Token;//用户Tok,
    private int Nid;// 当文章回复时候传递，为0时候为不记录,
    /**
     * ArticleId and TypeValue are longs, while the other numeric ids are ints, so each needs the
     * matching type when set.
     */
    private long ArticleId;// 文章Idx
    private int FlowIdx;// 回复楼层,如果是新闻评论可以为0
    private int FloorIdx;// 这是几级回复,如果是新闻评论可以为0
    private long TypeValue;// 文章的ID

    public long getIdx() {
        return idx;
    }

    public void setIdx(long idx) {
        this.idx = idx;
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

    public int getNid() {
        return Nid;
    }

    public void setNid(int nid) {
        Nid = nid;
    }

    public long getArticleId() {
        return ArticleId;
    }

    public void setArticleId(long articleId) {
        ArticleId = articleId;
    }

    public int getFlowIdx() {
        return FlowIdx;
    }

    public void setFlowIdx(int flowIdx) {
        FlowIdx = flowIdx;
    }

    public int getFloorIdx() {
        return FloorIdx;
    }

    public void setFloorIdx(int floorIdx) {
        FloorIdx = floorIdx;
    }

    public long getTypeValue() {
        return TypeValue;
    }

    public void setTypeValue(long typeValue) {
        TypeValue = typeValue;
    }
}
