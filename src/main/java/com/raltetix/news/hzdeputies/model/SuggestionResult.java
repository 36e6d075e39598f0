/*
 * Parsed suggestion list: one page of rows under model.Data. Each row carries only display text
 * and the address of its detail page, with no id or image.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.ArrayList;

/**
 * Deputies' suggestions (UserExtendApi), shaped like VoiceResult.
 */
public class SuggestionResult {
    private Model model;

    public Model getModel() {
        return model;
    }

    public static class Model {
        private ArrayList<DataModel> Data;

        public ArrayList<DataModel> getData() {
            return Data;
        }

        public static class DataModel {
            private String Title;
            private String UserName;
            private String AddTime;
            private String StatusTxt;
            /**
             * Address of the detail page, kept as text; nothing here checks that it is a valid
             * URL.
             */
            private String DetailUrl;

            public String getTitle() {
                return Title;
            }

            public String getUserName() {
                return UserName;
            }

            public String getAddTime() {
                return AddTime;
            }

            public String getStatusTxt() {
                return StatusTxt;
            }

            public String getDetailUrl() {
                return DetailUrl;
            }
        }
    }
}
