/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.raltetix.news.hzdeputies.adapter;

class EmptyStub {}
