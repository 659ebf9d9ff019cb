// JSON reader and writer of the backend stand-in (stubs/server): maps, lists, strings, numbers, booleans, null.
package com.draneren.stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {
    private final String text;
    private int position;

    private Json(String text) {
        this.text = text;
    }

    /** Objects become LinkedHashMap, arrays ArrayList, integers Long, other numbers Double. */
    public static Object parse(String text) {
        Json reader = new Json(text);
        Object value = reader.value();
        reader.skipSpace();
        if (reader.position != text.length()) {
            throw reader.error("trailing text");
        }
        return value;
    }

    public static String write(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof String) {
            quote(out, (String) value);
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!first) out.append(',');
                first = false;
                quote(out, String.valueOf(entry.getKey()));
                out.append(':');
                write(out, entry.getValue());
            }
            out.append('}');
        } else if (value instanceof Iterable) {
            out.append('[');
            boolean first = true;
            for (Object item : (Iterable<?>) value) {
                if (!first) out.append(',');
                first = false;
                write(out, item);
            }
            out.append(']');
        } else {
            // Numbers and other objects are written by toString, so a NaN or infinite Double comes
            // out as NaN or Infinity, which are not valid JSON.
            out.append(value);
        }
    }

    private static void quote(StringBuilder out, String value) {
        out.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                    else out.append(c);
            }
        }
        out.append('"');
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException("JSON " + message + " at " + position);
    }

    private void skipSpace() {
        while (position < text.length() && Character.isWhitespace(text.charAt(position))) position++;
    }

    private Object value() {
        skipSpace();
        if (position >= text.length()) throw error("ends early");
        char c = text.charAt(position);
        if (c == '{') return object();
        if (c == '[') return array();
        if (c == '"') return string();
        if (text.startsWith("true", position)) { position += 4; return Boolean.TRUE; }
        if (text.startsWith("false", position)) { position += 5; return Boolean.FALSE; }
        if (text.startsWith("null", position)) { position += 4; return null; }
        return number();
    }

    private Map<String, Object> object() {
        Map<String, Object> map = new LinkedHashMap<>();
        position++;
        skipSpace();
        if (position < text.length() && text.charAt(position) == '}') { position++; return map; }
        while (true) {
            skipSpace();
            if (position >= text.length() || text.charAt(position) != '"') throw error("expects a key");
            String key = string();
            skipSpace();
            if (position >= text.length() || text.charAt(position) != ':') throw error("expects ':'");
            position++;
            map.put(key, value());
            skipSpace();
            if (position >= text.length()) throw error("ends in an object");
            char c = text.charAt(position++);
            if (c == '}') return map;
            if (c != ',') throw error("expects ',' or '}'");
        }
    }

    private List<Object> array() {
        List<Object> list = new ArrayList<>();
        position++;
        skipSpace();
        if (position < text.length() && text.charAt(position) == ']') { position++; return list; }
        while (true) {
            list.add(value());
            skipSpace();
            if (position >= text.length()) throw error("ends in an array");
            char c = text.charAt(position++);
            if (c == ']') return list;
            if (c != ',') throw error("expects ',' or ']'");
        }
    }

    private String string() {
        StringBuilder out = new StringBuilder();
        position++;
        while (position < text.length()) {
            char c = text.charAt(position++);
            if (c == '"') return out.toString();
            if (c != '\\') { out.append(c); continue; }
            if (position >= text.length()) break;
            char e = text.charAt(position++);
            switch (e) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u':
                    out.append((char) Integer.parseInt(text.substring(position, position + 4), 16));
                    position += 4;
                    break;
                // An unknown escape such as \x yields the bare character, where the JSON standard
                // makes it an error; raw control characters inside a string are also kept as they
                // are.
                default: out.append(e);
            }
        }
        throw error("unterminated string");
    }

    private Object number() {
        int start = position;
        while (position < text.length() && "+-0123456789.eE".indexOf(text.charAt(position)) >= 0) position++;
        String token = text.substring(start, position);
        if (token.isEmpty()) throw error("unexpected character");
        if (token.contains(".") || token.contains("e") || token.contains("E")) return Double.parseDouble(token);
        return Long.parseLong(token);
    }
}
