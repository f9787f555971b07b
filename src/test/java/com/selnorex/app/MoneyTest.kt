/*
 * Robolectric tests for depositing through a UPI app and for requesting a withdrawal, with
 * balances read back through get_wallet.php on the Backend helper. A deposit takes three steps:
 * btAddFund validates the amount, a PaymentMethodBottomSheet lets the user pick an app, and that
 * app is started for a result whose "response" extra decides success. pay() drives the first two
 * steps and returns the started UPI intent, which each test then answers with receiveResult. A
 * withdrawal checks the amount and then the payment details, posts the request, and fills the
 * saved details back in the next time the screen opens.
 */
package com.selnorex.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.selnorex.app.screen.DepositeFund
import com.selnorex.app.screen.PaymentMethodBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 11 and 12: adding money through a UPI app and asking for a withdrawal. */
@RunWith(RobolectricTestRunner::class)
class MoneyTest {

    @Before
    fun backend() = Backend.start()

    /**
     * Reads the balance straight from the backend, so the check does not depend on any screen
     * refreshing.
     */
    private fun wallet(phone: String) = Backend.post("get_wallet.php", "phone_number" to phone).getJSONObject("data").getString("wallet")

    private fun deposit(phone: String = Backend.newUser()) = home(phone).click(R.id.addFouund).follow() as DepositeFund

    /**
     * Idles the main looper so that committed bottom-sheet fragments are attached before they are
     * listed.
     */
    private fun sheets(fund: DepositeFund): List<PaymentMethodBottomSheet> {
        shadowOf(Looper.getMainLooper()).idle()
        return fund.supportFragmentManager.fragments.filterIsInstance<PaymentMethodBottomSheet>()
    }

    /**
     * The toasts are reset after the method tap, so the next toast() read comes from the payment
     * result and not from the amount check.
     */
    private fun pay(fund: DepositeFund, method: Int): Intent {
        fund.click(R.id.btAddFund)
        sheets(fund).last().requireView().findViewById<View>(method).performClick()
        ShadowToast.reset()
        return shadowOf(fund).nextStartedActivityForResult.intent
    }

    @Test
    fun aQuickAmountPaidWithPhonePeIsAddedToTheWallet() {
        val phone = Backend.newUser(50)
        val fund = deposit(phone)
        assertEquals("50", fund.text(R.id.tvAvailbleBalance))
        fund.click(R.id.rs500)
        val upi = pay(fund, R.id.payPhonepe)
        assertEquals(Intent.ACTION_VIEW, upi.action)
        assertEquals("com.phonepe.app", upi.`package`)
        assertTrue(upi.dataString!!.startsWith("upi://pay?"))
        assertEquals(listOf("merchant@upi", "500.00", "INR"), listOf("pa", "am", "cu").map { upi.data!!.getQueryParameter(it) })
        // The field is changed to 900 before the result arrives, yet the wallet goes from 50 to
        // 550, so the credit is the 500 fixed when paying.
        fund.type(R.id.etAmount, "900")
        shadowOf(fund).receiveResult(upi, Activity.RESULT_OK, Intent().putExtra("response", "txnId=1&Status=SUCCESS"))
        assertEquals("Transaction successful", toast())
        assertTrue(waitUntil { toast() == "Amount added to your wallet" })
        assertEquals("550", wallet(phone))
        assertEquals("", fund.text(R.id.etAmount))
    }

    @Test
    fun depositNeedsAnAmountWithinTheLimitsAndQuickAmountsFillIt() {
        val fund = deposit()
        // Checked in this order: empty, below 100, above 50000. None of them opens a sheet.
        for ((amount, message) in listOf("" to "Enter valid amount", "99" to "Minimum deposit is 100", "50001" to "Maximum deposit is 50000")) {
            fund.type(R.id.etAmount, amount).click(R.id.btAddFund)
            assertEquals(message, toast())
        }
        assertEquals(0, sheets(fund).size)
        // The limits are inclusive: 100 and 50000 each open a sheet, so two sheets exist.
        fund.type(R.id.etAmount, "100").click(R.id.btAddFund).type(R.id.etAmount, "50000").click(R.id.btAddFund)
        assertEquals(2, sheets(fund).size)
        val quick = listOf(R.id.rs100, R.id.rs300, R.id.rs500, R.id.rs1000, R.id.rs2000, R.id.rs5000, R.id.rs10000, R.id.rsOther)
        // Each quick button fills the amount field, and rsOther empties it.
        assertEquals(listOf("100", "300", "500", "1000", "2000", "5000", "10000", ""), quick.map { fund.click(it).text(R.id.etAmount) })
    }

