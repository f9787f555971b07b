/*
 * Lets the user pick an app language from eight cards and saves the choice before moving on to
 * Splash. onCreate reads the last saved code, defaulting to "en", binds each card in langMap to
 * selectCard and highlights the card whose code matches. selectCard moves the highlight and
 * updates selectedLangCode, which is the state the Continue button reads. Continue stores the code
 * and a selected flag in preferences, applies the locale to this activity's resources, starts
 * Splash and finishes this screen.
 */
package com.selnorex.app.screen

import android.content.Intent
import android.os.Bundle
import android.os.LocaleList
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.selnorex.app.R
import java.util.Locale

class LanguageSelectionActivity : AppCompatActivity() {

    private var selectedCard: CardView? = null
    /**
     * Holds the current choice; it starts as "en" and is overwritten from preferences in onCreate.
     */
    private var selectedLangCode = "en"

    companion object {
        const val PREF_LANG = "kalyanking34"
        const val KEY_LANGUAGE_SELECTED = "language_selected"
        const val KEY_LANGUAGE_CODE = "selected_language_code"
    }

    /**
     * Keys are card view ids and values are the locale codes given to applyLocale. Adding a
     * language needs both a card in the layout and an entry here.
     */
    private val langMap = mapOf(
        R.id.cardHindi    to "hi",
        R.id.cardEnglish  to "en",
        R.id.cardMarathi  to "mr",
        R.id.cardGujarati to "gu",
        R.id.cardPunjabi  to "pa",
        R.id.cardTelugu   to "te",
        R.id.cardTamil    to "ta",
        R.id.cardKannada  to "kn",
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_selection)
        supportActionBar?.hide()

        val pref = getSharedPreferences(PREF_LANG, MODE_PRIVATE)

        selectedLangCode = pref.getString(KEY_LANGUAGE_CODE, "en") ?: "en"

        // Setup each card click
        langMap.forEach { (cardId, code) ->
            val card = findViewById<CardView>(cardId)
            card.setOnClickListener { selectCard(card, code) }
            // Restore previously selected
            if (code == selectedLangCode) {
                // Only the card matching the saved code starts highlighted and is kept as
                // selectedCard, so the first tap on another card can unhighlight it.
                highlightCard(card, true)
                selectedCard = card
            }
        }

        // Continue button
        findViewById<TextView>(R.id.btnContinue).setOnClickListener {
            // apply() writes in the background; the boolean records that a choice was made at all,
            // separately from which code.
            pref.edit()
                .putBoolean(KEY_LANGUAGE_SELECTED, true)
                .putString(KEY_LANGUAGE_CODE, selectedLangCode)
                .apply()

            // Apply language before opening Splash
            applyLocale(selectedLangCode)

            // Open Splash after selection
            val intent = Intent(this, Splash::class.java)
            startActivity(intent)
            finish()
        }
    }

    private fun selectCard(card: CardView, code: String) {
        // Deselect previous
        selectedCard?.let { highlightCard(it, false) }
        // Select new
        selectedCard = card
        selectedLangCode = code
        highlightCard(card, true)
    }

    /**
     * The two states differ only in background color and elevation (12 against 4); scale is set to
     * 1 in both.
     */
    private fun highlightCard(card: CardView, selected: Boolean) {
        if (selected) {
            card.setCardBackgroundColor(0xFFFF6B00.toInt())
            card.cardElevation = 12f
            card.scaleX = 1.0f
            card.scaleY = 1.0f
        } else {
            card.setCardBackgroundColor(0xFFE64A19.toInt())
            card.cardElevation = 4f
            card.scaleX = 1.0f
            card.scaleY = 1.0f
        }
    }

    /**
     * Locale.setDefault changes the process-wide default, and updateConfiguration changes this
     * activity's resources. For example, "mr" gives Locale("mr") for both, set as the single
     * locale and as a one-entry LocaleList.
     */
    private fun applyLocale(langCode: String) {
        val locale = Locale(langCode)
        Locale.setDefault(locale)
        val config = resources.configuration
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
