/*
 * Carries one event record: reporting and acceptance details, place names paired with their ids,
 * and level, source, status and type values with display names. It also holds before and after
 * image lists and two lists of Deal steps. Each Deal holds one handling step with its people,
 * times, statuses and attached EventAccessory files. The top type and every nested type implement
 * Serializable, so the whole object graph can be written with Java serialization. No method does
 * more than read or write one field, and apart from privary and the lists, every value is kept as
 * a string.
 */
package com.raltetix.news.hzdeputies.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping members changes it, and older serialized copies can then no longer be read
 * back.
 */
public class EventDetail implements Serializable{
    /**
     * The top-level id is spelled event_Id, with a capital I. Deal keeps its own event_id, and
     * nothing links the two.
     */
    private String event_Id;

    /**
     * This time and the other times below are plain strings in whatever format is supplied.
     * Nothing parses or orders them, and comparing them as strings is lexical, not chronological.
     */
    private String acceptPerson;//签收人
    private String acceptTime;//签收时间
    private String beginTime;//开工日期
    private String currentStatus;//当前事件由什么岗位处理
    /**
     * deals and eventDeal hold the same element type but are separate lists. Setting one leaves
     * the other unchanged, and either may be null.
     */
    private ArrayList<Deal> deals;//处理情况列表
    private String dealTime;//处理时长
    private String departmentId;
    /**
     * Place fields come in pairs: a name such as eventBasin and an id such as eventBasinid. The
     * setters keep no link between a name and its id, so code must update both together.
     */
    private String eventBasin;//所属流域
    private String eventBasinid;
    private String eventCity;//所属城市
    private String eventCityid;
    private String eventContent;//事件内容
    private String eventCounty;//所属区域（县级区划）
    private String eventCountyid;
    private ArrayList<Deal> eventDeal;
    /**
     * Level, source, status and type also pair two stored values, such as eventLevel with
     * eventLevelName. Nothing derives one value from the other.
     */
    private String eventLevel;//事件等级
    private String eventLevelName;
    private String eventReach;//所属河道
    private String eventReachid;
    private String eventRiverid;//下游河道ID
    private String eventRiver;
    private String eventSource;//事件来源
    private String eventSourceName;
    private String eventStatus;//事件状态
    private String eventStatusName;
    private String eventTown;//所属区域（乡镇）
    private String eventTownid;
    private String eventType;//事件类型
    private String eventTypeId;
    private String eventVillage;//所属区域（村级）
    private String eventVillageid;
    private String incidentNo;
    /**
     * Coordinates are strings, so numeric use needs parsing, and the caller must handle a null or
     * non-numeric value.
     */
    private String latitude;
    private String longitude;
    /**
     * A primitive boolean, so an unset flag reads false and cannot be told apart from an explicit
     * false.
     */
    private boolean privary;//是否公开事件：false/true
    private String rank;//范围
    private String reachName;//河道名称
    /**
     * incidentNo and reportNumber are stored separately, and nothing here fills one from the
     * other.
     */
    private String reportNumber;//上报编号
    private String reportPerson;//上报人
    private String reportTime;//上报时间
    private String time;//事发日期
    private String townMan;//所属区域（乡镇）联系人
    private String villageMan;//所属区域（村级）联系人
    private String xzqyid;


    /**
     * Returns the stored list itself, so changes made through it show up in this event. It is null
     * until setAfterImage is called.
     */
    public ArrayList<Image> getAfterImage() {
        return afterImage;
    }

    public void setAfterImage(ArrayList<Image> afterImage) {
        this.afterImage = afterImage;
    }

    /**
     * Same contract as getAfterImage, for the before-image list.
     */
    public ArrayList<Image> getBeginImage() {
        return beginImage;
    }

    public void setBeginImage(ArrayList<Image> beginImage) {
        this.beginImage = beginImage;
    }

    /**
     * Both lists are declared after their accessors, which Java allows. They hold Image, not
     * EventAccessory, even though the two types carry similar fields.
     */
    private ArrayList<Image> afterImage,beginImage;

    /**
     * A non-static inner class, so creating one outside EventDetail needs event.new Deal(). Java
     * serialization of a Deal also writes the enclosing EventDetail through its hidden outer
     * reference. EventDetail must therefore stay Serializable, or writing a Deal fails with
     * NotSerializableException.
     */
    public class Deal implements Serializable{
        /**
         * Deal's fields are split: these are declared here, and the rest come after the nested
         * EventAccessory class. Where they are declared does not affect the accessors.
         */
        private String arriveTime;//	到达时间	如：派发	到达时间
        private String dealBeginTime;//	处理详情
        private String dealContent;//	备注
        /**
         * dealPerson and dealPersonName are stored independently, with no check that they match.
         */
        private String dealPerson;//	处理人id
        private String dealPersonName;//	处理人名称
        private String dealTime;//	处置时间
        private ArrayList<EventAccessory> eventAccessory;
        /**
         * These status fields belong to this step and are separate from the fields of the same
         * names on EventDetail.
         */
        private String eventStatusName;

