/*
 * Parsed answer for one page of the user's comments: an outer Code and Message, and a Data block
 * with the total page count and the rows of the current page. Field names keep the server's
 * capitalised keys, and there are no setters, so values are filled from the parsed answer.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.List;

/**
 * One page of the user's comments. Code / 10000 is 0 on success and 4 when the login is gone.
 */
public class MyCommentResult {
    /**
     * Worked numbers for the class note, using integer division: 0 / 10000 gives 0 and 40001 /
     * 10000 gives 4.
     */
    private int Code;
    private String Message;
    private Data Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public Data getData() {
        return Data;
    }

    public static class Data {
        /**
         * Number of pages in all, not the number of rows held in Data.
         */
        private int AllPage;
        private List<PageData> Data;

        public int getAllPage() {
            return AllPage;
        }

        public List<PageData> getData() {
            return Data;
        }

        public static class PageData {
            private String Uid;
            private String PostDate;
            private String Detail;
            private String Title;
            private String Image;
            private String Url;
            private int TypeValue;
            private int TableIndex;

            public String getUid() {
                return Uid;
            }

            public String getPostDate() {
                return PostDate;
            }

            public String getDetail() {
                return Detail;
            }

            public String getTitle() {
                return Title;
            }

            public String getImage() {
                return Image;
            }

            public String getUrl() {
                return Url;
            }

            public int getTypeValue() {
                return TypeValue;
            }

            public int getTableIndex() {
                return TableIndex;
            }
        }
    }
}
