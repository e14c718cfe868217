/*
 * Builds a GET request for each endpoint under the base URL from resources, adding the stored
 * token header and key/value query pairs, and runs it on OkHttp's background threads. The JSON
 * answer is parsed on that thread, but the outcome is posted to the main looper. The subscriber
 * therefore sees onStart, then onNext or onError, then onCompleted.
 */
package com.solladex.base.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.solladex.app.PhoApplication;
import com.solladex.app.R;
import com.solladex.base.HiManager;
import com.solladex.base.entity.Banner;
import com.solladex.base.entity.ParseInfo;
import com.solladex.base.entity.User;
import com.solladex.base.http.subscribers.NoLoadingSubscriber;
import com.solladex.base.manager.SharedPrefManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's API calls. Each answers {"code":0,"msg":"","data":...}; code 0 hands data to the
 * subscriber's onNext, anything else its msg to onError, both on the main thread.
 */
public class CommonMethods {

    /**
     * One client is reused for every call on this object, so the calls share its connection pool
     * and dispatcher.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    public void getUserInfo(NoLoadingSubscriber<User> subscriber) {
        call("user/info", User.class, subscriber);
    }

    public void loginByWXApp(NoLoadingSubscriber<User> subscriber, String code) {
        call("user/wxlogin", User.class, subscriber, "code", code);
    }

    public void parseVideo(NoLoadingSubscriber<ParseInfo> subscriber, String url) {
        call("video/parse", ParseInfo.class, subscriber, "url", url);
    }

    public void getBannerList(NoLoadingSubscriber<List<Banner>> subscriber) {
        // A TypeReference keeps the generic List<Banner> type, so fastjson builds Banner elements
        // rather than plain JSON objects.
        call("banner/list", new TypeReference<List<Banner>>() {
        }.getType(), subscriber);
    }

    public void clickBanner(NoLoadingSubscriber<Object> subscriber, int id) {
        // Query values are strings, so the id is converted; the returned data is taken as a plain
        // Object.
        call("banner/click", Object.class, subscriber, "id", String.valueOf(id));
    }

    /** data: version_code, version_name, url. */
    public void getNewVersion(NoLoadingSubscriber<JSONObject> subscriber) {
        call("app/version", JSONObject.class, subscriber);
    }

    public void feedback(NoLoadingSubscriber<Object> subscriber, String content) {
        call("feedback", Object.class, subscriber, "content", content);
    }

    private <T> void call(String path, final Type type, final NoLoadingSubscriber<T> subscriber, String... params) {
        // newBuilder(path) resolves path against the base URL. The base must end with a slash for
        // path to be appended rather than replace its last segment.
        HttpUrl.Builder url = HttpUrl.get(PhoApplication.getInstance().getString(R.string.api_base_url)).newBuilder(path);
        // params alternate name and value, so ("url", u) adds an encoded url=u. An odd trailing
        // name has no value, and the i + 1 bound skips it.
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        // The token is read from the preferences key "token" at call time; with none stored, an
        // empty header is sent.
        Request request = new Request.Builder().url(url.build())
                .header("token", HiManager.getBean(SharedPrefManager.class).getStringValue("token")).build();
        // onStart runs right here on the caller's thread, before the request is queued. Every
        // later callback is posted through this main-looper handler.
        final Handler main = new Handler(Looper.getMainLooper());
        subscriber.onStart();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        subscriber.onError("网络错误");
                        subscriber.onCompleted();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status is not checked; the body's JSON code field alone decides
                // success. Reading and parsing the body stay on the background thread.
                final JSONObject body = JSON.parseObject(response.body().string());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // code 0 passes data converted to the requested type:
                        // {"code":0,"data":{"video_url":"..."}} gives a ParseInfo. getIntValue
                        // reads a missing code as 0.
                        if (body != null && body.getIntValue("code") == 0) {
                            subscriber.onNext(body.<T>getObject("data", type));
                        } else {
                            // A null body gets the same fixed text as a transport failure;
                            // otherwise the server's msg is shown.
                            subscriber.onError(body == null ? "网络错误" : body.getString("msg"));
                        }
                        // onCompleted always comes last, which is what lets LoadingSubscriber
                        // close its dialog.
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
