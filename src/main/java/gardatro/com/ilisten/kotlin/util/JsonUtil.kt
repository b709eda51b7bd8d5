/*
 * Reads the areas and their cities from a JSON asset: [{"name": area, "city": [city, …]}, …].
 */
package gardatro.com.ilisten.kotlin.util

import android.content.Context
import org.json.JSONArray

object JsonUtil {

    /** The area names, and at the same index the city names of that area. */
    fun getLocationJson(context: Context, fileName: String): Pair<ArrayList<String>, ArrayList<ArrayList<String>>> {
        val json = JSONArray(context.assets.open(fileName).bufferedReader().use { it.readText() })
        val areas = ArrayList<String>()
        val cities = ArrayList<ArrayList<String>>()
        for (i in 0 until json.length()) {
            val area = json.getJSONObject(i)
            areas.add(area.getString("name"))
            val list = area.getJSONArray("city")
            cities.add(ArrayList((0 until list.length()).map { list.getString(it) }))
        }
        return Pair(areas, cities)
    }
}
