package bn

/** Stand-in for the value type returned by a library lookup (bn.e_2.e); nothing reads it. */
class a_2
