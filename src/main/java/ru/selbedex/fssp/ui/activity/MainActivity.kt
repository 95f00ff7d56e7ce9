/*
 * Hosts the app's screens as pre-created fragments in one container and switches between them with
 * hide and show, acting as the router that the presenter and the fragments given `host = this`
 * call into. onCreate first checks the ESIA status extra and sends users who are not verified to
 * AuthActivity. For verified users it builds one fragment per id from FragmentTabIds, stores them
 * in fragmentsById, and leaves visible at most the one matching the selected tab. selectedTabId
 * holds the last main bottom tab, with -1 meaning the full-screen main menu is showing, and it
 * survives recreation through onSaveInstanceState. Every screen change goes through showFragment,
 * which keeps currentFragment in step so that onBackPressed can choose the screen to return to.
 */
package ru.selbedex.fssp.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ScreenUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.iid.FirebaseInstanceId
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import app.ui.ProgressActivity
import app.ui.binding.ActivityMainBinding
import app.error.ApiError
import logging.Logger
import app.data.model.SearchResult
import navigation.FragmentTabIds
import c6.AppPreferences
import w3.Utils
import app.quanovio.view.EsiaLogoutView
import app.quanovio.view.MainRouter
import ru.selbedex.fssp.App
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.AppealItem
import ru.selbedex.fssp.data.entity.HistoryHeader
import ru.selbedex.fssp.data.entity.SubscriptionItem
import ru.selbedex.fssp.data.remote.response.auth_esia.AuthEsiaStatusType
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse
import ru.selbedex.fssp.presenter.MainPresenter
import ru.selbedex.fssp.ui.fragment.AbsFragment
import ru.selbedex.fssp.ui.fragment.appeal.AppealDetailFragment
import ru.selbedex.fssp.ui.fragment.appeal.AppealFragment
import ru.selbedex.fssp.ui.fragment.history.HistoryFragment
import ru.selbedex.fssp.ui.fragment.ip.IpFragment
import ru.selbedex.fssp.ui.fragment.juridical.JuridicalFragment
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment
import ru.selbedex.fssp.ui.fragment.search.InformationFragment
import ru.selbedex.fssp.ui.fragment.search.PayFragment
import ru.selbedex.fssp.ui.fragment.search.SearchResultFragment
import ru.selbedex.fssp.ui.fragment.settings.SettingsFragment
import ru.selbedex.fssp.ui.fragment.subscribe.AddSubscriptionFragment
import ru.selbedex.fssp.ui.fragment.subscribe.SubscriptionFragment
import ru.selbedex.fssp.ui.fragment.subscribe.SubscriptionInfoFragment
import moxy.presenter.InjectPresenter

/**
 * The overrides below are this activity's side of EsiaLogoutView and MainRouter: most of them fill
 * a stored fragment and switch to it, while the error callbacks only show a toast.
 */
