// Stand-in for the host's JSON library exception: thrown when a text is not a JSON object.
package com.atlassian.json.jsonorg;

public class JSONException extends RuntimeException {
    public JSONException(Throwable cause) {
        super(cause);
    }
}
