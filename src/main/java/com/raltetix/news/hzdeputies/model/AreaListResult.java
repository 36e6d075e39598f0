/*
 * Names a list of GetAreaResult items and adds no members.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.ArrayList;

public class AreaListResult extends ArrayList<GetAreaResult>{

}
