/*
 * Callback for upload start, a parsed reply (possibly null), or failure.
 */
package com.beltetix.island.http;

import org.json.JSONObject;

public interface HttpUploadListener {
	public void onSuccess(JSONObject dataJson);
	public void onFailure();
	public void onStart();
}
