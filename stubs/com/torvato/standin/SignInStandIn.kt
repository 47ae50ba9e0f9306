// Stand-in for the account sign-in service: any non-blank user name signs in (no password, no network);
// the member state comes from the MemberServer stand-in.
package com.torvato.standin

import com.torvato.lib_base.constant.GlobalUserInfo

object SignInStandIn {
    fun signIn(userName: String): Boolean {
        val name = userName.trim()
        if (name.isEmpty()) return false
        GlobalUserInfo.signIn(name, MemberServer.isVip(name))
        return true
    }
}
