/*
 * Holds three string values, a channel id, a type id and a parent index. All start null, change
 * only through their setters and are never validated.
 */
package com.raltetix.news.hzdeputies.param;

public class ClassifyParam {
    private String Nid;// 频道标示,
    private String TypeId ;//获取所有父分类,
    private String Pidx;// 父Idx

    public String getNid() {
        return Nid;
    }

    public void setNid(String nid) {
        Nid = nid;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public String getPidx() {
        return Pidx;
    }

    public void setPidx(String pidx) {
        Pidx = pidx;
    }
}
