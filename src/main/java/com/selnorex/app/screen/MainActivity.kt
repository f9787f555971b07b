/*
 * Runs the home screen: it binds views, wires the navigation drawer and bottom bar, and shows or
 * hides the wallet and game controls according to the saved account status, where only "0" hides
 * them. Creation and each resume call getwallet, which posts the saved mobile number and copies
 * the returned wallet, contact, limit and status fields into the preference store held by cmn. It
 * then reapplies the same visibility rule and calls getGames. getGames refills marketList in
 * place, sorts it by opening time and tells the shared MarketAdapter to redraw. The swipe-refresh
 * spinner is switched on before these requests and switched off again by their response handlers.
 */
package com.selnorex.app.screen

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.DefaultRetryPolicy
import com.google.android.material.navigation.NavigationView
import com.selnorex.app.Common
import com.selnorex.app.R
import com.selnorex.app.ViewDialog
import com.selnorex.app.adepters.MarketAdapter
import com.selnorex.app.galidisawar.GalidisawarActivity
import com.selnorex.app.models.MarketModel
import com.selnorex.app.utils.LocaleHelper
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Home activity in which onCreate, onResume and the refresh gesture all lead to getwallet, so view
 * binding in onCreate has to be finished before any response handler touches the views.
 */
class MainActivity : BaseActivity() {

    lateinit var ctx: Activity
    lateinit var nav_drawerBt: ImageView
    private var drawer: DrawerLayout? = null
    private var navView: NavigationView? = null

    private var swiperefresh: SwipeRefreshLayout? = null
    lateinit var cmn: Common
    lateinit var cvAddFund: CardView
    lateinit var tvBalance: TextView
    lateinit var layoutAddFound: CardView
    lateinit var layoutTelegram: CardView
    lateinit var layStarLine: LinearLayout
    lateinit var galiBig: LinearLayout
    lateinit var layoutWhatsAppHelp: CardView
    lateinit var layoutWithDrwal: CardView
    lateinit var  balaceView: LinearLayout
    lateinit var  userMobile: TextView
    lateinit var  my_bids: LinearLayout
    lateinit var  notView: LinearLayout
    lateinit var  siteName: TextView

    lateinit var  support: LinearLayout
    lateinit var  funds: LinearLayout
    lateinit var  passbook: LinearLayout
    lateinit var  home: LinearLayout
    lateinit var userName: TextView
    lateinit var navmyBids: LinearLayout
    lateinit var navPassbook: LinearLayout
    lateinit var navFunds: LinearLayout
    lateinit var navCharts: LinearLayout
    lateinit var navHowToPlay: LinearLayout
    lateinit var navChooseLanguage: LinearLayout
    lateinit var cv_galidisawar : CardView
    var progressDialog: ViewDialog? = null
    private lateinit var rvGame: RecyclerView
    lateinit var addMoneyIcon: ImageView
    lateinit var addMoneyText: TextView
    /**
     * The same list object is handed to MarketAdapter in onCreate, so getGames clears and refills
     * it rather than assigning a new list; a new list would leave the adapter drawing the old one.
     */
    var marketList = ArrayList<MarketModel>()
    /**
     * Starts from the saved admin_mobile value and is overwritten by admin_wp from each successful
     * wallet response; it becomes the wa.me path in the PIN dialog and on the help card.
     */
    lateinit var whatsAppHelp: String
    /**
     * Starts from the saved telegram_id and is replaced by each successful wallet response; the
     * Telegram card parses it as a full URI.
     */
    lateinit var telegramLink: String
    lateinit var tvWhatsapp: TextView
    lateinit var receivedValue: String
    private lateinit var adapter: MarketAdapter

    private val imageList = listOf(
        R.drawable.aviatorgamelogo,
        R.drawable.chikenroado,
        R.drawable.jeackpot_im,
        R.drawable.dragon_tiger_base,
        R.drawable.wheel_jeckpot
    )


    private var currentIndex = 0

    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null
    lateinit var toolbar: View
    lateinit var llLayout: LinearLayoutCompat

