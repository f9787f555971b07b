/*
 * Shows four payment buttons in a bottom sheet. Each tap passes its method string to the listener
 * set by the caller, then closes the sheet.
 */
package com.selnorex.app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selnorex.app.R

/** Lets the user pick the UPI app for a deposit and hands the choice to the listener. */
class PaymentMethodBottomSheet : BottomSheetDialogFragment() {

    interface PaymentMethodListener {
        fun onPaymentMethodSelected(paymentMethod: String)
    }

    /**
     * Held only in this field, not in saved state; while it is null, a tap just dismisses.
     */
    private var listener: PaymentMethodListener? = null

    fun setPaymentMethodListener(listener: PaymentMethodListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.payment_method_sheet, container, false).apply {
            // Maps each button id to the fixed string the listener receives.
            mapOf(R.id.payPhonepe to "phonepe", R.id.payPaytm to "paytm", R.id.payGooglePay to "googlepay", R.id.payUpi to "upi")
                .forEach { (id, method) ->
                    findViewById<View>(id).setOnClickListener {
                        listener?.onPaymentMethodSelected(method)
                        dismiss()
                    }
                }
        }
}
