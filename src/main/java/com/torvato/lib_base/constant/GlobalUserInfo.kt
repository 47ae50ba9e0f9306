/*
 * Stores the user name and VIP flag through MmkvUtils and mirrors the signed-in state in a
 * StateFlow; signIn and signOut write both keys and update the flow together.
 */
package com.torvato.lib_base.constant

import com.torvato.lib_base.utils.MmkvUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The signed-in user, kept in MMKV. Nobody is VIP unless signed in as one. */
object GlobalUserInfo {
    private const val KEY_NAME = "USER_NAME"
    private const val KEY_VIP = "USER_VIP"
    private val logIn = MutableStateFlow(false)

    /**
     * An empty stored name, as signOut writes, reads as null, meaning signed out.
     */
    val userName: String? get() = MmkvUtils.get(KEY_NAME, "").ifEmpty { null }

    /**
     * Refreshes the flow from storage on every call; before the first call or signIn it holds
     * false.
     */
    fun isLogIn(): StateFlow<Boolean> = logIn.also { it.value = userName != null }

    fun isVip(): Boolean = userName != null && MmkvUtils.get(KEY_VIP, false)

    fun signIn(userName: String, vip: Boolean) {
        MmkvUtils.save(KEY_NAME, userName)
        MmkvUtils.save(KEY_VIP, vip)
        logIn.value = true
    }

    /**
     * Changes only the stored flag; logIn is not touched.
     */
    fun setVip(vip: Boolean) = MmkvUtils.save(KEY_VIP, vip)

    fun signOut() {
        MmkvUtils.save(KEY_NAME, "")
        MmkvUtils.save(KEY_VIP, false)
        logIn.value = false
    }
}
