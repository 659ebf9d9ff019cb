package unnamed

object i03 {
    val a = az2(6)

    /**
     * consumed goes into l and its k is read only after state.f returns.
     */
    suspend fun a(state: x03, value: Long): p92 {
        val consumed = FloatRef()
        val l2 = l(state, value, consumed, null, 3)
        state.f(c42.Default, l2)
        return p92(state.h(consumed.element))
    }

    val b = g03()
    val c = kk0(1)
    val d = he2(1)

    fun b(gk: gk3, pc: pc2, enabled: Boolean, reversed: Boolean, handler: b32): a12 {
        return f03(gk, pc, enabled, reversed, handler)
    }
}
