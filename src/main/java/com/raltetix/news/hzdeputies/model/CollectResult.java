/*
 * Holds a boolean result and a message for a response, with no logic beyond the accessors.
 */
package com.raltetix.news.hzdeputies.model;

public class CollectResult {

	
	private boolean Result;
	private String Message;
	
	public boolean getResult() {
		return Result;
	}
	public void setResult(boolean result) {
		Result = result;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	
	

}
