/*
 * Declares an empty package-private class with no members.
 */
package com.raltetix.news.hzdeputies.adapter;

class RecordListSupport {
}
