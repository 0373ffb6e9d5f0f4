package app.billing2

import com.novanews.paysdk.core.model.GoogleAckModel
import if_.a_2

/**
 * Specializes a_2 for GoogleAckModel and adds no members.
 */
class GoogleAckRecord : a_2<GoogleAckModel>() {
}
