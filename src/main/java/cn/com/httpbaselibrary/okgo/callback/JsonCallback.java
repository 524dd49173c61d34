/*
 * An OkGo callback base that reads the body once as text, tries to parse it as JSON, and then
 * either throws a MyException built from the reply or returns the body converted to the subclass's
 * type argument. That type is captured in the constructor from the generic superclass. It is
 * therefore known only when the callback is a subclass with a concrete argument.
 */
package cn.com.httpbaselibrary.okgo.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.callback.AbsCallback;
import okhttp3.ResponseBody;

/**
 * Parses the reply with Gson into the type argument of the (anonymous) subclass. String gets the raw
 * body. An HTTP error or a reply code other than 0 reaches onError as a MyException.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final Gson GSON = new Gson();

    private final Type type;

    public JsonCallback() {
        // new JsonCallback<Foo>() {} has JsonCallback<Foo> as its generic superclass, which yields
        // Foo. A raw subclass falls back to Object, which Gson turns into maps and lists.
        Type superType = getClass().getGenericSuperclass();
        type = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // A response body can be read only once, so the text is kept for both parsing and the
        // String return; a missing body is read as empty text.
        String text = body == null ? "" : body.string();
        JsonElement json = null;
        try {
            json = JsonParser.parseString(text);
        } catch (RuntimeException ignored) {
            // not JSON: only a String callback can take it
        }
        JsonObject object = json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
        // HTTP failures throw first. They use the body's own code and message when it is a JSON
        // object, and the HTTP status and reason otherwise.
        if (!response.isSuccessful()) {
            throw new MyException(errorBean(object, response.code(), response.message()));
        }
        // A JSON object whose code is a primitive other than 0 counts as a server error; for
        // example, a code of 401 throws with 401. String callbacks are exempt and always get the
        // raw text.
        if (object != null && object.has("code") && object.get("code").isJsonPrimitive()
                && object.get("code").getAsInt() != 0 && type != String.class) {
            throw new MyException(errorBean(object, object.get("code").getAsInt(), ""));
        }
        if (type == String.class) {
            return (T) text;
        }
        // Gson converts from the tree already parsed, so the text is not parsed twice. If the body
        // was not JSON, json is null and Gson returns null.
        return GSON.fromJson(json, type);
    }

    private static MyException.ErrorBean errorBean(JsonObject object, int code, String message) {
        MyException.ErrorBean bean = new MyException.ErrorBean();
        bean.code = code;
        bean.message = message;
        if (object != null) {
            // Fields in the reply override the defaults passed in, so a JSON error body wins over
            // the HTTP status; a missing field keeps its default.
            if (object.has("code") && object.get("code").isJsonPrimitive()) {
                bean.code = object.get("code").getAsInt();
            }
            if (object.has("message") && object.get("message").isJsonPrimitive()) {
                bean.message = object.get("message").getAsString();
            }
        }
        return bean;
    }
}
