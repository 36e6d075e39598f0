package com.raltetix.news.hzdeputies.model;

import java.util.List;

/**
 * The suggestion filters: types and statuses, each a name with the value sent back as a filter.
 */
public class SuggestionClassifyResult {
    private List<TypesModel> Types;
    private List<StatusModel> Status;

    public List<TypesModel> getTypes() {
        return Types;
    }

    public List<StatusModel> getStatus() {
        return Status;
    }

    public static class TypesModel {
        private String Name;
        private int Value;

        public String getName() {
            return Name;
        }

        public int getValue() {
            return Value;
        }
    }

    public static class StatusModel {
        private String Name;
        private int Value;

        public String getName() {
            return Name;
        }

        public int getValue() {
            return Value;
        }
    }
}
