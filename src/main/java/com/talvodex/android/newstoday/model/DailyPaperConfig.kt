/*
 * Holds seven integer settings, each defaulting to 0 when omitted, and renders them as one
 * labelled line through toString.
 */
package com.talvodex.android.newstoday.model

/**
 * A plain class rather than a data class, so equals and hashCode stay identity-based and toString
 * is written by hand.
 */
class DailyPaperConfig(
    val screenStatus: Int = 0, val lightScreen: Int = 0,
    val needSound: Int = 0, val needVivrate: Int = 0, val maskReturnKey: Int = 0,
    val closePopWindow: Int = 0, val useAc: Int = 0
) {
    /**
     * With all defaults the result is DailyPaperConfig(screenStatus:0, lightScreen=0, needSound=0,
     * needVivrate=0, maskReturnKey=0, closePopWindow=0,useAc=0).
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("DailyPaperConfig(")
            .append("screenStatus:")
            .append(this.screenStatus)
            .append(", lightScreen=")
            .append(this.lightScreen)
            .append(", needSound=")
            .append(this.needSound)
            .append(", needVivrate=")
            .append(this.needVivrate)
            .append(", maskReturnKey=")
            .append(this.maskReturnKey)
            .append(", closePopWindow=")
            .append(this.closePopWindow)
            .append(",useAc=")
            .append(this.useAc)
            .append(')')
        return builder.toString()
    }

}
