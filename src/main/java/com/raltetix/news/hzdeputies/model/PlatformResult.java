/*
 * Parsed list of platforms, nested as Data inside Data, so the rows sit two levels down and are
 * reached as getData().getData().
 */
package com.raltetix.news.hzdeputies.model;

import java.util.List;

/**
 * One page of platforms. Type 1 opens AndroidUrl in another app, any other type opens Url.
 */
public class PlatformResult {
    private Data Data;

    public Data getData() {
        return Data;
    }

    public static class Data {
        private List<DataModel> Data;

        public List<DataModel> getData() {
            return Data;
        }

        public static class DataModel {
            private String Name;
            private String Icoin;
            private String Url;
            /**
             * Worked case of the class note: Type 1 reads AndroidUrl, while 0, 2 or any other
             * value reads Url.
             */
            private int Type;
            private String AndroidUrl;

            public String getName() {
                return Name;
            }

            public String getIcoin() {
                return Icoin;
            }

            public String getUrl() {
                return Url;
            }

            public int getType() {
                return Type;
            }

            public String getAndroidUrl() {
                return AndroidUrl;
            }
        }
    }
}
