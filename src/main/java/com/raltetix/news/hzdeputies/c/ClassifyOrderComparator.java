/*
 * Orders ClassifyInfo objects by ascending position for sorting channel lists; equal positions
 * compare as 0.
 */
package com.raltetix.news.hzdeputies.c;

import com.raltetix.news.hzdeputies.model.ClassifyInfo;

import java.util.Comparator;

public class ClassifyOrderComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        // Raw Comparator: an argument that is not a ClassifyInfo throws ClassCastException here.
        return this.compareByPosition((ClassifyInfo) o1, (ClassifyInfo)o2);
    }

    public int compareByPosition(ClassifyInfo entity1, ClassifyInfo entity2)
    {
        if(entity1.getPosition() > entity2.getPosition())
        {
            return 1;
        }
        else if(entity1.getPosition() < entity2.getPosition())
        {
            return  -1;
        }
        else {
            return 0;
        }
    }
}
