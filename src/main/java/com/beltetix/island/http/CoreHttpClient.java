/*
 * Sends GET, POST and multipart upload requests through an asynchronous HTTP client and hands each
 * JSON reply to a listener interface supplied by the caller. GET and POST go to Constants.BASE_URL
 * plus a path over one shared static client. Reply bodies are parsed into a JSONObject on the
 * handler callback and forwarded to HttpCallBackListener. The requestCode GET reports failures
 * only through the static listen field. Upload uses its own client and reports to
 * HttpUploadListener, showing toasts. checkJson reads the success flag of a parsed reply.
 */
package com.beltetix.island.http;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.beltetix.island.context.Url;
import com.beltetix.island.utils.Constants;
import com.beltetix.island.utils.LogUtil;
import com.beltetix.island.utils.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求的接口
 */
public class CoreHttpClient {
	/**
	 * Shared by both get methods and post, so a timeout set on it by post also applies to later
	 * gets.
	 */
	public static AsyncHttpClient client = new AsyncHttpClient();
	public static HttpResponseListener listen;

	/**
	 * get方法
	 * @param context
	 * @param requestCode
	 * @param apiName
	 */
	public static void get(Context context, final int requestCode,
			String apiName) {
		try {
			client.get(context, Constants.BASE_URL + apiName,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, JSONObject response) {
							LogUtil.d("result", response.toString());
							try {
								if (response.has("state")
										&& response.getInt("state") == 200) {
									if (response.has("isSuccessful")
											&& response.getInt("isSuccessful") == 200) {

									} else if (response.has("isSuccessful")
											&& response.getInt("isSuccessful") == 300) {

									} else if ((response.has("isSuccessful") && response
											.getInt("isSuccessful") == 500)
											|| (response.has("isSuccessful") && response
													.getInt("isSuccessful") == 400)
											|| (response.has("isSuccessful") && response
													.getInt("isSuccessful") == 4)) {

									} else if (response.has("isSuccessful")) {
										response.getInt("isSuccessful");
									}
								} else {

									if (response.has("isSuccessful")) {
										response.getInt("isSuccessful");
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable e) {
							// Failure goes to the shared static listener, so listen has to be
							// assigned before this request can fail.
							listen.httpRequestFailed();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void get(Context context, String absoluteUrl,
			final HttpCallBackListener httpCallBackListener) {
		// The path argument is appended to BASE_URL, so it is relative despite its name.
		client.get(context, Constants.BASE_URL + absoluteUrl,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, JSONObject response) {
						super.onSuccess(statusCode, response);
						httpCallBackListener.onSuccess(response);
					}
					@Override
					public void onFailure(Throwable e) {
						httpCallBackListener.onRequestFailed();
					}
				});
	}

	/**
	 * 不带进度条的post方法
	 * @param absoluteUrl
	 * @param params
	 * @param httpCallBackListener
	 */
	public static void post(String absoluteUrl, RequestParams params,
			final HttpCallBackListener httpCallBackListener) {
		LogUtil.d("URL",
				Constants.BASE_URL + absoluteUrl
						+ (params.toString().equals("") ? "" : "?"+params.toString()));
		// The 30-second timeout is set on the shared client, so it stays in effect for every later
		// request on it.
		client.setTimeout(30*1000);
		client.post(Constants.BASE_URL + absoluteUrl,params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						LogUtil.d("httpResult", content);
						JSONObject jsonObject = null;
						try {
							jsonObject = new JSONObject(content);
							
							httpCallBackListener.onSuccess(jsonObject);
						} catch (JSONException e) {
							// A body that is not valid JSON goes to onException instead of
							// onSuccess.
							httpCallBackListener.onException();
						}
					}
					@Override
					public void onFailure(Throwable e, String content) {
						super.onFailure(e, content);
						httpCallBackListener.onRequestFailed();
					}
				});
		
	}
	/**
	 * 文件上传的方法
	 * @param filePath
	 * @param httpUploadListener
	 */
	public static void upLoadFile(String[] filePath, final HttpUploadListener httpUploadListener) {
		/*
		 * 上传文件的操作
		 */
		AsyncHttpClient client = new AsyncHttpClient();
		// A separate client, so this 60-second timeout leaves the shared client's setting alone.
		client.setTimeout(60*1000);
		RequestParams params = new RequestParams();
		for (int i = 0; i < filePath.length; i++) {
			File file = new File(filePath[i]);
			LogUtil.d("lamp", "File---length="+file.length());
			try {
				// Files of length zero are skipped, and File.length is also 0 for a missing file.
				// Keys keep the array index, so ["a.jpg", "gone", "b.jpg"] sends file0 and file2.
				if (file.length() > 0) {
					params.put("file" + i, file);
				}
			} catch (FileNotFoundException e) {
				LogUtil.e("lamp", "upLoadFile---文件不存在");
			}
		}
		// This endpoint is on the same server but outside BASE_URL's path.
		client.post(Url.HOST + "xqwl/api/uploadImg", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						// Uses the application context, since this method takes no Context.
						Toast.makeText(MyApplication.context, "开始上传...",
								Toast.LENGTH_SHORT).show();
						httpUploadListener.onStart();
					}

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						LogUtil.d("result",content);
						JSONObject object = null;
						try {
							// If parsing fails, object stays null and the listener still gets
							// onSuccess(null).
							object = new JSONObject(content);
						} catch (Exception e) {
						}
						httpUploadListener.onSuccess(object);
					}

					@Override
					public void onFailure(Throwable e, String content) {
						super.onFailure(e, content);
						Toast.makeText(MyApplication.context, "上传失败！",
								Toast.LENGTH_SHORT).show();
						httpUploadListener.onFailure();
					}

				});
	}

	public static boolean checkJson(JSONObject obj) {
		// optBoolean gives false when "success" is missing or cannot be read as a boolean.
		return obj.optBoolean("success");
	}

}
