/*
 * Holds a Koin instance next to a private HashMap keyed and valued by Any.
 */
package wa

class a_2(private val _koin: org.koin.core.Koin) {
    private val registry = HashMap<Any, Any>()
}
