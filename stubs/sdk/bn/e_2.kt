package bn

/** Stand-in for a library lookup interface: e(key) looks a value up, y() names the list it reads. */
interface e_2 {
    fun e(key: String): a_2

    fun y(): String
}