    @Test
    fun onlyAUpiSuccessAnswerAddsMoneyWhicheverAppWasChosen() {
        val phone = Backend.newUser()
        val fund = deposit(phone)
        val apps = mapOf(R.id.payPaytm to "net.one97.paytm", R.id.payGooglePay to "com.google.android.apps.nbu.paisa.user", R.id.payUpi to null)
        // Each tuple is an app, the "response" extra and the expected toast. FAILURE, a missing
        // Status and a missing extra all fail. An empty response sent with RESULT_CANCELED counts
        // as a cancel. Status=success in lower case still succeeds.
        for ((method, response, message) in listOf(
            Triple(R.id.payPaytm, "txnId=1&Status=FAILURE", "Transaction failed"),
            Triple(R.id.payGooglePay, "txnId=1", "Transaction failed"),
            Triple(R.id.payUpi, null, "Transaction failed"),
            Triple(R.id.payPaytm, "", "Transaction canceled"),
            Triple(R.id.payUpi, "txnId=1&Status=success", "Transaction successful"))) {
            val upi = pay(fund.type(R.id.etAmount, "100") as DepositeFund, method)
            assertEquals(apps[method], upi.`package`)
            val code = if (response == "") Activity.RESULT_CANCELED else Activity.RESULT_OK
            shadowOf(fund).receiveResult(upi, code, Intent().putExtra("response", response))
            assertEquals(message, toast())
        }
        // Five tries of 100 leave the wallet at 100, because only the successful answer credits
        // it.
        assertTrue(waitUntil { toast() == "Amount added to your wallet" })
        assertEquals("100", wallet(phone))
    }

    @Test
    fun aWithdrawalTakesTheAmountOffTheWalletAndItsDetailsComeBackNextTime() {
        val phone = Backend.newUser(500)
        val main = home(phone)
        val fund = main.click(R.id.withdrawFoundCard).follow()
        assertEquals("500", fund.text(R.id.tvAvailbleBalance))
        assertEquals("Monday To Saturday (Timing 10:00 AM To 6:00 PM)", fund.text(R.id.withdrawFundTiming))
        val details = mapOf(R.id.etUpiId to "me@okaxis", R.id.etSource to "9876543210", R.id.etAccountNumber to "123456789", R.id.etIfscCode to "sbin0001234")
        details.forEach { (id, value) -> fund.type(id, value) }
        fund.type(R.id.etAmount, "200").click(R.id.tvrequestWithdraw)
        assertTrue(waitUntil { toast() == "Withdraw request submitted" })
        // 500 less the 200 requested leaves 300, taken off the wallet when the request is
        // submitted.
        assertEquals("300", wallet(phone))
        assertEquals("", fund.text(R.id.etAmount))

        // The stored admin number is read when the withdraw screen opens, and its + is dropped to
        // build the wa.me link.
        prefs().edit().putString("admin_mobile", "+919999999999").commit()
        val again = main.click(R.id.withdrawFoundCard).follow()
        // The UPI ID, number, account and IFSC typed earlier come back in the same fields.
        assertEquals(details.values.toList(), details.keys.map { again.text(it) })
        again.click(R.id.layoutWidrowWhatsApp)
        val chat = shadowOf(again).nextStartedActivity
        assertEquals("https://wa.me/919999999999", chat.dataString)
        assertEquals("com.whatsapp", chat.`package`)
        // After checkActivities(true), Robolectric resolves only activities it knows, so the
        // WhatsApp intent finds no handler and the screen toasts instead.
        shadowOf(app).checkActivities(true)
        again.click(R.id.layoutWidrowWhatsApp)
        assertEquals("WhatsApp is not installed", toast())
    }

    @Test
    fun withdrawChecksAmountThenPaymentDetailsInOrder() {
        // A 20000 wallet lets the balance check fire at 20001, apart from the 10000 maximum.
        val fund = home(Backend.newUser(20000)).click(R.id.withdrawFoundCard).follow()
        // Fields are never cleared between rows, so each row adds one change to the state left by
        // the last. The amount checks run in turn, then at least one payment detail is needed. A
        // bad UPI ID is still reported after IFSC is filled. Once the UPI ID is valid, the filled
        // IFSC makes the bank fields required: an account number, at least 9 digits, a valid IFSC,
        // then an IFSC that is present.
        for ((field, value, message) in listOf(
            Triple(R.id.etAmount, "", "Please enter amount"),
            Triple(R.id.etAmount, "99999999999", "Enter valid amount"),
            Triple(R.id.etAmount, "20001", "Insufficient wallet balance"),
            Triple(R.id.etAmount, "9", "Minimum withdraw amount is ₹10"),
            Triple(R.id.etAmount, "10001", "Maximum withdraw amount is ₹10000"),
            Triple(R.id.etAmount, "100", "Please fill at least one: UPI ID, Paytm Number, or Bank Details"),
            Triple(R.id.etUpiId, "me@", "Invalid UPI ID format (e.g. name@bank)"),
            Triple(R.id.etIfscCode, "SBIN1001234", "Invalid UPI ID format (e.g. name@bank)"),
            Triple(R.id.etUpiId, "me@okaxis", "Please enter Account Number"),
            Triple(R.id.etAccountNumber, "12345678", "Account Number must be at least 9 digits"),
            Triple(R.id.etAccountNumber, "123456789", "Invalid IFSC Code (e.g. SBIN0001234)"),
            Triple(R.id.etIfscCode, "", "Please enter IFSC Code"))) {
            fund.type(field, value).click(R.id.tvrequestWithdraw)
            assertEquals(message, toast())
        }
    }
}
