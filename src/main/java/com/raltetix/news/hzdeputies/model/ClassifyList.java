/*
 * Names a list of ClassifyInfo entries and adds only a serial version id.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.ArrayList;

/**
 * 栏目列表
 * 
 */
public class ClassifyList extends ArrayList<ClassifyInfo> {

	private static final long serialVersionUID = 1L;

}
