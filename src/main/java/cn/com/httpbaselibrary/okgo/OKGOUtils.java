/*
 * One shared instance whose init builds an OkHttpClient with a 15 s connect timeout and 30 s read
 * and write timeouts, then hands it, with the Application, to OkGo.
 */
package cn.com.httpbaselibrary.okgo;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import cn.com.lzy.okgo.OkGo;
import okhttp3.OkHttpClient;

/**
 * Sets up the network client once, from Application.onCreate.
 */
public class OKGOUtils {

    private static final OKGOUtils instance = new OKGOUtils();

    public static OKGOUtils getInstence() {
        return instance;
    }

    public void init(Application application) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        OkGo.getInstance().init(application).setOkHttpClient(client);
    }
}
