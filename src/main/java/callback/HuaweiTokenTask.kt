package callback

import cn.ieveryday.days.MainActivity
import com.huawei.hms.aaid.HmsInstanceId
import kotlinx.coroutines.CoroutineScope

// Coroutine block fetching the Huawei push token and storing it; the last two arguments are unused
// (continuation and arity of the original lambda).
class HuaweiTokenTask(private val activity: MainActivity, continuation: Any?, arity: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appId = activity.getMetaDataString("com.huawei.hms.client.appid")
        val token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM")
        if (!token.isNullOrEmpty()) {
            activity.getSharedPreferences(activity.prefsName, 0).edit().putString(activity.tokenKey, token).apply()
        }
    }
}
