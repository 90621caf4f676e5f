package lists

/** Builds reply lists. */
object ListBuilder {
    @JvmStatic
    fun fromArray(values: Array<out Any?>): List<Any?> = values.toList()
}
