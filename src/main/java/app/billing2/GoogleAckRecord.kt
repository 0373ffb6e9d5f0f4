package app.billing2

import com.novanews.paysdk.core.model.GoogleAckModel
import com.google.gson.reflect.TypeToken

/**
 * The Gson type of a GoogleAckModel; adds no members.
 */
class GoogleAckRecord : TypeToken<GoogleAckModel>() {
}
