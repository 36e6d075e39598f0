/*
 * Holds a generic response: a numeric code, a message, a token and a Data payload. The payload is
 * kept as a raw string, so callers must parse it into whatever type they expect.
 */
package com.raltetix.news.hzdeputies.model;

public class CommonResults {

	private int Code;
	private String Message;
	private String Data;
	private String Token;

	public int getCode() {
		return Code;
	}

	public void setCode(int Code) {
		this.Code = Code;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getData() {
		return Data;
	}

	public void setData(String Data) {
		this.Data = Data;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String Token) {
		this.Token = Token;
	}

}