    /** Language dialog option */
    private val languageList = arrayOf("English", "Hindi", "Marathi", "Gujarati","Urdu","Tamil", "Telugu", "Kannada","Malayalam", "Punjabi", "Sindhi", "Konkani","Bhojpuri")
    /**
     * Parallel to languageList: the dialog's selected index picks the code at the same position,
     * so both arrays must keep the same length and order; index 1, Hindi, gives "hi".
     */
    private val languageCodes = arrayOf("en", "hi", "mr", "gu", "ur", "ta", "te", "kn", "ml", "pa", "sd", "kok", "bho")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // cmn has to exist before anything reads preferences, including the status check just
        // below.
        cmn = Common(this)
        
        // Check if user status is 0 (inactive)
        val userStatus = cmn.preference.getString("status", "")
        // Only the exact string "0" counts as inactive; a missing status reads as empty, so the
        // screen opens fully visible until getwallet saves a real status.
        val isUserInactive = userStatus == "0"
        
        Log.d("MainActivity", "User status: '$userStatus', isUserInactive: $isUserInactive")
        
        // The layout must be inflated before initViews, because every findViewById there searches
        // this content view.
        setContentView(R.layout.activity_main)
        initViews()
        // setUpNavigation reads navView and drawer, which initViews assigns, and it binds the
        // drawer entries that the visibility block below changes, so these two calls must stay in
        // this order.
        setUpNavigation()
        whatsAppHelp = cmn.preference.getString("admin_mobile", "").toString()
        telegramLink = cmn.preference.getString("telegram_id", "").toString()
        // The label falls back to "Whatsapp" until a number has been saved.
        tvWhatsapp.text = if (whatsAppHelp.isNotEmpty()) whatsAppHelp else "Whatsapp"
        // These two views are bound here rather than in initViews, but still before the visibility
        // block reads them.
        rvGame = findViewById(R.id.rvGame)
        balaceView = findViewById(R.id.balaceView)
        
        // Hide UI elements if user is inactive
        if (isUserInactive) {
            // Inactive users lose the game list, the balance, the bottom-bar entries and the fund
            // and help cards. getwallet repeats this same split with the fresh server status, so
            // any change here has to be mirrored there.
            rvGame.visibility = View.GONE
            balaceView.visibility = View.GONE
            llLayout.visibility = View.GONE
            cvAddFund.visibility = View.GONE
            layoutWhatsAppHelp.visibility = View.GONE
            layoutWithDrwal.visibility = View.GONE
            funds.visibility = View.GONE
            passbook.visibility = View.GONE
            home.visibility = View.GONE
            support.visibility = View.GONE
            my_bids.visibility = View.GONE
            layoutAddFound.visibility = View.GONE
            
            // Hide navigation drawer items
            navmyBids.visibility = View.GONE
            navPassbook.visibility = View.GONE
            navFunds.visibility = View.GONE
            navCharts.visibility = View.GONE
            navHowToPlay.visibility = View.GONE
        } else {
            // Ensure elements are visible for active users
            rvGame.visibility = View.VISIBLE
            balaceView.visibility = View.VISIBLE
            llLayout.visibility = View.VISIBLE
            
            // Ensure navigation drawer items are visible for active users
            navmyBids.visibility = View.VISIBLE
            navPassbook.visibility = View.VISIBLE
            navFunds.visibility = View.VISIBLE
            navCharts.visibility = View.VISIBLE
            navHowToPlay.visibility = View.VISIBLE
            
            // Ensure main UI elements are visible for active users
            layoutWhatsAppHelp.visibility = View.VISIBLE
            cvAddFund.visibility = View.VISIBLE
            layoutWithDrwal.visibility = View.VISIBLE
            funds.visibility = View.VISIBLE
            passbook.visibility = View.VISIBLE
            home.visibility = View.VISIBLE
            support.visibility = View.VISIBLE
            my_bids.visibility = View.VISIBLE
            layoutAddFound.visibility = View.VISIBLE
        }
        
