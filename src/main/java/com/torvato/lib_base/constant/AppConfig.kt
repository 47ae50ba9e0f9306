/*
 * Holds mutable app-wide settings read by other screens.
 */
package com.torvato.lib_base.constant

/** App settings. The URLs are placeholders to be set per release, not hosts this project runs. */
object AppConfig {
    /** 1: the market build that shows the consent row in the member centre. */
    var APP_MARKETS = 1
    /**
     * SettingActivity reads these each time it builds its rows, so a change made at runtime shows
     * on the next opening.
     */
    var USER_SERVICE_URL = "https://example.invalid/user_service.html"
    var USER_PROTOCOL_URL = "https://example.invalid/user_protocol.html"
    var PRIVACY_URL = "https://example.invalid/privacy.html"
}