class MainActivity : ProgressActivity(), EsiaLogoutView,
    MainRouter {

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Moxy fills this through MainActivity$$PresentersBinder, which creates a plain MainPresenter.
     */
    @InjectPresenter
    lateinit var mPresenter: MainPresenter

    lateinit var binding: ActivityMainBinding

    private var appPreferences: AppPreferences? = null

    /**
     * Subscription id taken from a push intent; 0 means the launch carried none.
     */
    var subscribeId: Long = 0

    /**
     * Id of the last main bottom tab shown, or -1 while the full-screen main menu is the current
     * screen; after onCreate only showFragment with a main tab id and the back handler change it.
     */
    private var selectedTabId = -1

    /**
     * Bottom navigation taps hide the main menu and switch fragment; returning true marks the
     * tapped item as selected.
     */
    private val navItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        hideMainMenu()
        showFragment(item.itemId)
        true
    }

    private val fragmentManager = supportFragmentManager

    /**
     * Holds one fragment per navigation id. It is filled once in onCreate and never replaced, so
     * showFragment and findFragment keep handing back the same instances.
     */
    @SuppressLint("UseSparseArrays")
    private val fragmentsById = HashMap<Int, AbsFragment>()

    /**
     * The fragment last made visible by showFragment or onCreate; it is hidden on the next switch
     * and decides what onBackPressed does.
     */
    private var currentFragment: Fragment? = null

    /**
     * Mirrors whether mainMenuLayout is visible; only showMainMenu and hideMainMenu set it.
     */
    private var mainMenuVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentsCount = fragmentManager.fragments.size
        Logger.rootTree.debug("fragment on start count  = $fragmentsCount")
        // Fragments restored by the system from an earlier instance are removed synchronously with
        // commitNow, before the loop below adds a fresh one for every id, so the container never
        // holds two copies of a screen.
        if (fragmentsCount > 0) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            for (f in fragmentManager.fragments) {
                fragmentTransaction.remove(f)
            }
            fragmentTransaction.commitNow()
        }
        // APP PREF
        App.appComponent?.let {
            appPreferences = it.appPreferencesProvider.get()
        }

        // разукрашиваем статус бар
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra defaults to LOGIN_NOT_CREATED, so any launch without an explicit
        // verified status takes the else branch back to AuthActivity; the status travels as the
        // enum ordinal.
        val esiaStatus = intent.getIntExtra(
            "auth_esia_status",
            AuthEsiaStatusType.LOGIN_NOT_CREATED.ordinal
        )
        Logger.rootTree.debug("auth Esia status = %s", esiaStatus)
        if (esiaStatus == AuthEsiaStatusType.ACCOUNT_VERIFIED.ordinal) {
            if (savedInstanceState != null) {
                // Recreation restores the tab saved in onSaveInstanceState, including -1 for the
                // main menu.
                selectedTabId = savedInstanceState.getInt("STATE_FRAGMENT_POS")
            } else {
                if (intent != null && intent.extras != null) {
                    // A launch from recents replays the old intent, so its push extras are ignored
                    // and the main menu opens.
                    if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
                        // launch from history
                        selectedTabId = -1
                    } else {
                        // checks push data
                        subscribeId = intent.getLongExtra(
                            "EXTRA_SUBSCRIPTION_SUBSCRIBE_ID",
                            0
                        )
                        // A push can ask for the subscriptions tab; without that flag
                        // selectedTabId stays -1 and the main menu appears.
                        if (intent.getBooleanExtra(
                                "EXTRA_SUBSCRIPTION_SHOW",
                                false
                            )
                        ) {
                            selectedTabId = R.id.nav_action_subscribe
                        }
                        if (subscribeId > 0) {
                            Logger.rootTree.debug(
                                "initSelectedTab() Push data subscribe_id = %s",
                                subscribeId
                            )
                        }
                    }
                } else {
                    selectedTabId = -1
                }
            }

            // This is set before the listener is attached, so this first selection does not run
            // showFragment; the loop below adds and shows the fragments instead.
            binding.bottomNavigation.selectedItemId = selectedTabId
            binding.bottomNavigation.setOnNavigationItemSelectedListener(navItemSelectedListener)

            // Every id is created up front, and createFragment throws for an id it does not know.
            // Only a main tab equal to selectedTabId is added visible and becomes currentFragment;
            // all others are added hidden. With -1, nothing is visible and currentFragment stays
            // null.
            for (id in FragmentTabIds.ids) {
                val fragment = createFragment(id)
                // открываем фрагмент
                // причем из menu
                // tabId соответствует id объекта фрагмента
                // фрагмент может быть либо только видимым
                // либо активным и видимым
                val isVisibleForUser = isMainTabId(id) && selectedTabId == id
                // устанавливаем активен фрагмент ли нет
                fragment.setUserVisibleHint(isVisibleForUser)
                // инициализация для фрагментов из списка
                // либо show/hide в зависимости от активности
                if (isVisibleForUser) {
                    // The visible fragment is tagged "1" and hidden ones by class name; this class
                    // finds fragments through fragmentsById, not by tag.
                    currentFragment = fragment
                    fragmentManager.beginTransaction()
                        .add(R.id.fragment_container, fragment, "1")
                        .commit()
                    Logger.rootTree.debug("init fragment (active) " + fragment.javaClass.simpleName)
                } else {
                    fragmentManager.beginTransaction()
                        .add(R.id.fragment_container, fragment, fragment.javaClass.name)
                        .hide(fragment)
                        .commit()
                    Logger.rootTree.debug("init fragment " + fragment.javaClass.simpleName)
                }
                // Each id, including each of the three history ids, gets its own instance here.
                fragmentsById[id] = fragment
            }

            // -1 means no tab was chosen, so the main menu covers the screen; otherwise the bottom
            // menu is shown.
            if (selectedTabId == -1) {
                showMainMenu()
            } else {
                hideMainMenu()
            }

            // Main menu entries hide the menu and select a bottom item, which fires
            // navItemSelectedListener and so showFragment; settings has no bottom item and is
            // shown directly.
            binding.mainMenuLayout.run {
                // menu events
                mainMenuPhysical.setOnClickListener {
                    hideMainMenu()
                    binding.bottomNavigation.selectedItemId = R.id.nav_action_physical
                }
                mainMenuJuridical.setOnClickListener {
                    hideMainMenu()
                    binding.bottomNavigation.selectedItemId = R.id.nav_action_juridical
                }
                mainMenuSearchIp.setOnClickListener {
                    hideMainMenu()
                    binding.bottomNavigation.selectedItemId = R.id.nav_action_ip
                }
                mainMenuAppeals.setOnClickListener {
                    hideMainMenu()
                    binding.bottomNavigation.selectedItemId = R.id.nav_action_appeal
                }
                mainMenuSubscribe.setOnClickListener {
                    hideMainMenu()
                    showSubscribeTab()
                }
                mainMenuSettings.setOnClickListener {
                    hideMainMenu()
                    showSettings()
                }
            }

            // setup rate app dialog
            appPreferences?.let {
                // Rate counter, counted only on verified launches; putInt takes the value before
                // the key. A fresh install reads the default -5 and stores -4, so launches 1 to 5
                // store -4, -3, -2, -1 and 0.
                it.putInt(
                    it.preferences.getInt("PREF_COUNT_OF_RUN_FOR_RATE", -5) + 1,
                    "PREF_COUNT_OF_RUN_FOR_RATE"
                )
            }
            // At 0 the dialog is shown and the counter is reset to -15, so it returns on launch
            // 20, then every fifteenth launch after that, until the never-show flag is stored.
            if (appPreferences != null
                && appPreferences!!.preferences.getInt("PREF_COUNT_OF_RUN_FOR_RATE", -5) == 0
                && !appPreferences!!.preferences.getBoolean("PREF_IS_RATE_APP_NEVER_SHOW_AGAIN", false)
            ) {
                appPreferences?.putInt(-15, "PREF_COUNT_OF_RUN_FOR_RATE")
                val onPositiveAction = Runnable {
                    // Opens this package's store listing through the market: scheme.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }
                // Bound to btn_rate_disable below, this stores the never-show flag checked above;
                // btn_rate_later only dismisses, leaving the counter running.
                val onLaterAction = Runnable {
                    appPreferences?.preferences?.edit()
                        ?.putBoolean("PREF_IS_RATE_APP_NEVER_SHOW_AGAIN", true)
                        ?.apply()
                }
                val view = LayoutInflater.from(this).inflate(R.layout.view_rate_app, null)
                val alertDialog = AlertDialog.Builder(this).setCancelable(true).setView(view).create()
                view.findViewById<View>(R.id.btn_rate_disable).setOnClickListener {
                    onLaterAction.run()
                    alertDialog.dismiss()
                }
                view.findViewById<View>(R.id.btn_rate_later).setOnClickListener {
                    alertDialog.dismiss()
                }
                view.findViewById<View>(R.id.btn_rate).setOnClickListener {
                    onPositiveAction.run()
                    alertDialog.dismiss()
                }
                // A transparent background with wrap-content size lets the custom layout alone set
                // the dialog's visible shape and size.
                if (alertDialog.window != null) {
                    alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val lp = WindowManager.LayoutParams()
                    lp.copyFrom(alertDialog.window!!.attributes)
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    alertDialog.window!!.attributes = lp
                }
                alertDialog.show()
            }
            // загрузка данных пользователя
            Handler().postDelayed({
                // Posted 700 ms later on a Handler made on the main thread, so loadUserInfo runs
                // on the main thread after onCreate has returned.
                mPresenter.loadUserInfo()
            }, 700)

            binding.mainMenuLayout.run {
                // Names are read from preferences as they are at creation time; a missing value
                // shows as empty text.
                mainMenuName.text = appPreferences?.preferences?.getString("PREF_USER_FULL_NAME", "")
                mainMenuSurname.text = appPreferences?.preferences?.getString("PREF_USER_SURNAME", "")
                mainMenuExit.setOnClickListener { mPresenter.logoutEsiaUrl() }
            }
        } else {
            // Not verified: the push subscription id (0 if none) is forwarded to AuthActivity, and
            // this activity finishes without building any fragment.
            Toast.makeText(this, getString(R.string.esia_not_verified_error), Toast.LENGTH_LONG).show()
            val subscriptionSubscribeId = intent.getLongExtra("EXTRA_SUBSCRIPTION_SUBSCRIBE_ID", 0)
            Logger.rootTree.debug("push subscribeId = %s", subscriptionSubscribeId)
            val extras = Bundle()
            extras.putLong("EXTRA_SUBSCRIPTION_SUBSCRIBE_ID", subscriptionSubscribeId)
            val intent = Intent(this, AuthActivity::class.java)
            intent.putExtras(extras)
            startActivity(intent)
            supportFinishAfterTransition()
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Handles a push delivered to the existing instance: it switches to subscriptions only
        // when the show flag is set and the id is positive.
        super.onNewIntent(intent)
        Logger.rootTree.debug("onNewIntent() start...")
        if (intent.extras != null
            && intent.getBooleanExtra("EXTRA_SUBSCRIPTION_SHOW", false)
        ) {
            subscribeId = intent.getLongExtra("EXTRA_SUBSCRIPTION_SUBSCRIBE_ID", 0)
            if (subscribeId > 0) {
                Logger.rootTree.debug("checkSubscribeIntent() Push data subscribe_id = %s", subscribeId)
                hideMainMenu()
                showSubscribeTab()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is bound to this activity, so the token is stored only while the activity
        // is started and only when the task succeeds; failures are dropped.
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    task.result?.token?.let {
                        appPreferences?.setTokenFirebase(it)
                    }
                }
            }
        // Every resume asks the presenter for the notification count again.
        refreshNotifications()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to restore the selected tab or the main menu.
        outState.putInt("STATE_FRAGMENT_POS", selectedTabId)
    }

    override fun showHistory(
        objects: List<*>,
        historyType: Int
    ) {
        // All history kinds share the fragment stored under nav_action_history_physical.
        // historyType picks its mode and tab id; for example, 2 gives setMode(2,
        // nav_action_history_juridical). Any other value leaves the mode and items untouched but
        // still shows the fragment.
        val fragment: HistoryFragment? = findFragment(R.id.nav_action_history_physical)
        fragment?.run {
            if (historyType == 1) {
                setMode(
                    1,
                    R.id.nav_action_history_physical
                )
                showItems(objects)
            }
            if (historyType == 2) {
                setMode(
                    2,
                    R.id.nav_action_history_juridical
                )
                showItems(objects)
            }
            if (historyType == 3) {
                setMode(
                    3,
                    R.id.nav_action_history_ip
                )
                showItems(objects)
            }
            showFragment(R.id.nav_action_history_physical)
        }
    }

    override fun loadHistoryDetails(header: HistoryHeader) {
        mPresenter.loadHistoryLines(header)
    }

    override fun historyLinesLoaded(
        header: HistoryHeader,
        list: List<SearchResult>,
        total: Int,
        historyType: Int
    ) {
        // Instead of selectedTabId, the result screen gets a history id (2 juridical, 3 ip,
        // anything else physical), and onBackPressed matches these same ids in tabId to return to
        // history. No search params are passed, only the header.
        val fragment: SearchResultFragment? = findFragment(R.id.nav_action_search_result)
        fragment?.run {
            showResults(
                null,
                list,
                total,
                when (historyType) {
                    2 -> R.id.nav_action_history_juridical
                    3 -> R.id.nav_action_history_ip
                    else -> R.id.nav_action_history_physical
                },
                header
            )
            showFragment(R.id.nav_action_search_result)
        }
    }

    override fun historyLinesLoadError(errorEvent: ApiError) {
        Toast.makeText(this, errorEvent.message, Toast.LENGTH_LONG).show()
    }

    override fun logoutEsiaUrlSuccess(response: EsiaUrlResponse) {
        // The response is not read; a successful logout simply replaces this activity with
        // AuthActivity.
        startActivity(Intent(this, AuthActivity::class.java))
        supportFinishAfterTransition()
    }

    override fun logoutEsiaUrlError(errorEvent: ApiError) {
        Toast.makeText(this, errorEvent.message, Toast.LENGTH_LONG).show()
    }

    override fun showResults(
        recordsLimited: Int,
        searchResultGroupedItems: List<*>,
        searchParams: Map<*, *>?
    ) {
        val fragment: SearchResultFragment? = findFragment(R.id.nav_action_search_result)
        fragment?.run {
            // Search results get selectedTabId as their origin, which onBackPressed uses later,
            // and carry no history header.
            showResults(searchParams, searchResultGroupedItems, recordsLimited, selectedTabId, null)
            showFragment(R.id.nav_action_search_result)
        }
    }

    override fun showInformation(searchResultItem: SearchResult) {
        val fragment: InformationFragment? = findFragment(R.id.nav_action_information)
        fragment?.run {
            this.searchResultItem = searchResultItem
            binding.buttonRow.visibility = View.GONE
            binding.scrollView.scrollTo(0, 0)
            val context = context
            // The HTML stays empty if the fragment has no context yet.
            var html = ""
            if (context != null && this.searchResultItem != null) {
                val item = this.searchResultItem!!
                // Six title resources, each followed by its info field (empty fields add nothing),
                // sit between the start and end resources; all markup comes from these strings.
                val htmlHelper = StringBuilder()
                    .append(context.getString(R.string.html_start_information))
                    .append(context.getString(R.string.html_info_title1))
                    .append(if (Utils.isEmpty(item.info1)) "" else item.info1)
                    .append(context.getString(R.string.html_info_end_line))
                    .append(context.getString(R.string.html_info_title2))
                    .append(if (Utils.isEmpty(item.info2)) "" else item.info2)
                    .append(context.getString(R.string.html_info_end_line))
                    .append(context.getString(R.string.html_info_title3))
                    .append(if (Utils.isEmpty(item.info3)) "" else item.info3)
                    .append(context.getString(R.string.html_info_end_line))
                    .append(context.getString(R.string.html_info_title4))
                    .append(if (Utils.isEmpty(item.info4)) "" else item.info4)
                    .append(context.getString(R.string.html_info_end_line))
                    .append(context.getString(R.string.html_info_title5))
                    .append(if (Utils.isEmpty(item.info5)) "" else item.info5)
                    .append(context.getString(R.string.html_info_end_line))
                    .append(context.getString(R.string.html_info_title6))
                    .append(if (Utils.isEmpty(item.info6)) "" else item.info6)
                    .append(context.getString(R.string.html_info_end_line))
                    .append(context.getString(R.string.html_end_information))
                html = htmlHelper.toString()
            }
            // The loading state shows first and the page loads 300 ms later; the asset base URL
            // lets the HTML refer to files in the app's assets.
            showLoading()
            Handler().postDelayed({
                binding.webView.loadDataWithBaseURL(
                    "file:///android_asset/", html, "text/html",
                    "UTF-8", null
                )
            }, 300)

            showFragment(R.id.nav_action_information)
        }
    }

    override fun showAddSubscription() {
        val fragment: AddSubscriptionFragment? = findFragment(R.id.nav_action_subscription_add)
        fragment?.run {
            binding.run {
                // The form is emptied on every open, so an earlier entry never carries over.
                resetForm()

                lastNameField.setText("")
                patronymicField.setText("")
                birthDateField.setText("")
                firstNameField.setText("")

                lastNameField.apply {
                    // Focus moves to the last name field, and the soft keyboard is asked to open
                    // for whichever view holds focus.
                    requestFocus()
                    val activity = activity
                    if (activity != null) {
                        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .showSoftInput(activity.currentFocus, 0)
                    }
                }

                showFragment(R.id.nav_action_subscription_add)
            }
        }
    }

    override fun showSubscribeTab() {
        // Selecting the bottom item lets navItemSelectedListener do the switch, so subscribe also
        // becomes selectedTabId there.
        binding.bottomNavigation.selectedItemId = R.id.nav_action_subscribe
    }

    override fun showSettings() {
        showFragment(R.id.nav_action_settings)
    }

    override fun showPayment(item: SearchResult) {
        // Without payments the call does nothing and the current screen stays.
        if (!item.hasPayments()) {
            return
        }

        val paymentFragment: PayFragment? = findFragment(R.id.nav_action_payment)
        paymentFragment?.run {
            // Scrolls to the top before the items are replaced, so an earlier list position is not
            // kept.
            binding.list.run {
                if (layoutManager != null) {
                    layoutManager!!.scrollToPosition(0)
                }
            }

            val paymentAdapter = adapter!!
            val pays = item.pays
            paymentAdapter.items.clear()
            if (pays != null) {
                paymentAdapter.items.addAll(pays)
                paymentAdapter.notifyDataSetChanged()
            }
            showFragment(R.id.nav_action_payment)
        }
    }

    override fun showSubscribeInfo(subscriptionItem: SubscriptionItem) {
        val fragment: SubscriptionInfoFragment? = findFragment(R.id.nav_action_subscription_info)
        fragment?.run {
            // The fragment is made visible before its fields are filled.
            showFragment(R.id.nav_action_subscription_info)

            fragment.run info@{
                val infoBinding = binding
                val context = activity
                if (context != null) {
                    // menuInflated keeps repeat calls on the same fragment from inflating the
                    // toolbar menu again and duplicating items.
                    if (!menuInflated) {
                        binding.toolbar.inflateMenu(R.menu.subscription_info_menu)
                        binding.toolbar.setOnMenuItemClickListener {
                            onOptionsItemSelected(it)
                        }
                        menuInflated = true
                    }

                    // context is the fragment's activity, so this sets the activity's title.
                    context.setTitle(ScreenUtils.getScreenTitle(context, R.id.nav_action_subscription_info))

                    this@info.subscriptionItem = subscriptionItem

                    infoBinding.run {
                        regionName.setText(subscriptionItem.regionName)

                        lastName.setText(subscriptionItem.lastName)
                        firstName.setText(subscriptionItem.firstName)

                        val patronymic = subscriptionItem.patronymic
                        // An empty patronymic hides both the container and the field and clears
                        // the text, so an earlier subscription's value cannot show.
                        if (Utils.isEmpty(patronymic)) {
                            patronymicContainer.visibility = View.GONE
                            this@info.binding.patronymic.visibility = View.GONE
                            this@info.binding.patronymic.setText("")
                        } else {
                            patronymicContainer.visibility = View.VISIBLE
                            this@info.binding.patronymic.visibility = View.VISIBLE
                            this@info.binding.patronymic.setText(patronymic)
                        }

                        // dd.MM.yyyy becomes day, full month name in Russian locale, year and a
                        // fixed suffix; for example, 05.03.1990 gives 05, the month name, 1990,
                        // then the suffix. If parsing throws, the raw string is shown; an empty
                        // date shows empty text.
                        var birthDate: String? = ""
                        var dateBirth = subscriptionItem.dateBirth
                        if (!Utils.isEmpty(dateBirth)) {
                            val originalDateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                            try {
                                val date = originalDateFormat.parse(dateBirth)!!
                                val targetDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale("ru", "RU"))
                                dateBirth = targetDateFormat.format(date.time) + " \u0433\u043e\u0434\u0430"
                            } catch (ignored: Exception) {
                            }
                            birthDate = dateBirth
                        }
                        this.dateBirth.setText(birthDate)

                        // notifications
                        val notifyCount = subscriptionItem.notificationCount
                        // The badge is shown only for a positive count.
                        if (notifyCount > 0) {
                            notificationCount.setText(subscriptionItem.notificationCount.toString())
                            notificationBadge.visibility = View.VISIBLE
                        } else {
                            notificationBadge.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun refreshNotifications() {
        mPresenter.loadNotificationCount()
    }

    override fun subscriptionCountUpdated(badgeCount: Int) {
        binding.mainMenuLayout.run {
            // The main-menu badge shows the number only when it is above 0.
            if (badgeCount > 0) {
                notificationCount.text = badgeCount.toString()
                layoutNotificationCount.visibility = View.VISIBLE
            } else {
                layoutNotificationCount.visibility = View.GONE
            }
        }
    }

    override fun showAppealDetail(appealItem: AppealItem) {
        val detailFragment: AppealDetailFragment? = findFragment(R.id.nav_action_appeal_detail)
        detailFragment?.run {
            val shown = this.appeal
            // если открываем заного, ту же самую заявку, то НЕ обновляем поля страницы
            if (shown != null && shown.id == appealItem.id) {
                binding.scrollView.scrollTo(0, 0)
            } else {
                this.appeal = appealItem
                // устанавливаем заголовок
                val title = if (Utils.isNotEmpty(appealItem.name)) {
                    appeal!!.name
                } else {
                    ScreenUtils.getScreenTitle(
                        requireActivity(),
                        R.id.nav_action_appeal_detail
                    )
                }
                binding.toolbar.title = title

                // Blanking the WebView first keeps the earlier appeal's page from showing during
                // the 300 ms delay below.
                binding.webView.loadUrl("about:blank")
                binding.scrollView.scrollTo(0, 0)
                var html = ""
                val context = context
                val appeal = appeal
                if (context != null && appeal != null) {
                    val htmlHelper = StringBuilder().apply {
                        append(context.getString(R.string.html_start_information))
                        append(if (Utils.isEmpty(appeal.html)) "" else appeal.html)
                        append(context.getString(R.string.html_end_information))
                    }
                    html = htmlHelper.toString()
                }
                showLoading()
                Handler().postDelayed({
                    binding.webView.loadDataWithBaseURL(
                        "file:///android_asset/", html, "text/html",
                        "UTF-8", null
                    )
                }, 300)
            }
            showFragment(R.id.nav_action_appeal_detail)
        }
    }

    override fun onBackPressed() {
        // Order: the own back stack first, then a rule for the current fragment, then leaving a
        // selected tab for the main menu, then the default back behaviour. Each handled case
        // returns, so only one applies.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            // SearchResultFragment
            val fragment = currentFragment
            if (fragment is SearchResultFragment) {
                val searchFragment: SearchResultFragment? = findFragment(R.id.nav_action_search_result)
                searchFragment?.run {
                    // tabId is the origin given to showResults. History ids go back to the shared
                    // history screen. If selectedTabId is a main tab and the origin is not
                    // subscribe, back returns to selectedTabId. A subscribe origin returns to
                    // subscription info; anything else falls back to the physical tab. For
                    // example, a search from the juridical tab shows the juridical fragment again.
                    when (tabId) {
                        R.id.nav_action_history_ip,
                        R.id.nav_action_history_juridical,
                        R.id.nav_action_history_physical
                        -> {
                            showFragment(R.id.nav_action_history_physical)
                        }

                        else -> {
                            if (isMainTabId(selectedTabId) && tabId != R.id.nav_action_subscribe) {
                                showFragment(selectedTabId)
                            } else if (tabId == R.id.nav_action_subscribe) {
                                showFragment(R.id.nav_action_subscription_info)
                            } else {
                                showFragment(R.id.nav_action_physical)
                            }
                        }
                    }
                    return
                }
            }
            // HistoryFragment
            if (fragment is HistoryFragment) {
                // History returns to the last main tab, or to physical when there is none.
                if (isMainTabId(selectedTabId)) {
                    showFragment(selectedTabId)
                } else {
                    showFragment(R.id.nav_action_physical)
                }
                return
            }
            // SubscriptionAddFragment
            if (fragment is AddSubscriptionFragment || fragment is SubscriptionInfoFragment) {
                // Both subscription sub-screens return to the subscriptions tab.
                showSubscribeTab()
                return
            }
            // InformationFragment
            if (fragment is InformationFragment) {
                val informationFragment: InformationFragment? = findFragment(R.id.nav_action_information)
                // Information blanks its WebView, so the old page cannot flash during the load
                // delay the next time it opens, then returns to results.
                informationFragment!!.binding.webView.loadUrl("about:blank")
                showFragment(R.id.nav_action_search_result)
                return
            }
            // AppealDetailFragment
            if (fragment is AppealDetailFragment) {
                // Appeal detail returns by reselecting the appeals tab.
                binding.bottomNavigation.selectedItemId = R.id.nav_action_appeal
                return
            }
            // PayFragment
            if (fragment is PayFragment) {
                showFragment(R.id.nav_action_information)
                return
            }
            // if onTop didn't select menu
            // so show MENU SCREEN
            if (selectedTabId != -1) {
                selectedTabId = -1
                showMainMenu()
                return
            }
            //if SETTINGS as current fragment
            if (fragment is SettingsFragment && !mainMenuVisible) {
                showMainMenu()
                return
            }
            super.onBackPressed()
        }
    }

    // HELPERS
    private fun isMainTabId(tabId: Int): Boolean {
        // Only these five bottom tabs count as main; other screens are reached from them and leave
        // selectedTabId unchanged.
        return tabId == R.id.nav_action_physical
            || tabId == R.id.nav_action_juridical
            || tabId == R.id.nav_action_ip
            || tabId == R.id.nav_action_appeal
            || tabId == R.id.nav_action_subscribe
    }

    fun showFragment(tabId: Int) {
        // An id with no stored fragment is ignored.
        val activeFragment: Fragment = fragmentsById[tabId] ?: return
        val menu = binding.bottomNavigation.menu
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            menuItem.isCheckable = true
        }

        // Only main tabs update selectedTabId, so detail screens remember the tab they were opened
        // from.
        if (isMainTabId(tabId)) {
            selectedTabId = tabId
        }

        // закрываем активный фрагмент
        currentFragment?.setUserVisibleHint(false)
        // открываем фрагмент
        activeFragment.setUserVisibleHint(true)
        // The old fragment is hidden and the new one shown in one transaction;
        // commitAllowingStateLoss lets this also run after state has been saved without throwing.
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment!!)
        }
        fragmentTransaction
            .show(activeFragment)
            .commitAllowingStateLoss()
        // The whole back stack is then popped, so back navigation always falls through to the
        // per-fragment rules in onBackPressed.
        currentFragment = activeFragment
        // clear all fragments
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        Logger.rootTree.debug("switched to fragment " + activeFragment.javaClass.simpleName)
    }

    private fun showMainMenu() {
        // Main menu and bottom menu are never visible together; mainMenuVisible records which one
        // is.
        binding.bottomMenuLayout.visibility = View.GONE
        binding.mainMenuLayout.root.visibility = View.VISIBLE
        mainMenuVisible = true
    }

    fun hideMainMenu() {
        binding.mainMenuLayout.root.visibility = View.GONE
        binding.bottomMenuLayout.visibility = View.VISIBLE
        mainMenuVisible = false
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment?> findFragment(fragmentId: Int): T {
        // Returns null when no fragment is stored for the id; the requested type is not checked
        // here, so a mismatch only fails where the result is used as that type.
        return fragmentsById[fragmentId] as T
    }

    /**
     * Builds the fragment for a navigation id and gives most of them this activity as host;
     * AppealDetailFragment, PayFragment and SettingsFragment get none. An unknown id is logged and
     * raises IllegalArgumentException.
     */
    private fun createFragment(tabId: Int): AbsFragment {
        val result: AbsFragment
        when (tabId) {
            R.id.nav_action_physical -> result = PhysicalFragment().also { it.host = this }
            R.id.nav_action_juridical -> result = JuridicalFragment().also { it.host = this }
            R.id.nav_action_ip -> result = IpFragment().also { it.host = this }
            R.id.nav_action_search_result -> result = SearchResultFragment().also { it.host = this }
            R.id.nav_action_appeal -> result = AppealFragment().also { it.host = this }
            R.id.nav_action_appeal_detail -> result = AppealDetailFragment()
            R.id.nav_action_history_physical,
            R.id.nav_action_history_juridical,
            R.id.nav_action_history_ip -> result = HistoryFragment().also { it.host = this }
            R.id.nav_action_information -> result = InformationFragment().also { it.host = this }
            R.id.nav_action_payment -> result = PayFragment()
            R.id.nav_action_subscribe -> result = SubscriptionFragment().also { it.host = this }
            R.id.nav_action_settings -> result = SettingsFragment()
            R.id.nav_action_subscription_add -> result = AddSubscriptionFragment().also { it.host = this }
            R.id.nav_action_subscription_info -> result = SubscriptionInfoFragment().also { it.host = this }
            else -> {
                val msg = "createFragment() wrong fragment id: $tabId"
                Logger.rootTree.error(msg)
                throw IllegalArgumentException(msg)
            }
        }
        return result
    }
}
