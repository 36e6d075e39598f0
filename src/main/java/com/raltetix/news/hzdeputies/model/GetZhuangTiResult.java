/*
 * Holds a subject response: one SubjectArticle header with its ids, big image and description,
 * plus a list of Article items. Both are null until set, and nothing checks that the list relates
 * to the header.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.List;

public class GetZhuangTiResult {
	private SubjectArticle SubjectArticle;
	private List<Article> ArticleList;

	public SubjectArticle getSubjectArticle() {
		return SubjectArticle;
	}

	public void setSubjectArticle(SubjectArticle subjectArticle) {
		SubjectArticle = subjectArticle;
	}

	public List<Article> getArticleList() {
		return ArticleList;
	}

	public void setArticleList(List<Article> articleList) {
		ArticleList = articleList;
	}

	/**
	 * Non-static inner class, so it is created through a GetZhuangTiResult instance; Id and
	 * IndexArticleId are separate longs that the class never compares.
	 */
	public class SubjectArticle {
		private long Id;
		private long IndexArticleId;
		private String BigImg;
		private String Description;

		public long getId() {
			return Id;
		}

		public void setId(long id) {
			Id = id;
		}

		public long getIndexArticleId() {
			return IndexArticleId;
		}

		public void setIndexArticleId(long indexArticleId) {
			IndexArticleId = indexArticleId;
		}

		public String getBigImg() {
			return BigImg;
		}

		public void setBigImg(String bigImg) {
			BigImg = bigImg;
		}

		public String getDescription() {
			return Description;
		}

		public void setDescription(String description) {
			Description = description;
		}
	}
}
