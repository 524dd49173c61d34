// Stand-in for the OkGo fork cn.com.lzy.okgo (not served here): one request builder for the members this app's http module calls.
package cn.com.lzy.okgo.request;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.com.lzy.okgo.OkGo;
import cn.com.lzy.okgo.callback.AbsCallback;
import cn.com.lzy.okgo.model.Response;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * GET and DELETE send their params in the query; POST and PUT send them as a form (multipart when a
 * file is among them) or send the JSON given to upJson.
 */
public class Request {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String method;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private String json;

    /**
     * In this stub one class serves every HTTP method, where OkGo returns typed builders such as
     * GetRequest and PostRequest.
     */
    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public Request params(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public Request params(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public Request params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public Request upJson(String json) {
        this.json = json;
        return this;
    }

    public okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (method.equals("GET") || method.equals("DELETE")) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            return builder.url(urlBuilder.build()).method(method, null).build();
        }
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else if (hasFile()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof File) {
                    File file = (File) param.getValue();
                    multipart.addFormDataPart(param.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else {
                    multipart.addFormDataPart(param.getKey(), (String) param.getValue());
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), (String) param.getValue());
            }
            body = form.build();
        }
        return builder.url(url).method(method, body).build();
    }

    private boolean hasFile() {
        for (Object value : params.values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }

    /** Runs the call on okhttp's threads and delivers the outcome to the callback on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(build());
        } catch (IllegalArgumentException e) {
            deliver(callback, Response.<T>error(e));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    result = Response.success(callback.convertResponse(response));
                } catch (Throwable t) {
                    result = Response.error(t);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private static <T> void deliver(final AbsCallback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
