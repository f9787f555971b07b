/*
 * Robolectric tests for Register and Login. Each screen checks its fields locally and toasts on a
 * fault, sends a valid form to the Backend helper, and on success stores the session in prefs and
 * opens MainActivity as a new task. signUp() fills every field, with MPin 1234, and submits;
 * assertHome() checks the started intent and the stored session.
 */
package com.selnorex.app

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.InputType
import android.widget.EditText
import android.widget.ImageView
import com.selnorex.app.screen.Login
import com.selnorex.app.screen.MainActivity
import com.selnorex.app.screen.Register
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 3 and 4: sign up and log in, with their checks, the stored session and the refusals. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    @Before
    fun backend() = Backend.start()

    /**
     * Launches a fresh Register on each call, so typing from an earlier call never carries over.
     */
    private fun signUp(name: String, mobile: String, password: String): Register =
        launch<Register>().type(R.id.etName, name).type(R.id.etMobile, mobile).type(R.id.password, password)
            .type(R.id.MPin, "1234").click(R.id.signUpBt) as Register

    private fun assertHome(screen: android.app.Activity, mobile: String) {
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Both flags must be set together: home replaces the whole task, so back cannot return to
        // sign-up or login.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
        assertEquals(mobile, prefs().getString("mobile", null))
        assertEquals("true", prefs().getString("login", null))
        assertEquals("Tester", prefs().getString("name", null))
        assertEquals("0", prefs().getString("wallet", null))
    }

    @Test
    fun signUpStoresTheSessionAndOpensHomeAndAKnownPhoneIsRefused() {
        val screen = signUp("Tester", "9876500001", "secret1")
        // The activity finishes only once the server accepts, so the test waits for that before
        // checking.
        assertTrue(waitUntil { screen.isFinishing })
        assertHome(screen, "9876500001")

        // Signing up with the same mobile again is refused by the server with a toast containing
        // "already registered", and no activity starts.
        val again = signUp("Tester", "9876500001", "secret1")
        assertTrue(waitUntil { toast()!!.contains("already registered") })
        assertEquals(null, shadowOf(again).nextStartedActivity)
    }

    @Test
    fun signUpChecksNameMobileAndPasswordInOrder() {
        signUp("", "9876500002", "secret1")
        assertEquals("Enter Name", toast())
        signUp("Tester", "987650000", "secret1")
        assertEquals("Enter Valid Mobile Number", toast())
        signUp("Tester", "9876500002", "")
        assertEquals("Enter Password", toast())
        signUp("Tester", "9876500002", "12345")
        assertEquals("Enter Valid Password (6 Char)", toast())
    }

    @Test
    fun eyeTogglesFocusHighlightAndSignInLink() {
        val screen = launch<Register>()
        val password = screen.findViewById<EditText>(R.id.password)
        // Each tap switches the password between the visible and hidden input types.
        screen.click(R.id.iconPasswordToggle)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.inputType)
        screen.click(R.id.iconPasswordToggle)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, password.inputType)

        // Focus moves from name to mobile. The focused field's icon is tinted #009EF4, and the
        // icon of the field that lost focus returns to gray.
        screen.findViewById<EditText>(R.id.etName).requestFocus()
        screen.findViewById<EditText>(R.id.etMobile).requestFocus()
        assertEquals(PorterDuffColorFilter(Color.parseColor("#009EF4"), PorterDuff.Mode.SRC_ATOP),
            screen.findViewById<ImageView>(R.id.iconMobile).colorFilter)
        assertEquals(PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP),
            screen.findViewById<ImageView>(R.id.iconName).colorFilter)

        screen.click(R.id.signIn)
        assertEquals(Login::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun logInChecksItsFieldsStoresTheSessionAndShowsARefusal() {
        val phone = Backend.newUser()
        // A 5-digit mobile is refused before the password is checked.
        val login = launch<Login>().type(R.id.etMobile, "12345").click(R.id.btLogin)
        assertEquals("Enter Valid Mobile Number", toast())
        login.type(R.id.etMobile, phone).click(R.id.btLogin)
        assertEquals("Enter Password", toast())
        // "wrong" passes the local check, so this refusal comes from the server.
        login.type(R.id.etPassword, "wrong").click(R.id.btLogin)
        assertTrue(waitUntil { toast() == "Wrong phone number or password" })

        // secret1 is the password this test expects newUser() to have set.
        login.type(R.id.etPassword, "secret1").click(R.id.btLogin)
        assertTrue(waitUntil { login.isFinishing })
        assertHome(login, phone)
    }
}
