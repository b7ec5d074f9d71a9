/*
 * Turns JSON text into plain Java maps, lists and arrays using org.json. Objects are flattened one
 * level into HashMaps, arrays of objects become lists of those maps, and arrays of values become
 * strings. Parse errors are printed, not thrown, and the caller gets null or a partial result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析工具类封装了对json的解析工具方法
 * 
 */
public class JsonUtils {

	/**
	 * 将json格式的字符串转成Map<String,Object>的数据结构(简单的，不涉及嵌套)
	 */
	public static Map<String, Object> parseJsonObject(String jsonStr) {
		Map<String, Object> dataMap = null;
		try {
			JSONObject object = new JSONObject(jsonStr);
			Iterator<String> it = object.keys();
			dataMap = new HashMap<String, Object>();
			while (it.hasNext()) {
				String key = (String) it.next();
				Object obj = object.get(key);
				// JSONObject.NULL equals null, so JSON nulls are stored as empty strings; nested
				// objects and arrays stay as JSONObject or JSONArray values.
				if (obj.equals(null))
					obj = "";
				dataMap.put(key, obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any malformed input gives null, not an empty map, so callers must check for null.
			dataMap = null;
		}

		return dataMap;
	}

	/**
	 * 解析json格式串中包含的是json对象数据
	 */
	public static List<Map<String, Object>> parseJsonObjectList(String jsonStr) {
		List<Map<String, Object>> dataList = null;
		try {
			JSONArray jsonArray;
			jsonArray = new JSONArray(jsonStr);
			dataList = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element is serialized back to text and parsed again by parseJsonObject.
				String jsonObjectStr = jsonArray.getJSONObject(i).toString();
				dataList.add(parseJsonObject(jsonObjectStr));
			}
		} catch (Exception e) {
			// A non-object element stops the loop, and the list returned keeps only the maps
			// parsed before it; bad array text leaves it null.
			e.printStackTrace();
		}

		return dataList;
	}

	/**
	 * 解析json字符串数组
	 */
	public static String[] parseStringArray(String jsonStr) {
		String[] result = null;
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);
			// Elements pass through toString, so the number 3 becomes "3" and a JSON null becomes
			// "null"; a failure partway leaves later slots null.
			result = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++)
				result[i] = jsonArray.get(i).toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 解析json字符串数组
	 */
	public static List<Object> parseStringList(String jsonStr) {
		// Created before parsing, so this method returns an empty or partial list rather than
		// null.
		List<Object> result = new ArrayList<Object>();
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);

			for (int i = 0; i < jsonArray.length(); i++)
				result.add(jsonArray.get(i).toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
