package util

/** The reader's id as shown in a default nickname ("U" + this): its digits only. */
object UserIdFormatter {
    @JvmStatic
    fun format(userId: String): String = userId.filter { it.isDigit() }
}
