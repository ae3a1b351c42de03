// Stand-in for the host's JSON object: only the members this plug-in calls, handed on to
// org.json.JSONObject. A bean's keys come from its getters, so isTitleExpandClickable gives
// "titleExpandClickable".
package com.atlassian.json.jsonorg;

public class JSONObject {
    private final org.json.JSONObject json;

    public JSONObject(Object bean) {
        json = new org.json.JSONObject(bean);
    }

    public JSONObject(String text) throws JSONException {
        try {
            json = new org.json.JSONObject(text);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public String getString(String key) {
        return json.getString(key);
    }

    public int getInt(String key) {
        return json.getInt(key);
    }

    public boolean getBoolean(String key) {
        return json.getBoolean(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
