package wa

class a_2(private val _koin: ta.a_2) {
    /**
     * Keys and values may be any objects; lookups use equals and hashCode.
     */
    private val registry = HashMap<Any, Any>()
}