        public String getEventStatusName() {
            return eventStatusName;
        }

        public void setEventStatusName(String eventStatusName) {
            this.eventStatusName = eventStatusName;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getDealBeginTime() {
            return dealBeginTime;
        }

        public void setDealBeginTime(String dealBeginTime) {
            this.dealBeginTime = dealBeginTime;
        }

        public String getDealContent() {
            return dealContent;
        }

        public void setDealContent(String dealContent) {
            this.dealContent = dealContent;
        }

        public String getDealPerson() {
            return dealPerson;
        }

        public void setDealPerson(String dealPerson) {
            this.dealPerson = dealPerson;
        }

        public String getDealPersonName() {
            return dealPersonName;
        }

        public void setDealPersonName(String dealPersonName) {
            this.dealPersonName = dealPersonName;
        }

        public String getDealTime() {
            return dealTime;
        }

        public void setDealTime(String dealTime) {
            this.dealTime = dealTime;
        }

        /**
         * Reads Deal's own event_id, with a lower-case i, not the outer event_Id.
         */
        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        /**
         * Returns the stored list itself, possibly null. Each entry describes one attached file
         * for this step.
         */
        public ArrayList<EventAccessory> getEventAccessory() {
            return eventAccessory;
        }

        public void setEventAccessory(ArrayList<EventAccessory> eventAccessory) {
            this.eventAccessory = eventAccessory;
        }

        public String getEventdeal_Id() {
            return eventdeal_Id;
        }

        public void setEventdeal_Id(String eventdeal_Id) {
            this.eventdeal_Id = eventdeal_Id;
        }

        public String getEventLink() {
            return eventLink;
        }

        public void setEventLink(String eventLink) {
            this.eventLink = eventLink;
        }

        public String getEventStatus() {
            return eventStatus;
        }

        public void setEventStatus(String eventStatus) {
            this.eventStatus = eventStatus;
        }

        public String getNextDealPerson() {
            return nextDealPerson;
        }

        public void setNextDealPerson(String nextDealPerson) {
            this.nextDealPerson = nextDealPerson;
        }

        public String getNextDealPersonName() {
            return nextDealPersonName;
        }

        public void setNextDealPersonName(String nextDealPersonName) {
            this.nextDealPersonName = nextDealPersonName;
        }

        /**
         * status is kept apart from eventStatus, and this class never sets one from the other.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Nested two levels deep, so creating one in code needs a Deal instance, for example
         * deal.new EventAccessory(). Serializing one also carries that Deal and its EventDetail.
         */
        public class EventAccessory implements Serializable{
            private String createTime;//	上传时间
            private String eventaccessory_Id;//	上传id
            private String name;//	文件名称
            private String url;//	文件地址

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEventaccessory_Id() {
                return eventaccessory_Id;
            }

            public void setEventaccessory_Id(String eventaccessory_Id) {
                this.eventaccessory_Id = eventaccessory_Id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        private String event_id;  //	事件id
        private String eventdeal_Id;//	事件处理进度id
        private String eventLink;//	事件进程id	如：上报流程	事件进程id
        private String eventStatus;//	事件状态	同上
        /**
         * nextDealPerson and nextDealPersonName pair two values in the same way as dealPerson and
         * dealPersonName, with no check that they match.
         */
        private String nextDealPerson;//	下一步处理人id
        private String nextDealPersonName;//   下一步处理人名称
        private String status;//	通道状态值	处理事件时填写
    }
    /**
     * Has the same fields as EventAccessory plus imageUrl, but it is a separate type, so one
     * cannot be assigned to the other. It needs an EventDetail instance to create, for example
     * event.new Image().
     */
    public class Image implements Serializable{
        private String eventaccessory_Id;
        private String createTime;
        private String url;
        private String name;
        /**
         * Kept alongside url. Nothing here chooses between the two, so the caller decides which
         * one to use.
         */
        private String imageUrl;

        public String getEventaccessory_Id() {
            return eventaccessory_Id;
        }

        public void setEventaccessory_Id(String eventaccessory_Id) {
            this.eventaccessory_Id = eventaccessory_Id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * From here on, each top-level accessor reads or writes one field with no validation or
     * defaulting.
     */
    public String getEvent_Id() {
        return event_Id;
    }

    public void setEvent_Id(String event_Id) {
        this.event_Id = event_Id;
    }

    public String getAcceptPerson() {
        return acceptPerson;
    }

    public void setAcceptPerson(String acceptPerson) {
        this.acceptPerson = acceptPerson;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * Like the image getters, this returns the stored list itself, or null.
     */
    public ArrayList<Deal> getDeals() {
        return deals;
    }

    public void setDeals(ArrayList<Deal> deals) {
        this.deals = deals;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getEventBasin() {
        return eventBasin;
    }

    public void setEventBasin(String eventBasin) {
        this.eventBasin = eventBasin;
    }

    public String getEventBasinid() {
        return eventBasinid;
    }

    public void setEventBasinid(String eventBasinid) {
        this.eventBasinid = eventBasinid;
    }

    public String getEventCity() {
        return eventCity;
    }

    public void setEventCity(String eventCity) {
        this.eventCity = eventCity;
    }

    public String getEventCityid() {
        return eventCityid;
    }

    public void setEventCityid(String eventCityid) {
        this.eventCityid = eventCityid;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public String getEventCounty() {
        return eventCounty;
    }

    public void setEventCounty(String eventCounty) {
        this.eventCounty = eventCounty;
    }

    public String getEventCountyid() {
        return eventCountyid;
    }

    public void setEventCountyid(String eventCountyid) {
        this.eventCountyid = eventCountyid;
    }

    /**
     * Returns the eventDeal list, which is independent of getDeals.
     */
    public ArrayList<Deal> getEventDeal() {
        return eventDeal;
    }

    public void setEventDeal(ArrayList<Deal> eventDeal) {
        this.eventDeal = eventDeal;
    }

    public String getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(String eventLevel) {
        this.eventLevel = eventLevel;
    }

    public String getEventLevelName() {
        return eventLevelName;
    }

    public void setEventLevelName(String eventLevelName) {
        this.eventLevelName = eventLevelName;
    }

    public String getEventReach() {
        return eventReach;
    }

    public void setEventReach(String eventReach) {
        this.eventReach = eventReach;
    }

    public String getEventReachid() {
        return eventReachid;
    }

    public void setEventReachid(String eventReachid) {
        this.eventReachid = eventReachid;
    }

    public String getEventRiver() {
        return eventRiver;
    }

    public void setEventRiver(String eventRiver) {
        this.eventRiver = eventRiver;
    }

    public String getEventRiverid() {
        return eventRiverid;
    }

    public void setEventRiverid(String eventRiverid) {
        this.eventRiverid = eventRiverid;
    }

    public String getEventSource() {
        return eventSource;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public String getEventSourceName() {
        return eventSourceName;
    }

    public void setEventSourceName(String eventSourceName) {
        this.eventSourceName = eventSourceName;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getEventStatusName() {
        return eventStatusName;
    }

    public void setEventStatusName(String eventStatusName) {
        this.eventStatusName = eventStatusName;
    }

    public String getEventTown() {
        return eventTown;
    }

    public void setEventTown(String eventTown) {
        this.eventTown = eventTown;
    }

    public String getEventTownid() {
        return eventTownid;
    }

    public void setEventTownid(String eventTownid) {
        this.eventTownid = eventTownid;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public String getEventVillage() {
        return eventVillage;
    }

    public void setEventVillage(String eventVillage) {
        this.eventVillage = eventVillage;
    }

    public String getEventVillageid() {
        return eventVillageid;
    }

    public void setEventVillageid(String eventVillageid) {
        this.eventVillageid = eventVillageid;
    }

    public String getIncidentNo() {
        return incidentNo;
    }

    public void setIncidentNo(String incidentNo) {
        this.incidentNo = incidentNo;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * The is-prefix follows the bean convention for a boolean, so tools that find properties from
     * accessor names see a property spelled privary.
     */
    public boolean isPrivary() {
        return privary;
    }

    public void setPrivary(boolean privary) {
        this.privary = privary;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getReachName() {
        return reachName;
    }

    public void setReachName(String reachName) {
        this.reachName = reachName;
    }

    public String getReportNumber() {
        return reportNumber;
    }

    public void setReportNumber(String reportNumber) {
        this.reportNumber = reportNumber;
    }

    public String getReportPerson() {
        return reportPerson;
    }

    public void setReportPerson(String reportPerson) {
        this.reportPerson = reportPerson;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTownMan() {
        return townMan;
    }

    public void setTownMan(String townMan) {
        this.townMan = townMan;
    }

    public String getVillageMan() {
        return villageMan;
    }

    public void setVillageMan(String villageMan) {
        this.villageMan = villageMan;
    }

    /**
     * xzqyid has no paired name field here, unlike the other place ids.
     */
    public String getXzqyid() {
        return xzqyid;
    }

    public void setXzqyid(String xzqyid) {
        this.xzqyid = xzqyid;
    }
}