        // The string template turns a missing extra into the text "null", so only an extra equal
        // to "pin" later triggers the PIN dialog.
        receivedValue = "${intent.getStringExtra("m_pin")}"
        ctx = this
        // The adapter keeps a reference to marketList itself, which is why getGames mutates the
        // list instead of replacing it.
        adapter = MarketAdapter(marketList, this, cmn)
        rvGame.layoutManager = LinearLayoutManager(this)
        rvGame.adapter = adapter
        rvGame.setHasFixedSize(false)
        // Runs last because it sends the first wallet request, whose handlers use the adapter and
        // every view bound above.
        initMain()
    }

    /**
     * Runs before onCreate, so it cannot use cmn and reads the files directly. The settings file's
     * language wins; if it has none, the first-run file's selected_language_code is used, and "en"
     * is the final default. Example: no saved language plus a first-run "mr" gives Marathi; after
     * the dialog saves "ta", Tamil wins on the next recreate.
     */
    override fun attachBaseContext(newBase: Context) {
        val firstRunChoice = newBase.getSharedPreferences("kalyanking34", Context.MODE_PRIVATE).getString("selected_language_code", "en")
        val prefs = newBase.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("language", firstRunChoice)
        // The elvis operator covers a null read, so setLocale always receives a code.
        val context = LocaleHelper.setLocale(newBase, prefs ?: "en")
        super.attachBaseContext(context)
    }

    /**
     * Applies the chosen code to the current context and saves it to the settings file that
     * attachBaseContext checks first. It then recreates the activity, so the new base context
     * carries the language into every view.
     */
    private fun showLanguageDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.choose_language))
            .setItems(languageList) { _, which ->
                LocaleHelper.setLocale(this, languageCodes[which])
                saveLanguage(languageCodes[which])
                recreate() // Reload Activity with new language
            }
            .show()
    }

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so the
     * recreate that follows already reads the new code.
     */
    private fun saveLanguage(code: String) {
        getSharedPreferences("settings", MODE_PRIVATE).edit().putString("language", code).apply()
    }

    /**
     * Shows the spinner and refreshes the wallet whenever the screen comes back, for example after
     * a deposit screen closes. Because initMain also calls getwallet, a fresh launch sends two
     * wallet requests.
     */
    override fun onResume() {
        swiperefresh?.isRefreshing = true
        getwallet()
        super.onResume()
    }
    /**
     * Binds layout views into the lateinit fields; reading any of them before this runs throws.
     * navView and drawer are bound here for setUpNavigation.
     */
    fun initViews() {
        cv_galidisawar = findViewById(R.id.cv_galidisawar)
        tvBalance = findViewById(R.id.tvBalance)
        navView = findViewById(R.id.navView)
        drawer = findViewById(R.id.drawer)
        swiperefresh = findViewById(R.id.swiperefresh)

        nav_drawerBt = findViewById(R.id.nav_drawer)
        my_bids = findViewById(R.id.ll_bottom_my_bids)
        passbook = findViewById(R.id.ll_bottom_passbook)
        home = findViewById(R.id.ll_bottom_home)
        funds = findViewById(R.id.ll_bottom_funds)
        support = findViewById(R.id.ll_bottom_support)
        cvAddFund = findViewById(R.id.cardAddFund)
        addMoneyIcon = findViewById(R.id.addMoneyIcon)
        addMoneyText = findViewById(R.id.addMoneyTx)
        layoutWhatsAppHelp = findViewById(R.id.cardWhatsapp)
        tvWhatsapp = findViewById(R.id.Whatsapp)
        layoutWithDrwal = findViewById(R.id.withdrawFoundCard)
        layoutAddFound = findViewById(R.id.addFouund)
        layoutTelegram = findViewById(R.id.telegram)
        galiBig = findViewById(R.id.galiBig)
        layStarLine = findViewById(R.id.layStarLine)

        siteName = findViewById(R.id.siteName)
        // A TextView scrolls its marquee only while selected; onPostResume sets this again after
        // it replaces the text.
        siteName.isSelected = true
        llLayout = findViewById(R.id.ll_layout)
        toolbar = findViewById(R.id.toolbar)
        notView = findViewById(R.id.not_view)
        notView.setOnClickListener {
            Toast.makeText(this, "Notifications clicked", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Shows a PIN prompt that cannot be cancelled, so back presses and outside taps leave it open
     * and only a matching entry dismisses it.
     */
    fun showMpinDialog(storedPin: String) {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.m_pin_dialog, null)

        builder.setView(dialogView)
        val alertDialog = builder.create()

        // A transparent window background stops the dialog frame from drawing behind the inflated
        // layout, which is then given a white background below.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)

        val submitMpinBtn = dialogView.findViewById<Button>(R.id.submitMpinBtn)
        val mpinEditText = dialogView.findViewById<EditText>(R.id.mpinEditText)
        val titleTextForgot = dialogView.findViewById<TextView>(R.id.titleTextForgot)
        dialogView.setBackgroundColor(Color.WHITE)
        submitMpinBtn.setOnClickListener {
            val enteredPin = mpinEditText.text.toString()
            // Entries shorter than 4 characters get the length message without any comparison.
            // Longer entries must equal the stored string exactly, so with "1234" stored, "12345"
            // gets the wrong-PIN message.
            if (enteredPin.length < 4) {
                cmn.showToast("Enter Valid PIN Number 4")
            } else if (storedPin == enteredPin) { // Correct PIN
                alertDialog.dismiss()
            } else {
                cmn.showToast("Your PIN is not correct")
            }
        }
        // The forgot link opens a chat with the current whatsAppHelp number. Pinning the package
        // means no other app can take the link; when WhatsApp is absent, startActivity throws
        // ActivityNotFoundException, which becomes a toast.
        titleTextForgot.setOnClickListener {
            val url = "https://wa.me/$whatsAppHelp"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage("com.whatsapp")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }

        }

        alertDialog.show()
    }
    /**
     * finishAffinity finishes this activity and those below it in the task with the same affinity,
     * so back leaves the app instead of returning to an earlier screen.
     */
    override fun onBackPressed() {
        finishAffinity()
        super.onBackPressed()
    }

    /**
     * Runs after every onResume. The banner shows the alert_message saved by an earlier wallet
     * response, because getwallet only stores the new message, so the latest value appears on the
     * next resume.
     */
    override fun onPostResume() {
        // Set the alert message text
        val alertMessage = cmn.preference.getString("alert_message", "Welcome to MH Matka - Best Rates and Fast Service!")
        // The default covers both an absent key and an empty saved value; the wallet response
        // stores "" when alert_message is missing.
        siteName.text = if (alertMessage.isNullOrEmpty()) "Welcome to MH Matka - Best Rates and Fast Service!" else alertMessage
        siteName.isSelected = true
        super.onPostResume()
    }

    /**
     * Attaches the refresh gesture and click targets, sends the first wallet request and, when
     * asked, shows the PIN prompt.
     */
    fun initMain(){
        swiperefresh?.setOnRefreshListener {
            getwallet()
        }
        getwallet()
        // The prompt appears only when the launch extra was "pin" and a PIN is already stored. The
        // stored PIN is read before this launch's wallet response can overwrite m_pin, and with no
        // stored PIN the screen opens without a prompt.
        if (receivedValue == "pin") {
            val storedPin = cmn.preference.getString("m_pin", "")
            if (!storedPin.isNullOrEmpty()) showMpinDialog(storedPin)
        }
        nav_drawerBt.setOnClickListener {
            // The button toggles the drawer: it closes the drawer if it is open at the start edge
            // and otherwise opens it.
            drawer?.let {
                if (it.isDrawerOpen(Gravity.START)) {
                    it.closeDrawers()
                } else {
                    it.openDrawer(Gravity.START)
                }
            }
        }
        // The balance view and the add-fund card both open DepositeFund.
        balaceView.setOnClickListener {
            startActivity(Intent(applicationContext, DepositeFund::class.java))
        }
        my_bids.setOnClickListener {
            startActivity(Intent(applicationContext, MyBids::class.java))
        }
        passbook.setOnClickListener {
            // The screen type is set on Transactions itself rather than passed in the intent; the
            // drawer's passbook entry repeats the same two steps.
            Transactions.setScreenType("passbook")
            startActivity(Intent(applicationContext, Transactions::class.java))
        }
        funds.setOnClickListener {
            startActivity(Intent(applicationContext, Funds::class.java))
        }
        home.setOnClickListener {
        }
        support.setOnClickListener {
            startActivity(Intent(applicationContext, GameRates::class.java))
        }
        layoutAddFound.setOnClickListener {
            startActivity(Intent(applicationContext, DepositeFund::class.java))
        }

        // whatsAppHelp is used as saved here, so a leading + stays in the link, while
        // showHelpDialog strips it.
        layoutWhatsAppHelp.setOnClickListener {

            val url = "https://wa.me/${whatsAppHelp}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage("com.whatsapp")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }

        }
        layoutWithDrwal.setOnClickListener {
            startActivity(Intent(applicationContext, WithdrawFund::class.java))
        }
        // The saved telegram_id is treated as a complete URI, not a username. Pinning the Telegram
        // package means only that app can handle it, and its absence is caught as
        // ActivityNotFoundException.
        layoutTelegram.setOnClickListener {
            Log.e("TAG", "telegramLink: $telegramLink")
            val uri = Uri.parse(telegramLink)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("org.telegram.messenger")  // Ensure Telegram is opened

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "Telegram is not installed", Toast.LENGTH_SHORT).show()
            }
        }
        // The card and galiBig open the same activity.
        cv_galidisawar.setOnClickListener {
            startActivity(Intent(applicationContext, GalidisawarActivity::class.java))
        }
        galiBig.setOnClickListener {
            startActivity(Intent(applicationContext, GalidisawarActivity::class.java))
        }

    }
    /**
     * Shows a cancelable dialog with call and WhatsApp actions. Both actions read admin_mobile
     * from preferences when tapped or shown, not from whatsAppHelp.
     */
    fun showHelpDialog(){
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.whatsappbutton, null)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val alertDialog = builder.create()
        alertDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.show()
        val whatcall = dialogView.findViewById<LinearLayout>(R.id.layCall)
        val num = cmn.preference.getString("admin_mobile","")
        whatcall.setOnClickListener{
            // ACTION_DIAL only opens the dialer with the number filled in and places no call;
            // Uri.fromParts escapes the number into the tel scheme.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", num, null)))
        }
        val whatapp = dialogView.findViewById<LinearLayout>(R.id.laywhatsapphelp)
        whatapp.setOnClickListener{
            val num = cmn.preference.getString("admin_mobile", "")!!
            // Every + is removed, so a number saved with a leading + reaches wa.me as digits only.
            val url = "https://wa.me/" + num.replace("+", "")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage("com.whatsapp")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }
        }

    }
    /**
     * Binds the drawer entries and their actions, and each action also closes the drawer. Required
     * lookups end with ?: return, so a missing navView or entry stops the method there and later
     * entries get no listener.
     */
    fun setUpNavigation() {
        userName = navView?.findViewById(R.id.userName) ?: return
        navmyBids = navView?.findViewById(R.id.navmyBids) ?: return
        userMobile = navView?.findViewById(R.id.userMobile) ?: return
        navmyBids.setOnClickListener {
            startActivity(Intent(applicationContext, MyBids::class.java))
            drawer?.closeDrawers()
        }
        // Name and mobile are read once, so they show the values saved at creation until the
        // activity is recreated.
        userName.text = "Hi : " + cmn.preference.getString("name", "")
        navPassbook = navView?.findViewById(R.id.navPassbook) ?: return
        navPassbook.setOnClickListener {
            Transactions.setScreenType("passbook")
            startActivity(Intent(applicationContext, Transactions::class.java))
            drawer?.closeDrawers()
        }
        // The home entry only closes the drawer, because this screen is already home.
        navView?.findViewById<LinearLayout>(R.id.layHome)?.setOnClickListener {

            drawer?.closeDrawers()
        }
        navFunds = navView?.findViewById(R.id.navFunds) ?: return
        navFunds.setOnClickListener {
            startActivity(Intent(applicationContext, Funds::class.java))
            drawer?.closeDrawers()
        }
        navChooseLanguage = navView?.findViewById(R.id.navChooseLanguage) ?: return
        navChooseLanguage.setOnClickListener {
            showLanguageDialog()
            drawer?.closeDrawers()
        }
        userMobile.text = cmn.preference.getString("mobile", "").toString()
        navCharts = navView?.findViewById(R.id.navCharts) ?: return
        navCharts.setOnClickListener {
            startActivity(Intent(applicationContext, ChartMenu::class.java))
            drawer?.closeDrawers()
        }

        // This lookup uses a safe call instead of ?: return, so a missing settings view is skipped
        // without ending the method.
        navView?.findViewById<LinearLayout>(R.id.navSettings)?.setOnClickListener {
            startActivity(Intent(applicationContext, Profile::class.java))
            drawer?.closeDrawers()
        }
        navHowToPlay = navView?.findViewById(R.id.navHowToPlay) ?: return
        navHowToPlay.setOnClickListener {
            startActivity(Intent(applicationContext, WebView::class.java))
            drawer?.closeDrawers()
        }
        navView?.findViewById<LinearLayout>(R.id.navshareApp)?.setOnClickListener {
            // Sends the saved share_url as plain text; before any wallet response saves it, the
            // text is empty.
            val link = cmn.preference.getString("share_url", "").toString()
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, link)
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
            drawer?.closeDrawers()
        }
        // Logout clears the first-run preferences file but writes back its two language keys, so
        // the next launch keeps the chosen language. The settings file used by the language dialog
        // is not touched here.
        navView?.findViewById<LinearLayout>(R.id.navLogOut)?.setOnClickListener {
            // Preserve language before logout
            val prefs = getSharedPreferences("kalyanking34", MODE_PRIVATE)
            // Both values are captured before the clear; reading them afterwards would return the
            // defaults false and "en".
            val languageSelected = prefs.getBoolean("language_selected", false)
            val selectedLanguageCode = prefs.getString("selected_language_code", "en")
            
            // Clear all preferences
            prefs.edit().clear().apply()
            
            // Restore language preferences
            prefs.edit()
                .putBoolean("language_selected", languageSelected)
                .putString("selected_language_code", selectedLanguageCode)
                .apply()
            
            // Splash starts first and then finish ends only this activity.
            val intent = Intent(applicationContext, Splash::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Posts phone_number to get_wallet.php. When success is "1", it copies the data fields into
     * preferences, updates the balance and contact views, reapplies the status rule and then loads
     * games. Games are requested only after such a response, so a failed or unsuccessful wallet
     * call leaves the market list unchanged.
     */
    fun getwallet() {
        val insertUrl: String = Common.baseUrl + "get_wallet.php"
        val postRequest: StringRequest = object : StringRequest(
            Method.POST, insertUrl,
            Response.Listener { response ->
                swiperefresh!!.isRefreshing = false

                cmn.printLog(response)

                try {
                    val json = JSONObject(response)
                    // getString throws JSONException when success is absent; the catch only logs,
                    // so the views keep their previous values.
                    if (json.getString("success").equals("1", ignoreCase = true)) {
                        val data = json.optJSONObject("data")
                        // Without a data object nothing is copied, yet the status check and
                        // getGames below still run using the previously saved status.
                        if (data != null) {
                            tvBalance.text = data.optString("wallet")
                            whatsAppHelp = data.optString("admin_wp")
                            // Unlike onCreate, no "Whatsapp" fallback is applied here, so an empty
                            // admin_wp leaves the label blank.
                            tvWhatsapp.text = whatsAppHelp
                            telegramLink = data.optString("telegram_id")
                            // optString returns "" for missing keys, so every key below is
                            // overwritten, possibly with an empty string, and each line commits
                            // its own apply. This screen later reads back admin_mobile,
                            // telegram_id, share_url, status, alert_message and m_pin.
                            cmn.preference.edit().putString("admin_mobile", data.optString("admin_wp")).apply()
                            cmn.preference.edit().putString("telegram_id", data.optString("telegram_id")).apply()
                            cmn.preference.edit().putString("share_url", data.optString("share_url")).apply()
                            cmn.preference.edit().putString("upi_name", data.optString("upi_name")).apply()
                            cmn.preference.edit().putString("upi_payment_id", data.optString("upi_payment_id")).apply()
                            cmn.preference.edit().putString("upi_phone", data.optString("upi_phone")).apply()
                            cmn.preference.edit().putString("upi_google", data.optString("upi_google")).apply()
                            cmn.preference.edit().putString("how_to_play", data.optString("how_to_play")).apply()
                            cmn.preference.edit().putString("min_limit", data.optString("min_limit")).apply()
                            cmn.preference.edit().putString("max_limit", data.optString("max_limit")).apply()
                            cmn.preference.edit().putString("min_withdraw", data.optString("min_withdraw")).apply()
                            cmn.preference.edit().putString("max_withdraw", data.optString("max_withdraw")).apply()
                            cmn.preference.edit().putString("min_deposite", data.optString("min_deposite")).apply()
                            cmn.preference.edit().putString("max_deposite", data.optString("max_deposite")).apply()
                            cmn.preference.edit().putString("wallet", data.optString("wallet")).apply()
                            cmn.preference.edit().putString("status", data.optString("status")).apply()
                            cmn.preference.edit().putString("start_time", data.optString("start_time")).apply()
                            cmn.preference.edit().putString("alert_message", data.optString("alert_message")).apply()
                            cmn.preference.edit().putString("m_pin", data.optString("m_pin")).apply()
                        }

                        // Status is read back from preferences rather than from data, so it
                        // reflects either this response or the last saved value.
                        val status = cmn.preference.getString("status", "")
                        // This branch matches the onCreate rule and also keeps the toolbar visible
                        // in both cases.
                        if (status == "0") {
                            layoutWhatsAppHelp.visibility = View.GONE
                            cvAddFund.visibility = View.GONE
                            layoutWithDrwal.visibility = View.GONE
                            funds.visibility = View.GONE
                            passbook.visibility = View.GONE
                            home.visibility = View.GONE
                            support.visibility = View.GONE
                            my_bids.visibility = View.GONE
                            layoutAddFound.visibility = View.GONE
                            llLayout.visibility = View.GONE
                            rvGame.visibility = View.GONE
                            balaceView.visibility = View.GONE
                            toolbar.visibility = View.VISIBLE
                            
                            // Also hide navigation drawer items
                            navmyBids.visibility = View.GONE
                            navPassbook.visibility = View.GONE
                            navFunds.visibility = View.GONE
                            navCharts.visibility = View.GONE
                            navHowToPlay.visibility = View.GONE
                        } else {
                            layoutWhatsAppHelp.visibility = View.VISIBLE
                            cvAddFund.visibility = View.VISIBLE
                            layoutWithDrwal.visibility = View.VISIBLE
                            funds.visibility = View.VISIBLE
                            passbook.visibility = View.VISIBLE
                            home.visibility = View.VISIBLE
                            support.visibility = View.VISIBLE
                            my_bids.visibility = View.VISIBLE
                            layoutAddFound.visibility = View.VISIBLE
                            llLayout.visibility = View.VISIBLE
                            rvGame.visibility = View.VISIBLE
                            balaceView.visibility = View.VISIBLE
                            
                            // Ensure navigation drawer items are visible for active users
                            navmyBids.visibility = View.VISIBLE
                            navPassbook.visibility = View.VISIBLE
                            navFunds.visibility = View.VISIBLE
                            navCharts.visibility = View.VISIBLE
                            navHowToPlay.visibility = View.VISIBLE
                            toolbar.visibility = View.VISIBLE
                        }
                        // Games load whatever the status, so inactive users still get a filled
                        // list inside the hidden RecyclerView.
                        getGames()
                    } else {
                        // Unsuccessful responses show the server's msg text from data.
                        val data = json.optJSONObject("data")
                        cmn.showToast(data!!.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                // Network errors only stop the spinner and show a toast; preferences and views
                // keep their last values.
                swiperefresh?.isRefreshing = false
                cmn.showToast("Check your internet connection")
            }) {
            // Volley sends these params as a form-encoded POST body, and the saved mobile number
            // identifies the wallet.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["phone_number"] = cmn.preference.getString("mobile", "").toString()
                return params
            }
        }
        // Uses Volley's default timeout, retry count and backoff multiplier.
        postRequest.setRetryPolicy(
            DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        // The request completes asynchronously, so code after this call runs before any response;
        // the listeners run later on the main thread.
        requestQueue.add(postRequest)
    }

    /**
     * Fetches every market with an empty POST, rebuilds marketList in place, sorts it by opening
     * time and refreshes the adapter.
     */
    fun getGames() {

        // The spinner is turned on again because the wallet response that calls this method
        // switched it off.
        swiperefresh?.isRefreshing = true
        val insertUrl: String = Common.baseUrl + "get_games.php"

        val postRequest: StringRequest = object : StringRequest(
            Method.POST, insertUrl,
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    // A response without a result array stops the spinner and returns before
                    // clearing, so the previous list stays on screen.
                    val resultArray = jsonObject.optJSONArray("result") ?: run {
                        swiperefresh?.isRefreshing = false
                        return@Listener
                    }

                    // Clearing happens only after the array check; a present but empty array
                    // leaves the list empty.
                    marketList.clear()

                    // optString fills any missing field with "", which the sort below places last
                    // when it is open_time.
                    for (i in 0 until resultArray.length()) {
                        val obj = resultArray.getJSONObject(i)
                        val market = MarketModel()
                        market.games_name = obj.optString("games_name")
                        market.open_time = obj.optString("open_time")
                        market.close_time = obj.optString("close_time")
                        market.market_status = obj.optString("market_status")
                        market.game_status = obj.optString("game_status")
                        market.open_pana = obj.optString("open_pana")
                        market.close_pana = obj.optString("close_pana")
                        market.open_digit = obj.optString("open_digit")
                        market.close_digit = obj.optString("close_digit")
                        marketList.add(market)
                        Log.d("MainActivity", "Loaded game: ${market.games_name}, status: ${market.game_status}, market_status: ${market.market_status}")
                    }

                    // Sort by open_time ascending; a time without AM/PM counts as AM,
                    // empty or unparseable times go last.
                    try {
                        val formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)
                        marketList.sortWith(compareBy<MarketModel> {
                            // Trimming and uppercasing make "9:30 am" and " 9:30 PM" match the
                            // "h:mm a" pattern with English AM/PM text.
                            val raw = it.open_time.trim().uppercase(Locale.ENGLISH)
                            // A bare time is read as morning: "9:30" becomes "9:30 AM", parses to
                            // 09:30 and sorts before "1:00 PM", which parses to 13:00.
                            val withAm = if (raw.isNotEmpty() && !raw.contains("AM") && !raw.contains("PM")) "$raw AM" else raw
                            try {
                                // LocalTime.MAX sorts an empty open_time after every real time.
                                if (withAm.isEmpty()) LocalTime.MAX else LocalTime.parse(withAm, formatter)
                            } catch (_: Exception) {
                                // Unparseable times also get LocalTime.MAX. sortWith is stable, so
                                // these keep their server order at the end.
                                LocalTime.MAX
                            }
                        })
                    } catch (e: Exception) {
                        // The comparator already catches its own parse failures; this outer catch
                        // only logs, and the adapter is still notified below.
                        Log.e("MainActivity", "Sorting error: " + e.message)
                    }

                    // The whole list may have changed, so the adapter is told to redraw everything
                    // rather than single rows.
                    adapter.notifyDataSetChanged()
                    swiperefresh?.isRefreshing = false

                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Malformed JSON shows a toast and stops the spinner; whether the list has
                    // changed depends on whether the error came before the clear.
                    Toast.makeText(this, "Parsing error", Toast.LENGTH_SHORT).show()
                    swiperefresh?.isRefreshing = false
                }
            },
            Response.ErrorListener { error ->
                error.printStackTrace()
                // Network failures keep the current list and only report the error.
                Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()
                swiperefresh?.isRefreshing = false
            }) {
            // The games request sends no fields, so every user receives the same market list.
            override fun getParams(): Map<String, String> = HashMap()
        }

        // A 5000 ms initial timeout is used here, with the default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        requestQueue.add(postRequest)
    }


}
