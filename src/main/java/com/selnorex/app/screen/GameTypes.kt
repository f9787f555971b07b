/*
 * Menu screen listing bet types for one game. onCreate reads open_time, close_time and games_name
 * from the launching intent. If any of them is missing or empty, it closes itself with a toast
 * before any layout is set. Otherwise each option button is bound to openGame with a fixed label.
 * openGame picks BetBulkActivity or SingleBet from that label and forwards the three game values
 * plus the label as "type", so the next screen gets the same data this one received.
 */
package com.selnorex.app.screen

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.selnorex.app.Common
import com.selnorex.app.databinding.ActivityGameTypesBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GameTypes : BaseActivity() {

    private lateinit var binding : ActivityGameTypesBinding
    private lateinit var cmn : Common
    /**
     * These three are filled in onCreate before any listener exists, so openGame and onResume can
     * read them. Once the screen is shown, all three are non-empty.
     */
    lateinit var openTime: String
    lateinit var closeTime : String
    lateinit var gamesName : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivityGameTypesBinding.inflate(layoutInflater)
        
        // Get intent data
        val extras = intent.extras
        openTime = extras?.getString("open_time") ?: ""
        closeTime = extras?.getString("close_time") ?: ""
        gamesName = extras?.getString("games_name") ?: ""
        
        Log.d("GameTypes", "Received intent data - Open: $openTime, Close: $closeTime, Game: $gamesName")
        
        // Check if we have valid data
        if (openTime.isEmpty() || closeTime.isEmpty() || gamesName.isEmpty()) {
            Log.e("GameTypes", "Missing required intent data")
            // cmn is created here too because the early return skips the later assignment, and
            // showToast needs it.
            cmn = Common(this)
            cmn.showToast("Invalid game data")
            finish()
            return
        }
        
        // The content view is set only after validation passes, so an invalid launch never shows
        // the menu.
        setContentView(binding.root)
        cmn = Common(this)
        
        // This runs after cmn is set, because openGame reports launch failures through it.
        setupClickListeners()
        applyGameLogic()
    }
    
    private fun setupClickListeners() {
        binding.backBt.setOnClickListener { finish() }

        // Digit Options
        binding.singleDigit.setOnClickListener { openGame("Single Digit") }
        binding.jodi.setOnClickListener { openGame("Jodi Digit") }

        // Pana Options
        binding.singlePanna.setOnClickListener { openGame("Single Pana") }
        binding.doublePanna.setOnClickListener { openGame("Double Pana") }
        binding.tripplePanna.setOnClickListener { openGame("Triple Pana") }

        // Sangam Options
        binding.halfSungam.setOnClickListener { openGame("Half Sangam") }
        binding.fullsangam.setOnClickListener { openGame("Full Sangam") }

        // Bulk Options
        binding.singleDigitBulk.setOnClickListener { openGame("Single Digit Bulk") }
        binding.jodiBulk.setOnClickListener { openGame("Jodi Bulk") }
        binding.singlePanaBulk.setOnClickListener { openGame("Single Pana Bulk") }
        binding.doublePanaBulk.setOnClickListener { openGame("Double Pana Bulk") }
        binding.triplePanaBulk.setOnClickListener { openGame("Triple Pana Bulk") }
        binding.spMotorBulk.setOnClickListener { openGame("SP Motor Bulk") }
        binding.dpMotorBulk.setOnClickListener { openGame("DP Motor Bulk") }

        // Additional Options
        binding.spdptp.setOnClickListener { openGame("SP DP TP") }
        binding.oddEven.setOnClickListener { openGame("Odd Even") }
        binding.twoDigitPanna.setOnClickListener { openGame("Two Digit Panna") }
        binding.digitBaseJodi.setOnClickListener { openGame("Digit Base Jodi") }
        binding.familyPanna.setOnClickListener { openGame("Family Panna") }
        binding.jodiFamily.setOnClickListener { openGame("Jodi Family") }
        binding.redBrecket.setOnClickListener { openGame("Red Bracket") }
        binding.cycleJodi.setOnClickListener { openGame("Cycle Jodi") }
    }
    
    /**
     * Each button passes a fixed label, and this method uses that exact text both to route and as
     * the "type" extra.
     */
    private fun openGame(type: String) {
        Log.d("GameTypes", "Opening game type: $type")
        Log.d("GameTypes", "Game data - Open: $openTime, Close: $closeTime, Name: $gamesName")
        
        // Determine which activity to launch based on the game type
        val activityClass = when {
            // Any label containing "Bulk", plus the seven labels named here, goes to
            // BetBulkActivity. For example, "Jodi Bulk" and "Odd Even" go to the bulk screen,
            // while "Jodi Digit", "Half Sangam" and "Cycle Jodi" fall through to SingleBet.
            // Matching is on exact label text, so renaming a label in setupClickListeners changes
            // where it goes.
            type.contains("Bulk") || type == "SP DP TP" || type == "Odd Even" || 
            type == "Two Digit Panna" || type == "Digit Base Jodi" || 
            type == "Family Panna" || type == "Jodi Family" || 
            type == "Red Bracket" -> BetBulkActivity::class.java
            else -> SingleBet::class.java
        }
        
        Log.d("GameTypes", "Launching ${if (activityClass == SingleBet::class.java) "SingleBet" else "BetBulkActivity"} activity for ${if (activityClass == SingleBet::class.java) "regular game" else "bulk game"}: $type")
        
        // The receiving screen gets the same three game values this screen got, plus the label
        // unchanged.
        val intent = Intent(this, activityClass).apply {
            putExtra("open_time", openTime)
            putExtra("close_time", closeTime)
            putExtra("games_name", gamesName)
            putExtra("type", type)
        }
        
        // A failed launch, such as an ActivityNotFoundException, is caught and shown as a toast,
        // so the menu stays open.
        try {
            startActivity(intent)
            Log.d("GameTypes", "Started ${activityClass.simpleName} activity for type: $type")
        } catch (e: Exception) {
            Log.e("GameTypes", "Error starting activity: ${e.message}")
            cmn.showToast("Error opening game: ${e.message}")
        }
    }
    
    private fun applyGameLogic() {
        // The sangam group is made visible for every game, with no condition on time or name.
        binding.llSangam.visibility = View.VISIBLE
    }
    
    private fun getCurrentDate(): String {
        val format = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        return format.format(Date())
    }
    
    private fun getTimeMillis(dateTime: String): Long {
        return try {
            val format = SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.ENGLISH)
            format.parse(dateTime)?.time ?: 0L
        } catch (e: Exception) {
            Log.e("GameTypes", "Error parsing date time: $dateTime", e)
            0L
        }
    }

    /**
     * The title is set on every resume, so it still shows the game name after the user returns
     * from a bet screen.
     */
    override fun onResume() {
        super.onResume()
        // Show the game name as title
        binding.tvTitle.text = gamesName
    }
}
