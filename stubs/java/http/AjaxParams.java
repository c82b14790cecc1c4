// Stand-in for the afinal-style http.AjaxParams (not served): form fields of a post.
package http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

public class AjaxParams {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            fields.put(key, value);
        }
    }

    FormBody toBody() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return body.build();
    }
}
