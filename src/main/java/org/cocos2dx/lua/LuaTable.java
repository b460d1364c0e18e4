/*
 * Builds a Lua table literal as a string for passing results to Lua. Values are kept in one map
 * per type, and toString writes them as key=value pairs inside braces: strings first, then
 * numbers, then booleans.
 */
package org.cocos2dx.lua;

import java.util.HashMap;

public class LuaTable {
    private HashMap<String, Float> numberMap = new HashMap<String, Float>();
    private HashMap<String, String> stringMap = new HashMap<String, String>();
    private HashMap<String, Boolean> boolMap=new HashMap<String, Boolean>();

    public void add(String key, float value) {
        numberMap.put(key, value);
    }
    /**
     * Ints are stored as floats, so 0 prints as 0.0 and values above 2^24 can lose precision.
     */
    public void add(String key, int value) {
        add(key, (float) value);
    }

    public void add(String key, String value) {
        stringMap.put(key, value);
    }
    public void add(String key, boolean value) {
        boolMap.put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Order within each type follows the HashMap and is unspecified. Every entry, including
        // the last, is followed by a comma, which Lua table syntax accepts, for example
        // {msg='ok',code=0.0,}. A key added under two types appears twice.
        for (String key : stringMap.keySet()) {
            sb.append(key).append("=").append("'").append(stringMap.get(key)).append("'");
            sb.append(",");
        }
        for (String key : numberMap.keySet()) {
            sb.append(key).append("=").append(numberMap.get(key));
            sb.append(",");
        }
        for (String key : boolMap.keySet()) {
            sb.append(key).append("=").append(boolMap.get(key));
            sb.append(",");
        }
        sb.append("}");
        return sb.toString();
    }
}
