/*
 * Holds a paged list of meeting files: Code, Message and Token at the top, and a Model with
 * RecordsetCount, AllPage and a list of DataModel entries. Each entry has a file type id and name,
 * an id, a title and a path. Model and DataModel are static nested classes, so unlike the inner
 * classes in the other result types they can be created without an enclosing instance.
 */
package com.raltetix.news.hzdeputies.model;

import java.util.List;

public class MeetingFilesResult {

	private int Code;
	private Model Data;
	private String Message;
	private String Token;

	public int getCode() {
		return Code;
	}

	public void setCode(int Code) {
		this.Code = Code;
	}

	public Model getData() {
		return Data;
	}

	public void setData(Model Data) {
		this.Data = Data;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public static class Model {
		private int RecordsetCount;
		private int AllPage;
		/**
		 * Public as well as exposed through getData and setData, so code can replace the list
		 * either way; it is null until assigned.
		 */
		public List<DataModel> Data;

		public int getRecordsetCount() {
			return RecordsetCount;
		}

		public void setRecordsetCount(int RecordsetCount) {
			this.RecordsetCount = RecordsetCount;
		}

		public int getAllPage() {
			return AllPage;
		}

		public void setAllPage(int AllPage) {
			this.AllPage = AllPage;
		}

		public List<DataModel> getData() {
			return Data;
		}

		public void setData(List<DataModel> Data) {
			this.Data = Data;
		}

		public static class DataModel {
			private String FileTypeName;
			/**
			 * FileType and FileTypeName are stored independently, and nothing here keeps them
			 * consistent.
			 */
			private int FileType;
			private int Id;
			private String FileTitle;
			private String FilePath;

			public String getFileTypeName() {
				return FileTypeName;
			}

			public void setFileTypeName(String FileTypeName) {
				this.FileTypeName = FileTypeName;
			}

			public int getFileType() {
				return FileType;
			}

			public void setFileType(int FileType) {
				this.FileType = FileType;
			}

			public int getId() {
				return Id;
			}

			public void setId(int Id) {
				this.Id = Id;
			}

			public String getFileTitle() {
				return FileTitle;
			}

			public void setFileTitle(String FileTitle) {
				this.FileTitle = FileTitle;
			}

			public String getFilePath() {
				return FilePath;
			}

			public void setFilePath(String FilePath) {
				this.FilePath = FilePath;
			}
		}
	}
}
