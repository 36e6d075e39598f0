/*
 * Parsed event-type answer: a code plus a list of parent types, each carrying its own ArrayList of
 * child types. There are no setters, so the fields are filled from the parsed answer and only read
 * through getters.
 */
package com.raltetix.news.hzdeputies.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Event types in two levels, both shown by the picker under their name.
 */
public class EventTypeResult {
    private int code;
    private List<Data> result;

    public int getCode() {
        return code;
    }

    public List<Data> getResult() {
        return result;
    }

    public static class Data implements IPickerViewData {
        private String name;
        private ArrayList<Child> children;

        public String getName() {
            return name;
        }

        public ArrayList<Child> getChildren() {
            return children;
        }

        /**
         * The picker text is the same value getName returns, so parents and children both display
         * their plain name.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class Child implements IPickerViewData {
            private String name;

            public String getName() {
                return name;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
