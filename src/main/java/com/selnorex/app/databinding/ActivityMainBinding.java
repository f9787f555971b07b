/*
 * Holds typed references to the views of the activity_main layout, whose root is a DrawerLayout,
 * so callers reach them without doing their own lookups. Control enters through inflate, which
 * builds the layout and passes its root to bind, or through bind directly on a root built
 * elsewhere. bind looks up each required id in a fixed order and passes every view it finds to the
 * private constructor. Either every field is set to a non-null view, or no object is made and a
 * NullPointerException names the first missing id. The object keeps no other state, and each field
 * refers to the same view for its whole lifetime.
 */
package com.selnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.selnorex.app.R;

/**
 * Every field is final and assigned once in the constructor, so an instance can only come from
 * bind, which has already checked that each view exists.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, kept private and exposed through getRoot. bind casts
   * it to DrawerLayout, so a layout with a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The field keeps the capital letter of its id. Ids written with underscores, such as bottom_bar
   * or cv_galidisawar, appear here in camel case, so search the layout by the underscored form.
   */
  @NonNull
  public final TextView Whatsapp;

  @NonNull
  public final CardView addFouund;

  @NonNull
  public final TextView addFouundTv;

  @NonNull
  public final ImageView addMoneyIcon;

  @NonNull
  public final TextView addMoneyTx;

  @NonNull
  public final LinearLayout balaceView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView callTv;

  @NonNull
  public final CardView cardAddFund;

  @NonNull
  public final CardView cardWhatsapp;

  @NonNull
  public final CardView cardWithdrawFund;

  @NonNull
  public final CardView cvGalidisawar;

  /**
   * This is the same object as rootView, because bind fills both from one cast of the root.
   * Opening or closing the drawer through either reference therefore acts on one view.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LinearLayout galiBig;

  @NonNull
  public final LinearLayout layHome;

  @NonNull
  public final LinearLayout layStarLine;

  @NonNull
  public final LinearLayout layoutWhatsAppHelpOld;

  /**
   * llBottomFunds, llBottomHome, llBottomMyBids, llBottomPassbook and llBottomSupport come from
   * the ids ll_bottom_funds, ll_bottom_home, ll_bottom_my_bids, ll_bottom_passbook and
   * ll_bottom_support.
   */
  @NonNull
  public final LinearLayout llBottomFunds;

  @NonNull
  public final LinearLayout llBottomHome;

  @NonNull
  public final LinearLayout llBottomMyBids;

  @NonNull
  public final LinearLayout llBottomPassbook;

  @NonNull
  public final LinearLayout llBottomSupport;

  /**
   * This field is typed as LinearLayoutCompat, which extends ViewGroup and not LinearLayout. A
   * plain LinearLayout with the id ll_layout would fail the cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat llLayout;

  @NonNull
  public final ImageView loadingGif;

  @NonNull
  public final LinearLayout navCharts;

  @NonNull
  public final LinearLayout navChooseLanguage;

  /**
   * This comes from the id nav_drawer and is an ImageView. It is a different view from drawer,
   * which is the DrawerLayout root itself.
   */
  @NonNull
  public final ImageView navDrawer;

  @NonNull
  public final LinearLayout navFunds;

  @NonNull
  public final LinearLayout navHowToPlay;

  @NonNull
  public final LinearLayout navLogOut;

  @NonNull
  public final LinearLayout navPassbook;

  @NonNull
  public final LinearLayout navSettings;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LinearLayout navmyBids;

  @NonNull
  public final LinearLayout navshareApp;

  /**
   * notIcon and notView map to the ids not_icon and not_view.
   */
  @NonNull
  public final RelativeLayout notIcon;

  @NonNull
  public final LinearLayout notView;

  /**
   * Only the RecyclerView itself is bound. No adapter or layout manager is set here, so callers
   * must attach them before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final TextView siteName;

  /**
   * The view is bound by reference only, and no refresh listener is attached here.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final CardView telegram;

  @NonNull
  public final TextView telegramTv;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvGalidisawar;

  @NonNull
  public final TextView userMobile;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView wallet;

  @NonNull
  public final CardView withdrawFoundCard;

  @NonNull
  public final TextView withdrawFoundTv;

  /**
   * The constructor is private so that instances come only from bind, after every argument has
   * been found. It stores the arguments as given and makes no checks of its own.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull TextView Whatsapp,
      @NonNull CardView addFouund, @NonNull TextView addFouundTv, @NonNull ImageView addMoneyIcon,
      @NonNull TextView addMoneyTx, @NonNull LinearLayout balaceView,
      @NonNull LinearLayout bottomBar, @NonNull TextView callTv, @NonNull CardView cardAddFund,
      @NonNull CardView cardWhatsapp, @NonNull CardView cardWithdrawFund,
      @NonNull CardView cvGalidisawar, @NonNull DrawerLayout drawer, @NonNull LinearLayout galiBig,
      @NonNull LinearLayout layHome, @NonNull LinearLayout layStarLine,
      @NonNull LinearLayout layoutWhatsAppHelpOld, @NonNull LinearLayout llBottomFunds,
      @NonNull LinearLayout llBottomHome, @NonNull LinearLayout llBottomMyBids,
      @NonNull LinearLayout llBottomPassbook, @NonNull LinearLayout llBottomSupport,
      @NonNull LinearLayoutCompat llLayout, @NonNull ImageView loadingGif,
      @NonNull LinearLayout navCharts, @NonNull LinearLayout navChooseLanguage,
      @NonNull ImageView navDrawer, @NonNull LinearLayout navFunds,
      @NonNull LinearLayout navHowToPlay, @NonNull LinearLayout navLogOut,
      @NonNull LinearLayout navPassbook, @NonNull LinearLayout navSettings,
      @NonNull NavigationView navView, @NonNull LinearLayout navmyBids,
      @NonNull LinearLayout navshareApp, @NonNull RelativeLayout notIcon,
      @NonNull LinearLayout notView, @NonNull RecyclerView rvGame, @NonNull TextView siteName,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull CardView telegram,
      @NonNull TextView telegramTv, @NonNull RelativeLayout toolbar, @NonNull TextView tvBalance,
      @NonNull TextView tvGalidisawar, @NonNull TextView userMobile, @NonNull TextView userName,
      @NonNull ImageView wallet, @NonNull CardView withdrawFoundCard,
      @NonNull TextView withdrawFoundTv) {
    this.rootView = rootView;
    // Many parameters share a type, so swapping two arguments of the same type would still compile
    // but bind the wrong views. Keep the parameter order and the call in bind in step.
    this.Whatsapp = Whatsapp;
    this.addFouund = addFouund;
    this.addFouundTv = addFouundTv;
    this.addMoneyIcon = addMoneyIcon;
    this.addMoneyTx = addMoneyTx;
    this.balaceView = balaceView;
    this.bottomBar = bottomBar;
    this.callTv = callTv;
    this.cardAddFund = cardAddFund;
    this.cardWhatsapp = cardWhatsapp;
    this.cardWithdrawFund = cardWithdrawFund;
    this.cvGalidisawar = cvGalidisawar;
    this.drawer = drawer;
    this.galiBig = galiBig;
    this.layHome = layHome;
    this.layStarLine = layStarLine;
    this.layoutWhatsAppHelpOld = layoutWhatsAppHelpOld;
    this.llBottomFunds = llBottomFunds;
    this.llBottomHome = llBottomHome;
    this.llBottomMyBids = llBottomMyBids;
    this.llBottomPassbook = llBottomPassbook;
    this.llBottomSupport = llBottomSupport;
    this.llLayout = llLayout;
    this.loadingGif = loadingGif;
    this.navCharts = navCharts;
    this.navChooseLanguage = navChooseLanguage;
    this.navDrawer = navDrawer;
    this.navFunds = navFunds;
    this.navHowToPlay = navHowToPlay;
    this.navLogOut = navLogOut;
    this.navPassbook = navPassbook;
    this.navSettings = navSettings;
    this.navView = navView;
    this.navmyBids = navmyBids;
    this.navshareApp = navshareApp;
    this.notIcon = notIcon;
    this.notView = notView;
    this.rvGame = rvGame;
    this.siteName = siteName;
    this.swiperefresh = swiperefresh;
    this.telegram = telegram;
    this.telegramTv = telegramTv;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvGalidisawar = tvGalidisawar;
    this.userMobile = userMobile;
    this.userName = userName;
    this.wallet = wallet;
    this.withdrawFoundCard = withdrawFoundCard;
    this.withdrawFoundTv = withdrawFoundTv;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout, so callers can pass it to setContentView
   * or call drawer methods without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * This form has no parent, so the root gets no parent layout parameters and is not attached
   * anywhere, as suits an activity's setContentView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the layout and binds it. When attachToParent is true, parent must not be null, because
   * addView is called on it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which is the
    // view bind needs. When a parent is given, it still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching by hand after inflating gives the same view tree as attaching during inflate,
    // while keeping root as the returned view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw after root has been added to parent, and in that case the root stays
    // attached.
    return bind(root);
  }

  /**
   * Accepts any view built from activity_main, including one inflated elsewhere. Every lookup uses
   * ViewBindings.findChildViewById, which searches the descendants of rootView but never matches
   * rootView itself.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets a failed lookup jump past the return to the shared error code, with
    // id still holding the view that was not found. For example, if addFouund is absent, no lookup
    // after it runs, and the message names addFouund even if later views are missing too.
    missingId: {
      id = R.id.Whatsapp;
      // findChildViewById is generic, so the result is cast to TextView on assignment. A view with
      // this id but of another class throws ClassCastException instead of reaching the null check.
      TextView Whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (Whatsapp == null) {
        break missingId;
      }

      id = R.id.addFouund;
      CardView addFouund = ViewBindings.findChildViewById(rootView, id);
      if (addFouund == null) {
        break missingId;
      }

      id = R.id.addFouundTv;
      TextView addFouundTv = ViewBindings.findChildViewById(rootView, id);
      if (addFouundTv == null) {
        break missingId;
      }

      id = R.id.addMoneyIcon;
      ImageView addMoneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyIcon == null) {
        break missingId;
      }

      id = R.id.addMoneyTx;
      TextView addMoneyTx = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyTx == null) {
        break missingId;
      }

      id = R.id.balaceView;
      LinearLayout balaceView = ViewBindings.findChildViewById(rootView, id);
      if (balaceView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.callTv;
      TextView callTv = ViewBindings.findChildViewById(rootView, id);
      if (callTv == null) {
        break missingId;
      }

      id = R.id.cardAddFund;
      CardView cardAddFund = ViewBindings.findChildViewById(rootView, id);
      if (cardAddFund == null) {
        break missingId;
      }

      id = R.id.cardWhatsapp;
      CardView cardWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (cardWhatsapp == null) {
        break missingId;
      }

      id = R.id.cardWithdrawFund;
      CardView cardWithdrawFund = ViewBindings.findChildViewById(rootView, id);
      if (cardWithdrawFund == null) {
        break missingId;
      }

      id = R.id.cv_galidisawar;
      CardView cvGalidisawar = ViewBindings.findChildViewById(rootView, id);
      if (cvGalidisawar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a DrawerLayout. This cast runs
      // before the lookups that follow it, and the same object later becomes both rootView and
      // drawer.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.galiBig;
      LinearLayout galiBig = ViewBindings.findChildViewById(rootView, id);
      if (galiBig == null) {
        break missingId;
      }

      id = R.id.layHome;
      LinearLayout layHome = ViewBindings.findChildViewById(rootView, id);
      if (layHome == null) {
        break missingId;
      }

      id = R.id.layStarLine;
      LinearLayout layStarLine = ViewBindings.findChildViewById(rootView, id);
      if (layStarLine == null) {
        break missingId;
      }

      id = R.id.layoutWhatsAppHelpOld;
      LinearLayout layoutWhatsAppHelpOld = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsAppHelpOld == null) {
        break missingId;
      }

      id = R.id.ll_bottom_funds;
      LinearLayout llBottomFunds = ViewBindings.findChildViewById(rootView, id);
      if (llBottomFunds == null) {
        break missingId;
      }

      id = R.id.ll_bottom_home;
      LinearLayout llBottomHome = ViewBindings.findChildViewById(rootView, id);
      if (llBottomHome == null) {
        break missingId;
      }

      id = R.id.ll_bottom_my_bids;
      LinearLayout llBottomMyBids = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMyBids == null) {
        break missingId;
      }

      id = R.id.ll_bottom_passbook;
      LinearLayout llBottomPassbook = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPassbook == null) {
        break missingId;
      }

      id = R.id.ll_bottom_support;
      LinearLayout llBottomSupport = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSupport == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      // The assignment casts to LinearLayoutCompat, so the view with the id ll_layout must be of
      // that class or a subclass.
      LinearLayoutCompat llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.loading_gif;
      ImageView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.navCharts;
      LinearLayout navCharts = ViewBindings.findChildViewById(rootView, id);
      if (navCharts == null) {
        break missingId;
      }

      id = R.id.navChooseLanguage;
      LinearLayout navChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (navChooseLanguage == null) {
        break missingId;
      }

      id = R.id.nav_drawer;
      ImageView navDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navDrawer == null) {
        break missingId;
      }

      id = R.id.navFunds;
      LinearLayout navFunds = ViewBindings.findChildViewById(rootView, id);
      if (navFunds == null) {
        break missingId;
      }

      id = R.id.navHowToPlay;
      LinearLayout navHowToPlay = ViewBindings.findChildViewById(rootView, id);
      if (navHowToPlay == null) {
        break missingId;
      }

      id = R.id.navLogOut;
      LinearLayout navLogOut = ViewBindings.findChildViewById(rootView, id);
      if (navLogOut == null) {
        break missingId;
      }

      id = R.id.navPassbook;
      LinearLayout navPassbook = ViewBindings.findChildViewById(rootView, id);
      if (navPassbook == null) {
        break missingId;
      }

      id = R.id.navSettings;
      LinearLayout navSettings = ViewBindings.findChildViewById(rootView, id);
      if (navSettings == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.navmyBids;
      LinearLayout navmyBids = ViewBindings.findChildViewById(rootView, id);
      if (navmyBids == null) {
        break missingId;
      }

      id = R.id.navshareApp;
      LinearLayout navshareApp = ViewBindings.findChildViewById(rootView, id);
      if (navshareApp == null) {
        break missingId;
      }

      id = R.id.not_icon;
      RelativeLayout notIcon = ViewBindings.findChildViewById(rootView, id);
      if (notIcon == null) {
        break missingId;
      }

      id = R.id.not_view;
      LinearLayout notView = ViewBindings.findChildViewById(rootView, id);
      if (notView == null) {
        break missingId;
      }

      id = R.id.rvGame;
      // Lookups run in the order of the fields, so the id reported is the first missing one in
      // that order.
      RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.siteName;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.telegram;
      CardView telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.telegramTv;
      TextView telegramTv = ViewBindings.findChildViewById(rootView, id);
      if (telegramTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_galidisawar;
      TextView tvGalidisawar = ViewBindings.findChildViewById(rootView, id);
      if (tvGalidisawar == null) {
        break missingId;
      }

      id = R.id.userMobile;
      TextView userMobile = ViewBindings.findChildViewById(rootView, id);
      if (userMobile == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.wallet;
      ImageView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      id = R.id.withdrawFoundCard;
      CardView withdrawFoundCard = ViewBindings.findChildViewById(rootView, id);
      if (withdrawFoundCard == null) {
        break missingId;
      }

      id = R.id.withdrawFoundTv;
      TextView withdrawFoundTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawFoundTv == null) {
        break missingId;
      }

      // Reached only when every required view was found. The second cast of the root cannot fail
      // here, because the earlier cast for drawer already succeeded.
      return new ActivityMainBinding((DrawerLayout) rootView, Whatsapp, addFouund, addFouundTv,
          addMoneyIcon, addMoneyTx, balaceView, bottomBar, callTv, cardAddFund, cardWhatsapp,
          cardWithdrawFund, cvGalidisawar, drawer, galiBig, layHome, layStarLine,
          layoutWhatsAppHelpOld, llBottomFunds, llBottomHome, llBottomMyBids, llBottomPassbook,
          llBottomSupport, llLayout, loadingGif, navCharts, navChooseLanguage, navDrawer, navFunds,
          navHowToPlay, navLogOut, navPassbook, navSettings, navView, navmyBids, navshareApp,
          notIcon, notView, rvGame, siteName, swiperefresh, telegram, telegramTv, toolbar,
          tvBalance, tvGalidisawar, userMobile, userName, wallet, withdrawFoundCard,
          withdrawFoundTv);
    }
    // getResourceName turns the numeric id back into its full resource name, in the
    // package:type/entry form. The message then names the view, for example one ending in
    // id/addFouund.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as a NullPointerException even though nothing was dereferenced, so callers
    // that catch it must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
