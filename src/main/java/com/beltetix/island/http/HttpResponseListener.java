/*
 * Listener for results of CoreHttpClient's requestCode GET, set through its static field.
 */
package com.beltetix.island.http;

public interface HttpResponseListener {
	public void requestSuccess();
	public void registerSuccess();
	public void requestFailed();
	public void requestException();
	public void httpRequestFailed();
}
