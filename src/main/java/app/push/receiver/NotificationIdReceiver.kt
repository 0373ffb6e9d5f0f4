/*
 * Moves a notification ID carried by a broadcast between the shared PushIdPool collections, adding
 * it to activeIds if absent and removing it from pendingRemoval.
 */
package app.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification.PushIdPool

/**
 * 接收带通知 ID 的广播，将 ID 记入 activeIds，并从 pendingRemoval 中移除
 */
class NotificationIdReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            val id = it.getIntExtra("INTENT_KEY_ID", -1)
            // -1 is the default for a missing extra, so an intent without an ID changes nothing.
            if(id!=-1){
                if(id !in PushIdPool.activeIds){
                    PushIdPool.activeIds.add(id)
                }
                if(PushIdPool.pendingRemoval.contains(id)){
                    PushIdPool.pendingRemoval.remove(id)
                }
            }
        }

    }

    companion object
}
