/*
 * Holds a response envelope with a success flag, a message and a token around a Model. The Model
 * carries paging counts and a list of DataModel entries, and each DataModel has its own list of
 * Show items. Every nested type is a non-static inner class, so each instance belongs to an
 * instance of the type that encloses it. None of the types holds logic: each accessor reads or
 * writes one field. Object fields stay null and numeric ones zero until they are set.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.ArrayList;

public class DeputiesResult {
    /**
     * State is a primitive boolean, so an envelope that was never populated reads false.
     */
    private boolean State;
    private String Message;
    private String Token;
    private Model model;

    public boolean isState() {
        return State;
    }

    public void setState(boolean State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }


    /**
     * A non-static inner class, so code creates one with result.new Model(). Its Message is a
     * separate field from the envelope's Message of the same name.
     */
    public class Model {
        /**
         * RecordsetCount and AllPage are stored as given. Nothing here checks that they agree with
         * each other or with the size of Data.
         */
        private int RecordsetCount;
        private int AllPage;
        private String Message;
        private boolean Status;
        /**
         * This field is public and also has getData and setData, so code may assign it directly.
         * Either way the list is held by reference and is null until set.
         */
        public ArrayList<DataModel> Data;

        public int getRecordsetCount() {
            return RecordsetCount;
        }

        public void setRecordsetCount(int RecordsetCount) {
            this.RecordsetCount = RecordsetCount;
        }

        public int getAllPage() {
            return AllPage;
        }

        public void setAllPage(int AllPage) {
            this.AllPage = AllPage;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public boolean isStatus() {
            return Status;
        }

        public void setStatus(boolean Status) {
            this.Status = Status;
        }

        public ArrayList<DataModel> getData() {
            return Data;
        }

        public void setData(ArrayList<DataModel> Data) {
            this.Data = Data;
        }

        /**
         * Needs an enclosing Model, for example model.new DataModel(). ShowList is null until set,
         * so code that iterates it must check for null first.
         */
        public class DataModel {
            private int UserIdx;
            private String UserName;
            private String UserHeadImage;
            private String PartName;
            private String Title;
            private int IdxUserInfoDepartment;
            private ArrayList<Show> ShowList;

            public int getUserIdx() {
                return UserIdx;
            }

            public void setUserIdx(int UserIdx) {
                this.UserIdx = UserIdx;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getUserHeadImage() {
                return UserHeadImage;
            }

            public void setUserHeadImage(String UserHeadImage) {
                this.UserHeadImage = UserHeadImage;
            }

            public String getPartName() {
                return PartName;
            }

            public void setPartName(String PartName) {
                this.PartName = PartName;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getIdxUserInfoDepartment() {
                return IdxUserInfoDepartment;
            }

            public void setIdxUserInfoDepartment(int IdxUserInfoDepartment) {
                this.IdxUserInfoDepartment = IdxUserInfoDepartment;
            }

            public ArrayList<Show> getShowList() {
                return ShowList;
            }

            public void setShowList(ArrayList<Show> ShowList) {
                this.ShowList = ShowList;
            }

            /**
             * The fields are package-private, so code in this package can read them without the
             * getters. Each setter assigns its lower-case parameter to the capitalized field.
             */
            public class Show {
                int Idx;
                String Title;
                String DetailUrl;

                public String getDetailUrl() {
                    return DetailUrl;
                }

                public void setDetailUrl(String detailUrl) {
                    DetailUrl = detailUrl;
                }

                public int getIdx() {
                    return Idx;
                }

                public void setIdx(int idx) {
                    Idx = idx;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String title) {
                    Title = title;
                }
            }
        }
    }
}
