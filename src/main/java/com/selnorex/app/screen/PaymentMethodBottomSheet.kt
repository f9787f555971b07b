package com.selnorex.app.screen

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PaymentMethodBottomSheet : BottomSheetDialogFragment() {
    interface PaymentMethodListener {
        fun onPaymentMethodSelected(paymentMethod: String)
    }

    fun setPaymentMethodListener(listener: PaymentMethodListener) {}
}
