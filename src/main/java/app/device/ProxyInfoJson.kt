/*
 * Fills a JSON object with the fields of one ProxyInfo and serves as a buildJsonObject block.
 * invoke forwards a fixed code to the dispatcher, whose matching branch writes the keys. Another
 * branch calls invoke and returns Unit.
 */
package app.device

import android.net.ProxyInfo
import android.os.Build
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

internal class ProxyInfoJson(private val proxyInfo: ProxyInfo) : Lambda<Unit>(1), Function1<JsonObjectBuilder, Unit> {
    // Picks the branch from the remainder of the call code.
    private fun dispatchProxy(i: Int, vararg objArr: Any?): Any? {
        when (i % (RandomIntSource.nextInt2() xor 0x8ee9e25f.toInt())) {
            3 -> {
                val jsonObjectBuilder = objArr[0] as JsonObjectBuilder
                // ProxyInfo.isValid exists only from API 30, so older devices get no "valid" key.
                if (Build.VERSION.SDK_INT >= 30) {
                    jsonObjectBuilder.put("valid", proxyInfo.isValid)
                }
                // A missing PAC URL is written as JSON null.
                jsonObjectBuilder.put("pacFileUrl", proxyInfo.pacFileUrl?.toString())
                jsonObjectBuilder.put("host", proxyInfo.host)
                jsonObjectBuilder.put("port", proxyInfo.port)
                val exclusionList = proxyInfo.exclusionList
                // A null list leaves the key out. Otherwise null and blank entries are dropped,
                // e.g. ["a.com", " ", ""] becomes ["a.com"].
                if (exclusionList != null) {
                    val arrayList = ArrayList<String>()
                    for (obj in exclusionList) {
                        if (!(obj == null || obj.isBlank())) {
                            arrayList.add(obj)
                        }
                    }
                    jsonObjectBuilder.putStringArray("exclusionList", arrayList)
                }
                return null
            }
            2 -> {
                invoke(objArr[0] as JsonObjectBuilder)
                return Unit
            }
            else -> return null
        }
    }

    override fun invoke(jsonObjectBuilder: JsonObjectBuilder) {
        dispatchProxy(28953, jsonObjectBuilder)
    }

    fun dispatch(i: Int, vararg objArr: Any?): Any? {
        return dispatchProxy(i, *objArr)
    }
}
