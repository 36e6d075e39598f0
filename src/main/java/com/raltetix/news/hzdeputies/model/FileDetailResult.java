/*
 * Holds a file-detail response: an integer Code, a Message, a Token, and a Model in Data
 * describing one file. That Model has sender fields, a title, a type code and name, a feedback
 * flag and a list of FileList entries. It also keeps filefeedtype, which is not among the sample's
 * keys and starts at 0. The nested types are non-static inner classes, so each needs an instance
 * of its enclosing type when created in code.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.List;

public class FileDetailResult {

    /**
     * Code : 0
     * Message : 获取文件成功！
     * Data : {"Id":3366,"SendTime":"2016-08-08","SendPerson":"","SenderDepartMent":"","FileTitle":"A01关于开展中华民族复兴伟业与我的中国梦主题征文比赛的通知","FileType":1,"FileTypeName":"通知","Iffeedbacked":true,"fileitemlist":[{"FileTitle":"A01关于开展中华民族复兴伟业与我的中国梦主题征文比赛的通知.pdf","Id":13970,"FilePath":""}]}
     */

    private int Code;
    private String Message;
    /**
     * Token does not appear in the sample below, and it stays null unless set.
     */
    private String Token;
    /**
     * The field named Data holds a Model and is null until set, so check getData() before
     * dereferencing it.
     */
    private Model Data;

    /**
     * Code defaults to 0, the same value the sample carries, so an unset Code cannot be told apart
     * from that value.
     */
    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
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

    public Model getData() {
        return Data;
    }

    public void setData(Model Data) {
        this.Data = Data;
    }

    /**
     * A non-static inner class, created with result.new Model(). SendTime is kept as the unparsed
     * string shown in the sample.
     */
    public class Model {
        /**
         * Id : 3366
         * SendTime : 2016-08-08
         * SendPerson :
         * SenderDepartMent :
         * FileTitle : A01关于开展中华民族复兴伟业与我的中国梦主题征文比赛的通知
         * FileType : 1
         * FileTypeName : 通知
         * Iffeedbacked : true
         * fileitemlist : [{"FileTitle":"A01关于开展中华民族复兴伟业与我的中国梦主题征文比赛的通知.pdf","Id":13970,"FilePath":""}]
         */

        private int Id;
        private String SendTime;
        private String SendPerson;
        private String SenderDepartMent;
        private String FileTitle;
        private int FileType;
        private String FileTypeName;
        /**
         * Iffeedbacked and filefeedtype are independent, and setting one does not update the
         * other. Code that reads both must keep them consistent.
         */
        private boolean Iffeedbacked;
        /**
         * The sample key is lower-case fileitemlist, unlike the capitalized keys around it. The
         * list is held by reference and is null until set.
         */
        private List<FileList> fileitemlist;
        //0 未反馈，1 已反馈
        private int filefeedtype=0;

        public int getFilefeedtype() {
            return filefeedtype;
        }

        public void setFilefeedtype(int filefeedtype) {
            this.filefeedtype = filefeedtype;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getFileTitle() {
            return FileTitle;
        }

        public void setFileTitle(String FileTitle) {
            this.FileTitle = FileTitle;
        }

        public int getFileType() {
            return FileType;
        }

        public void setFileType(int FileType) {
            this.FileType = FileType;
        }

        public boolean isIffeedbacked() {
            return Iffeedbacked;
        }

        public void setIffeedbacked(boolean Iffeedbacked) {
            this.Iffeedbacked = Iffeedbacked;
        }

        public String getFileTypeName() {
            return FileTypeName;
        }

        public void setFileTypeName(String FileTypeName) {
            this.FileTypeName = FileTypeName;
        }

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public String getSendPerson() {
            return SendPerson;
        }

        public void setSendPerson(String SendPerson) {
            this.SendPerson = SendPerson;
        }

        public String getSenderDepartMent() {
            return SenderDepartMent;
        }

        public void setSenderDepartMent(String SenderDepartMent) {
            this.SenderDepartMent = SenderDepartMent;
        }

        public List<FileList> getFileitemlist() {
            return fileitemlist;
        }

        public void setFileitemlist(List<FileList> fileitemlist) {
            this.fileitemlist = fileitemlist;
        }

        /**
         * Needs a Model instance, for example data.new FileList(). FilePath may be empty, as in
         * the sample, so code that needs a location should check it first.
         */
        public class FileList {
            /**
             * FileTitle : A01关于开展中华民族复兴伟业与我的中国梦主题征文比赛的通知.pdf
             * Id : 13970
             * FilePath :
             */

            private String FileTitle;
            private int Id;
            private String FilePath;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getFileTitle() {
                return FileTitle;
            }

            public void setFileTitle(String FileTitle) {
                this.FileTitle = FileTitle;
            }

            public String getFilePath() {
                return FilePath;
            }

            public void setFilePath(String FilePath) {
                this.FilePath = FilePath;
            }
        }
    }
}
