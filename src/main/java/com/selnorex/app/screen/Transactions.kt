package com.selnorex.app.screen

import org.json.JSONObject

/** The passbook: the user's wallet changes of the type set by [setScreenType]. */
class Transactions : ListScreen("Passbook", "get_transactions.php") {
    companion object {
        private var type = "passbook"

        fun setScreenType(type: String) {
            this.type = type
        }
    }

    override fun params() = super.params() + ("type" to type)

    override fun text(item: JSONObject) = item.run { "${optString("date")}\n${optString("remark")}\n${optString("amount")}" }
}
