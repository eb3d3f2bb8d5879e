/*
 * Converts Java values to UTF-8 JSON byte buffers and back, and builds method-call and reply
 * envelopes on top of that. encodeMessage and decodeMessage do the real work; the call and
 * envelope methods only shape a map or list and pass it through them. Decoded JSON is unwrapped
 * into plain Java maps, lists and scalars, so callers never handle org.json types. A null value or
 * buffer maps to null in both directions, and decodeEnvelope treats a null envelope as not
 * implemented.
 */
package messaging;

import channel.MethodCall;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSON codec for messages and method calls: a call is {"method", "args"}, a success reply
 * [result], an error reply [code, message, details].
 */
public class SystemCodec {
    public static final SystemCodec INSTANCE = new SystemCodec();

    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        // JSONObject.wrap turns maps, collections and arrays into JSON types; a bare string has to
        // be quoted by hand, because String.valueOf would emit hi rather than the four characters
        // "hi".
        Object json = JSONObject.wrap(message);
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The buffer is filled and then flipped, so its position is 0 and its limit is the byte
        // count, ready for the receiver to read.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Consumes everything from the buffer's current position to its limit, so decoding the
        // same buffer again needs a rewind.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            // nextValue parses the first JSON value only, and unwrap converts it; malformed text
            // surfaces as IllegalArgumentException rather than JSONException.
            return unwrap(new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public ByteBuffer encodeMethodCall(IncomingCall call) {
        Map<String, Object> map = new HashMap<>();
        map.put("method", call.method);
        map.put("args", call.arguments);
        return encodeMessage(map);
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object decoded = decodeMessage(message);
        // Rejects anything but an object with a string method, such as [1] or {"args":1}; a
        // missing args key just gives null arguments.
        if (!(decoded instanceof Map) || !(((Map) decoded).get("method") instanceof String)) {
            throw new IllegalArgumentException("Invalid method call: " + decoded);
        }
        Map map = (Map) decoded;
        return new MethodCall((String) map.get("method"), map.get("args"));
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encodeMessage(Collections.singletonList(result));
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encodeMessage(Arrays.asList(code, message, details));
    }

    /** Answers a success envelope's result; an error envelope is handed to the result as an error. */
    public void decodeEnvelope(ByteBuffer envelope, MethodResult result) {
        if (envelope == null) {
            result.notImplemented();
            return;
        }
        List list = (List) decodeMessage(envelope);
        // A one-element list is a success envelope as encodeSuccessEnvelope builds it; any other
        // length is read as the code, message and details triple.
        if (list.size() == 1) {
            result.success(list.get(0));
        } else {
            result.error((String) list.get(0), (String) list.get(1), list.get(2));
        }
    }

    private static Object unwrap(Object json) throws JSONException {
        // JSONObject.NULL becomes Java null, so JSON nulls inside arrays and objects come back as
        // null entries.
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.get(i)));
            }
            return list;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, unwrap(object.get(key)));
            }
            return map;
        }
        // Strings, numbers and booleans pass through with whatever types the tokener produced.
        return json;
    }
}
