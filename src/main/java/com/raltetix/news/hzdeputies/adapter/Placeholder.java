/*
 * Empty package-private class with no members.
 */
package com.raltetix.news.hzdeputies.adapter;

class Placeholder {
}
