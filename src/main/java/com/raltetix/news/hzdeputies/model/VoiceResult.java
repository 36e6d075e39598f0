/*
 * Parsed list of situations and voices: one page of rows under model.Data, each with an id, text
 * fields, a numeric status plus its display text, and a list of images given only by path. There
 * are no setters, so the fields are filled from the parsed answer.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.ArrayList;

/**
 * Situations and voices (UserExtendApi): the rows sit under the lower-case key "model", as in
 * DeputiesResult.
 */
public class VoiceResult {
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
            /**
             * Numeric row id, the only int field in a row besides Status.
             */
            private int Idx;
            private String Title;
            private String Detail;
            private String DetailUrl;
            private String UserName;
            private String PartName;
            private String AddTime;
            /**
             * Counts as text: they go straight to TextView.setText.
             */
            private String ReadCount;
            private String ReplayCount;
            /**
             * Status is the numeric code and StatusTxt the text to show for it; both arrive
             * separately, and nothing here keeps them in step.
             */
            private int Status;
            private String StatusTxt;
            /**
             * Each image is an object holding one Path, so a path is read as
             * getImageList().get(i).getPath().
             */
            private ArrayList<Image> ImageList;

            public int getIdx() {
                return Idx;
            }

            public String getTitle() {
                return Title;
            }

            public String getDetail() {
                return Detail;
            }

            public String getDetailUrl() {
                return DetailUrl;
            }

            public String getUserName() {
                return UserName;
            }

            public String getPartName() {
                return PartName;
            }

            public String getAddTime() {
                return AddTime;
            }

            public String getReadCount() {
                return ReadCount;
            }

            public String getReplayCount() {
                return ReplayCount;
            }

            public int getStatus() {
                return Status;
            }

            public String getStatusTxt() {
                return StatusTxt;
            }

            public ArrayList<Image> getImageList() {
                return ImageList;
            }

            public static class Image {
                private String Path;

                public String getPath() {
                    return Path;
                }
            }
        }
    }
}
