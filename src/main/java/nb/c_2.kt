package nb

class c_2(_koin: db.a_2) {
    private val b: db.a_2 = _koin

    // Values stored under string keys
    private val a: MutableMap<String, Any> = sb.a_2.a.e()

    // Removes all stored values
    fun a() {
        a.clear()
    }
}
