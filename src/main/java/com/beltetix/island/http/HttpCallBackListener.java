/*
 * Callback for a JSON reply, an unparsable body, or transport failure.
 */
package com.beltetix.island.http;

import org.json.JSONObject;

public interface HttpCallBackListener {
	public void onSuccess(JSONObject dataJson);
	public void onException();
	public void onRequestFailed();
}
