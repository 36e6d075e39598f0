/*
 * Models a three-level tree for a picker wheel: each GetAreaResult holds MC and DM strings plus
 * Child entries, and each Child holds GrandChild entries. All three levels return MC as the text
 * the picker shows. Gson's SerializedName mapping fills each level's list from the CHILDREN key or
 * from children.
 */
package com.raltetix.news.hzdeputies.model;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAreaResult implements IPickerViewData {

    /**
     * MC : 临安市
     * DM : 330185
     * CHILDREN : []
     */


    private String MC;
    private String DM;
    /**
     * Package-private and null until set. Callers building picker columns must allow for a missing
     * list. Read from CHILDREN, as in the sample above, or children.
     */
    @SerializedName(value = "CHILDREN", alternate = "children")
    ArrayList<Child> children;

    /**
     * Returns MC, so the picker shows that value while DM stays on the object for the caller to
     * read.
     */
    @Override
    public String getPickerViewText() {
        return MC;
    }

    public ArrayList<Child> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<Child> children) {
        this.children = children;
    }

    public String getMC() {
        return MC;
    }

    public void setMC(String MC) {
        this.MC = MC;
    }

    public String getDM() {
        return DM;
    }

    public void setDM(String DM) {
        this.DM = DM;
    }

    /**
     * A non-static inner class, so each Child needs an enclosing GetAreaResult. Its children list
     * is also package-private and is null when neither key is present.
     */
    public class Child implements IPickerViewData{
        @Override
        public String getPickerViewText() {
            return MC;
        }
        private String MC;
        private String DM;
        @SerializedName(value = "CHILDREN", alternate = "children")
        ArrayList<GrandChild> children;

        public ArrayList<GrandChild> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<GrandChild> children) {
            this.children = children;
        }

        public String getMC() {
            return MC;
        }

        public void setMC(String MC) {
            this.MC = MC;
        }

        public String getDM() {
            return DM;
        }

        public void setDM(String DM) {
            this.DM = DM;
        }



        /**
         * The leaf level: it has no children list, so the tree stops at three levels.
         */
        public class GrandChild implements IPickerViewData{

            private String MC;
            private String DM;

            public String getMC() {
                return MC;
            }

            public void setMC(String MC) {
                this.MC = MC;
            }

            public String getDM() {
                return DM;
            }

            public void setDM(String DM) {
                this.DM = DM;
            }

            @Override
            public String getPickerViewText() {
                return MC;
            }
        }
    }
}
