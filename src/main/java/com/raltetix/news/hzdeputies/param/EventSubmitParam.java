/*
 * Holds the data of one river event report: location names and ids at city, county and town level,
 * the reach, the event type, level and source, the reporter's name and number, coordinates and
 * time, plus a list of handling entries. Each handling entry (Deal) holds its own list of
 * attachments, and each attachment (EventAccessory) holds one url string. Together these form a
 * three-level tree of report, deals and attachments. Every scalar is a String, including the
 * coordinates, level and time, so no number or date parsing happens here. Lists start null and are
 * passed in and out by reference.
 */
package com.raltetix.news.hzdeputies.param;

import java.util.ArrayList;

public class EventSubmitParam {
    private String eventCity;// 市id,
    private String eventCityid ;//市名称,
    private String eventContent;//事件描述,
    private String eventCounty;// 区县id,
    private String eventCountyid;// 区县名称,
    /**
     * Starts null, not empty, so code that loops over it must check for null first. setEventDeal
     * stores the caller's list itself, so later additions to that list show up here.
     */
    private ArrayList<Deal> eventDeal;// 处理意见
    /**
     * Stored as text, and nothing here checks it against the listed levels.
     */
    private String eventLevel;// 事件等级 1 1：重大 2：较大3：跟之前一样,
    private String eventReachid;// 河道id
    private String eventSource;// 事件来源
    private String eventTown ;// 镇街id
    private String eventTownid;// 镇街名称
    private String eventType;// 事件类型id
    /**
     * Latitude and longitude are plain strings. No parsing or range check is made, so any text set
     * is kept as given.
     */
    private String latitude;
    private String longitude;
    private String reachName;// 河道名称
    private String reportNumber;//接电话号码
    private String reportPerson;// 报告人姓名
    /**
     * No date or time format is enforced on this text.
     */
    private String time;// 时间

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

    public String getEventReachid() {
        return eventReachid;
    }

    public void setEventReachid(String eventReachid) {
        this.eventReachid = eventReachid;
    }

    public String getEventSource() {
        return eventSource;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Declared static, so a Deal can be created with new EventSubmitParam.Deal() without an outer
     * instance.
     */
    public static class Deal{
        /**
         * Stays null until setEventAccessory is called, which stores the caller's list reference
         * without copying it.
         */
        private ArrayList<EventAccessory> eventAccessory;//事件附件

        /**
         * One attachment entry holding only a url string. It is also static, so it can be built on
         * its own.
         */
        public static class EventAccessory{
            private String url;// 附件地址

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public ArrayList<EventAccessory> getEventAccessory() {
            return eventAccessory;
        }

        public void setEventAccessory(ArrayList<EventAccessory> eventAccessory) {
            this.eventAccessory = eventAccessory;
        }
    }
}
