/*
 * Runs the app's main screen. onCreate records entry statistics in shared preferences, binds the
 * buttons and ad containers, wires the click listeners and static callbacks, and starts background
 * tasks for config sync, ad preparation, the session clock and one-time stats. onResume builds a
 * new ClickYab full ad, prepares the interstitial again and reacts to a pending banner return or
 * rating prompt. If a full ad has already been shown, onResume finishes the activity instead.
 * onBackPressed chooses between a server-configured exit action, a full-screen ad and the exit
 * dialog, and it finishes once exitDialogShown is set. Most of the shared state lives in prefs and
 * in fields inherited from BaseActivity.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.clickyab.ClickYabFullAd;
import com.clickyab.ClickYabFullAdListener;

import ir.adPlay.plugin.adPlay;
import ir.adad.client.Adad;
import ir.adad.client.Banner;
import ir.adad.client.InterstitialAdListener;

public class HomePage extends BaseActivity {

	LinearLayout buttonLayout;
	Button learningButton;
	Button favoritesButton;
	Button otherAppsButton;
	Button settingsButton;
	Button shareButton;
	Button aboutButton;
	LinearLayout bannerLayout;
	TextView appNameText;
	TextView adadText;
	Dialog outDialog;
	Intent pendingIntent;
	boolean exitFlag;
	/**
	 * Static so other classes can reach the callback objects that createListeners builds; each one
	 * is constructed with this activity.
	 */
	public static PromoCallback backListener;
	public static String packageName;
	RelativeLayout wallLayout;
	LinearLayout backgroundLayout;
	LinearLayout adadContainer;
	FrameLayout mobileBannerFrame;
	LinearLayout clickYabLayout;
	LinearLayout magnetLayout;
	LinearLayout adadLayout;
	ImageView adv1Image;
	ImageView adv2Image;
	public static PromoCallback clickListener;
	public static PromoCallback playListener;
	public static PromoCallback adListener;
	boolean fullAdReady;
	public static boolean ideaReady;
	Banner adBanner;
	ScrollView scrollView;
	boolean bannerActive;
	/**
	 * Set before in-app navigation (button sound, SupportMe) so the next resume is not counted as
	 * a return from the banner.
	 */
	boolean skipNextBack;
	/**
	 * Only the value 1 triggers handling in handleBannerClick, so the banner return is processed
	 * once.
	 */
	int bannerClickCount;
	int clickTotal;
	boolean fullAdBlocked;
	boolean fullAdShown;
	boolean clickYabReceived;
	/**
	 * Once true, the next back press finishes the activity instead of offering anything else.
	 */
	boolean exitDialogShown;
	int tickCount;
	int tickLimit;
	boolean tickDone;
	ClickYabFullAd clickYabAd;
	ImageView starImage;
	public static boolean adBlocked;
	public static boolean protectAppPending;
	public static boolean exitFlag2;

	private void initViews() {
		packageName = getApplicationContext().getPackageName();
		learningButton = (Button) findViewById(R.id.btnLearning);
		favoritesButton = (Button) findViewById(R.id.btnFavorites);
		otherAppsButton = (Button) findViewById(R.id.btnOtherApplication);
		settingsButton = (Button) findViewById(R.id.btnSettings);
		shareButton = (Button) findViewById(R.id.btnShare);
		aboutButton = (Button) findViewById(R.id.btnAbout);
		appNameText = (TextView) findViewById(R.id.txtAppName);
		adadText = (TextView) findViewById(R.id.txtAdad);
		bannerLayout = (LinearLayout) findViewById(R.id.LLBaner);
		buttonLayout = (LinearLayout) findViewById(R.id.LLButton);
		backgroundLayout = (LinearLayout) findViewById(R.id.LLbackGround);
		adadContainer = (LinearLayout) findViewById(R.id.LLADAD);
		wallLayout = (RelativeLayout) findViewById(R.id.RLwall);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		starImage = (ImageView) findViewById(R.id.imgStar);
		adv2Image = (ImageView) findViewById(R.id.imgAdv2);
		adv1Image = (ImageView) findViewById(R.id.imgAdv1);
		adBanner = (Banner) findViewById(R.id.banner_ad_view);
		adadLayout = (LinearLayout) findViewById(R.id.LLAdadBaner);
		magnetLayout = (LinearLayout) findViewById(R.id.LLmagnetBaner);
		clickYabLayout = (LinearLayout) findViewById(R.id.LLclickYab);
		mobileBannerFrame = (FrameLayout) findViewById(R.id.mobileBanner);

	}

	final void startIntroAnimation() {
		learningButton.setAnimation(learningIn);
		bannerLayout.setAnimation(bannerIn);
		learningButton.setVisibility(View.VISIBLE);
		bannerLayout.setVisibility(View.INVISIBLE);

	}

	private void updateTitle() {
		appNameText.setText(AppConfig.appTitle);
		if (activityLevel.titlePending) {
			showTitle();
			activityLevel.titlePending = false;
		}
	}

	/**
	 * Called on every resume. While bannerActive, each resume not preceded by in-app navigation
	 * increments the count. When the count reaches 1, the click is recorded in prefs,
	 * enterNumberAban is reset and numberOfBanerClicked is incremented, then activityLevel is
	 * opened. Later resumes push the count past 1, so this runs once.
	 */
	private void handleBannerClick() {
		if (bannerActive) {
			if (!skipNextBack)
				bannerClickCount++;
			// Cleared here so that only the single resume after in-app navigation is skipped.
			skipNextBack = false;

			if (bannerClickCount == 1) {
				prefsEditor.putBoolean("banerClicked", true);
				prefsEditor.putInt("enterNumberAban", 0);
				prefsEditor.putInt("numberOfBanerClicked",
						prefs.getInt("numberOfBanerClicked", 0) + 1);
				bannerClicked = true;
				prefsEditor.commit();
				if (isNetworkAvailable())
					sendEvent("banerClicked", "banerClicked");
				learningButton.setAnimation(learningOut);
				bannerLayout.setAnimation(bannerOut);
				learningButton.setVisibility(View.VISIBLE);
				bannerLayout.setVisibility(View.INVISIBLE);
				Intent intent = new Intent(AppConfig.context, activityLevel.class);
				AppConfig.context.startActivity(intent);

			}
		}
	}

	/**
	 * When fullVerjen is true, nothing is prepared. In delayed mode, preparation is handed to a
	 * background task; otherwise it starts immediately with interstitialListener. That field is
	 * initialized before onCreate runs, so it is non-null here.
	 */
	private void prepareInterstitial() {
		if (AppConfig.adMode == AppConfig.delayedAdMode && !prefs.getBoolean("fullVerjen", false)) {
			new Thread(new InterstitialPrepareTask(this)).start();

		} else if (!prefs.getBoolean("fullVerjen", false)) {
			Adad.prepareInterstitialAd(interstitialListener);
		}

	}

	/**
	 * onReceive makes ClickYab one of the full-ad sources checked in onBackPressed. onClose marks
	 * the ad as shown and finishes, so closing the ad also leaves this screen.
	 */
	private ClickYabFullAdListener fullAdListener = new ClickYabFullAdListener() {
		@Override
		public void onReceive() {
			clickYabReceived = true;
		}

		@Override
		public void onOpen() {

		}

		@Override
		public void onFailed() {

		}

		@Override
		public void onClose() {
			fullAdShown = true;
			finish();
		}
	};

	/**
	 * The rating prompt appears only when ideaReady is set, no banner click happened this session,
	 * and the user has neither requested nor pressed the idea dialog. Setting adBlocked stops
	 * onBackPressed from showing the exit dialog or a full ad.
	 */
	private void showIdeaToast() {
		if (!prefs.getBoolean("ideaRquiest", false) && ideaReady && !bannerClicked
				&& !prefs.getBoolean("ideaDialogButtonPresed", false)
				&& prefs.getBoolean("idea_on", true)) {
			adBlocked = true;
			leavingApp = true;
			Toast.makeText(AppConfig.context,
					"تک تک امتیازات و نظرات شما دلگرم کننده راه ماست",
					Toast.LENGTH_LONG).show();
			starImage.startAnimation(ideaAnim);
			starImage.setVisibility(View.VISIBLE);
			new Thread(new IdeaStarTask(this)).start();
		}
	}

	/**
	 * Runs once per create. The Adad container is shown only when a network is available and
	 * fullVerjen is false.
	 */
	private void refreshState() {
		if (isNetworkAvailable() && !prefs.getBoolean("fullVerjen", false)) {
			adadContainer.setVisibility(View.VISIBLE);
		} else
			adadContainer.setVisibility(View.GONE);
		if (AppConfig.supportPageEnabled && !AppConfig.marketName.equals("myket"))
			favoritesButton.setAnimation(favoritesAnim);

		// These are reset per create so a banner click or prompt state from an earlier instance
		// does not carry over.
		bannerClicked = false;
		ideaReady = false;
		learningButton.setText(AppConfig.learningButtonText);
		// When the support page is not used, the label is chosen in priority order: favorites,
		// then comment, then suggestions.
		if (!AppConfig.supportPageEnabled || AppConfig.marketName.equals("myket")) {
			if (AppConfig.showFavorites)
				favoritesButton.setText("علاقه مندی ها");
			else if (AppConfig.showCommentOption)
				favoritesButton.setText("ثبت نظر");
			else
				favoritesButton.setText("پیشنهادات");

		}

		new Thread(new StartupRefreshTask(this)).start();
		new Thread(new SecondaryRefreshTask(this));
	}

	private void setListeners() {
		buttonLayout.setOnClickListener(new ButtonPanelClickListener(this));

		learningButton.setOnClickListener(new LearningClickListener(this));

		favoritesButton.setOnClickListener(new FavoritesClickListener(this));

		settingsButton.setOnClickListener(new SettingsClickListener(this));

		otherAppsButton.setOnClickListener(new OtherAppsClickListener(this));

		shareButton.setOnClickListener(new ShareClickListener(this));

		aboutButton.setOnClickListener(new AboutClickListener(this));
	}

	/**
	 * Runs only on Huawei devices and only until Protect_app is stored. It opens the system
	 * manager's protected-apps screen and passes an intent for PopupActivity to a background task.
	 */
	final void protectAppForHuawei() {
		if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)
				&& !prefs.getBoolean("Protect_app", false)) {
			protectAppPending = true;
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.huawei.systemmanager",
					"com.huawei.systemmanager.optimize.process.ProtectActivity"));
			startActivity(intent);
			new Thread(new PopupLaunchTask(this, new Intent(this, PopupActivity.class))).start();
			prefsEditor.putBoolean("huawei", true);
			prefsEditor.putBoolean("Protect_app", true);
			prefsEditor.commit();
		}
	}

	/**
	 * Runs at the start of every create. While these keys stay false, updateBannerVisibility hides
	 * the ClickYab and Magnet banners, and onBackPressed does not count those sources as ready
	 * full ads.
	 */
	private void resetAdFlags() {
		prefsEditor.putBoolean("finall_magnet_Baner_On", false);
		prefsEditor.putBoolean("finall_clickYab_Baner_On_for_new_app", false);

		prefsEditor.commit();
	}

	/**
	 * subjectViewed is a static flag on TextOfSubject, so the ad images stay hidden for the rest
	 * of the process once a subject has been viewed.
	 */
	private void hideAdvImages() {
		if (TextOfSubject.subjectViewed) {
			adv1Image.setVisibility(View.GONE);
			adv2Image.setVisibility(View.GONE);
		}
	}

	/**
	 * A fresh instance is made on every resume, using the token from string resources and bound to
	 * fullAdListener.
	 */
	private void createClickYabAd() {
		clickYabAd = new ClickYabFullAd(AppConfig.context, getResources().getString(
				R.string.clickYabToken));
		clickYabAd.setClickYabFullAdListener(fullAdListener);
	}

	final void startSessionClock() {
		new Thread(new SessionClockTask(this)).start();
	}

	/**
	 * Reads the operator name only on the first run. An empty name is stored as "Genymotion", and
	 * the getOperator flag prevents a second read.
	 */
	private void checkOperator() {
		if (!prefs.getBoolean("getOperator", false)) {
			TelephonyManager tel = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			String operatorName = tel.getNetworkOperatorName();
			if (operatorName != null && operatorName.length() == 0)
				prefsEditor.putString("operatorName", "Genymotion");
			else
				prefsEditor.putString("operatorName", operatorName);
			prefsEditor.putBoolean("getOperator", true);
			prefsEditor.commit();

			if (AppConfig.marketName.equals("myket"))
				sendEvent("operatorNameIs", operatorName);
			else
				sendEvent("operatorMyketNameIs", operatorName);
		}

		// This check runs on every call against the stored value, not only on the first run.
		if (prefs.getString("operatorName", null).equals("Android"))
			sendEvent("AndroidOperatorVerjenIS",
					prefs.getString("verjenName", "null"));

	}

	/**
	 * Sends one install stat per install; the flag is committed only after sendEvent returns.
	 */
	private void sendInstallNumber() {
		if (!prefs.getBoolean("sendNumber", false)) {

			if (AppConfig.marketName.equals("myket"))
				sendEvent("number_of_insatll", "myketInstalled");
			else
				sendEvent("number_of_insatll", "number_of_insatll");
			prefsEditor.putBoolean("sendNumber", true);
			prefsEditor.commit();
		}
	}

	/**
	 * Because "magnet_video_On" must finally be false, the OR reduces to "adPlayVideo". Time gate
	 * example: last show at minute 100 with a gap of 30 allows a show from totalMinutes 130
	 * onward.
	 */
	private void maybeShowAdPlay() {
		if (prefs.getBoolean("adplayInCalledOnce", false) && isNetworkAvailable()
				&& (prefs.getBoolean("adPlayVideo", false) || prefs
						.getBoolean("magnet_video_On", false))
				&& prefs.getInt("enterNumber", 0) >= prefs.getInt(
						"adPlayShowAfter", 0)
				&& !adPlayActive
				&& totalMinutes >= (prefs.getInt(
						"subMinuteFinallAdPlayShow", 0) + prefs.getInt(
						"adPlayDiferencShowTime", 0))
				&& !prefs.getBoolean("fullVerjen", false)
				&& totalHours >= (prefs.getInt("subHourInstall", 0) + prefs
						.getInt("adPlayDeferencTimeOfInstall", 0))
				&& !prefs.getBoolean("magnet_video_On", false)) {
			prefsEditor.putBoolean("adplayInCalledOnce", true);
			prefsEditor.commit();
			showAdPlay();
		}
	}

	/**
	 * The ClickYab and Magnet layouts each need both their server flag and their final flag. When
	 * Magnet is shown, the Adad layout is hidden and the Magnet banner loads into
	 * mobileBannerFrame. Without finall_adad_On_for_new_app_e1, Adad stays hidden either way.
	 */
	final void updateBannerVisibility() {
		if (prefs.getBoolean("clickYab_Baner_On", true)
				&& prefs.getBoolean("finall_clickYab_Baner_On_for_new_app",
						true))
			clickYabLayout.setVisibility(View.VISIBLE);
		else
			clickYabLayout.setVisibility(View.GONE);

		if (prefs.getBoolean("magnet_Baner_On", false)
				&& prefs.getBoolean("finall_magnet_Baner_On", true)) {
			magnetLayout.setVisibility(View.VISIBLE);
			adadLayout.setVisibility(View.GONE);
			magnetBanner.load(AppConfig.magnetBannerId, mobileBannerFrame);
		} else {
			magnetLayout.setVisibility(View.GONE);
			adadLayout.setVisibility(View.VISIBLE);
		}

		if (!prefs.getBoolean("finall_adad_On_for_new_app_e1", false))
			adadLayout.setVisibility(View.GONE);
	}

	private void createListeners() {
		backListener = new BackPressCallback(this);
		clickListener = new ClickCallback(this);
		playListener = new DialogTrigger(this);
		adListener = new PromoLoader(this);
	}

	/**
	 * Compares this entry's minute with the stored OutTime. For example, with OutTime 100,
	 * enterTime 130 and the default threshold of 20, the gap of 30 increments enterNumberAban.
	 * With enterTime 110, the gap of 10 increments fozoolEnterNumber instead, and ImFozool is set
	 * unless ImNotFozool is already stored.
	 */
	private void recordEnterStats() {
		saveSession();
		prefsEditor.putInt("enterTime", totalMinutes);

		prefsEditor.commit();
		// Shows the support page once, when enterNumber has reached 2. skipNextBack keeps the
		// return from SupportMe from counting as a banner click.
		if (prefs.getInt("enterNumber", 0) >= 2
				&& !prefs.getBoolean("supportShowed", false) && AppConfig.supportPageEnabled
				&& !AppConfig.marketName.equals("myket")) {
			prefsEditor.putBoolean("supportShowed", true);
			prefsEditor.commit();
			Intent intent = new Intent(AppConfig.context, SupportMe.class);
			skipNextBack = true;
			AppConfig.context.startActivity(intent);
		}

		// An OutTime of 0 is treated as a first entry.
		if (prefs.getInt("OutTime", 0) == 0) {
			prefsEditor.putInt("enterNumberAban", 1);
		} else if ((prefs.getInt("enterTime", 0) - prefs.getInt("OutTime", 0)) >= prefs
				.getInt("timeForCunterEnterAbane", 20)) {
			prefsEditor.putInt("enterNumberAban",
					prefs.getInt("enterNumberAban", 0) + 1);
			prefsEditor.putInt("fozoolEnterNumber", 0);
		} else if ((prefs.getInt("enterTime", 0) - prefs.getInt("OutTime", 0)) < prefs
				.getInt("timeForCunterEnterAbane", 20)) {
			prefsEditor.putInt("fozoolEnterNumber",
					prefs.getInt("fozoolEnterNumber", 0) + 1);
			prefsEditor.commit();

			if (prefs.getInt("fozoolEnterNumber", 0) >= 1
					&& !prefs.getBoolean("ImNotFozool", false)) {
				prefsEditor.putBoolean("ImFozool", true);
				prefsEditor.commit();
			}

		}
		prefsEditor.commit();
	}

	public void startSyncIfEnabled() {
		if (AppConfig.syncEnabled)
			new Thread(new LoadConfigRunnable(this)).start();
	}

	public void startSecondDialog() {
		new Thread(new SecondDialogTask(this)).start();
	}

	/**
	 * Unlike startSyncIfEnabled, this starts the same config task regardless of syncEnabled.
	 */
	public void startLoadTask() {
		new Thread(new LoadConfigRunnable(this)).start();
	}

	public void startAdPlayInit() {
		new Thread(new AdPlayInitTask(this)).start();
	}

	public void showTitle() {
		appNameText.setVisibility(View.VISIBLE);

	}

	boolean isForeground = true;

	@Override
	protected void onStop() {

		isForeground = false;
		super.onStop();
	}

	InterstitialAdListener interstitialListener = new HomeInterstitialListener(this);

	/**
	 * Silent and vibrate both map to mode 1. The click sound plays if NightSound is set, or if
	 * soundON is set, the ringer is normal and the hour is between 8 and 22 inclusive; at hour 23
	 * or 7 it stays quiet. The previous player is released before a new one is created, so
	 * clickSound must already exist.
	 */
	protected void playButtonSound() {
		skipNextBack = true;
		AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		int audioMode = 0;
		switch (audio.getRingerMode()) {

		case AudioManager.RINGER_MODE_SILENT:
			audioMode = 1;
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			audioMode = 1;
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			audioMode = 0;
			break;
		}
		if ((prefs.getBoolean("NightSound", false))
				|| (prefs.getBoolean("soundON", true) && hourOfDay < 23
						&& hourOfDay > 7 && audioMode == 0)) {
			clickSound.release();
			clickSound = MediaPlayer.create(AppConfig.context, R.raw.btn_clicked);
			clickSound.start();
		}
	}

	/**
	 * Order matters: the preference bookkeeping runs first and uses no views, initViews must come
	 * before setListeners and refreshState because those touch the views, and the ad and
	 * statistics steps follow.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_page);
		resetAdFlags();
		recordEnterStats();
		initViews();
		setListeners();
		createListeners();
		refreshState();
		startSyncIfEnabled();
		prepareInterstitial();
		maybeShowAdPlay();
		sendInstallNumber();
		checkOperator();
		startAdPlayInit();
		startSessionClock();
		if (prefs.getBoolean("Pro_app_on", false))
			protectAppForHuawei();

	}

	/**
	 * The server's dialog offering its package in the market (or this app's new version).
	 */
	void showPackageDialog() {
		// The market URL is built by appending expectedPackage to the configured details page.
		Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.detailsPage + expectedPackage));
		showServerDialog(this, dialogText, dialogDescription, target);
	}

	void showMessageDialog() {
		showServerDialog(this, dialogText, dialogDescription, null);
	}

	@Override
	public void onBackPressed() {

		// The session is saved before any branch, including the one that finishes immediately.
		saveSession();
		if (exitDialogShown) {
			finish();
		} else if (outDialogEnabled
				&& outTitle != null
				&& outSubtitle != null
				&& outPrompt != null
				&& outExtra != null
				&& outAction != null
				&& outSound != null
				&& prefs.getInt("enterNumber", 0) >= minEnterNumber
				&& prefs.getInt("maxStayInSoft", 0) >= minMaxStay
				&& !adBlocked) {

			// If these length checks fail, the press takes no action at all.
			if (outTitle.length() > 2 && outSubtitle.length() > 2
					&& outPrompt.length() >= 1 && outAction.length() > 2
					&& outSound.length() >= 1) {
				exitDialogShown = true;

				if (outDialogLinkMode) {

					sendEvent("OutDialogClicked", outAction);

					// "supprt" opens the support page; "share" sends outExtra as plain text; any
					// other value is opened as a URL.
					if (outAction.equals("supprt")) {
						Intent intent = new Intent(AppConfig.context, SupportMe.class);
						AppConfig.context.startActivity(intent);
					} else {
						leavingApp = true;
						if (outAction.equals("share")) {
							// Create the text message with a string
							Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent.putExtra(Intent.EXTRA_TEXT, outExtra);
							sendIntent.setType("text/plain");
							startActivity(Intent.createChooser(sendIntent,
									"Share this text via"));
						} else {
							Intent intent = new Intent(Intent.ACTION_VIEW);

							if (outAction.substring(0, 3).equals("www"))
								outAction = "http://" + outAction;

							intent.setData(Uri.parse(outAction));
							// An outExtra longer than 2 characters is used as the package that
							// must handle the URL.
							if (outExtra != null && outExtra.length() > 2)
								intent.setPackage(outExtra);
							try {
								startActivity(intent);

								for (int i = 0; i < toastCount; i++) {
									if (toastText != null
											&& toastText.length() > 0)
										Toast.makeText(this,
												toastText, Toast.LENGTH_LONG)
												.show();
								}

								finish();
							} catch (ActivityNotFoundException e) {
								if (!adBlocked) {

									exitDialogShown = true;
									outDialog = new Dialog(this);
									outDialog.getWindow().requestFeature(
											Window.FEATURE_NO_TITLE);
									outDialog
											.setContentView(R.layout.out_dialog);
									outDialog
											.getWindow()
											.setWindowAnimations(
													R.style.DialogNoAnimation);
									outDialog.show();

									Button exitButton = (Button) outDialog
											.findViewById(R.id.dialog_out);

									Button otherProductsButton = (Button) outDialog
											.findViewById(R.id.btnIdeaOut);
									TextView txtSource = (TextView) outDialog
											.findViewById(R.id.txtSource);
									txtSource
											.setText("محصولات دیگر یا خروج");
									otherProductsButton.setText("محصولات دیگر");
									otherProductsButton.setOnClickListener(new OtherProductsListener(
											this));
									exitButton.setOnClickListener(new ExitListener(
											this));

								}
							}
						}
					}
				} else {

					if (prefs.getBoolean("soundON", true)
							&& prefs.getBoolean("btnFirstVideoSound", true)
							&& (hourOfDay < 23 && hourOfDay > 7 || prefs
									.getBoolean("NightSound", false))
							&& !videoPlaying
							&& !outSound.equals("empty")) {
						// The sound is looked up by name in the raw resources. An id of 0 means
						// there is no such resource, so nothing is played.
						int sound = getResources().getIdentifier(outSound, "raw",
								getPackageName());
						if (sound != 0) {
							final MediaPlayer exit = MediaPlayer.create(
									AppConfig.context, sound);
							exit.setOnCompletionListener(new SoundReleaseListener());
							exit.start();
						}

					}

					new Thread(new OutVideoTask(this)).start();

				}
			}
		} else if (!fullAdShown
				&& !adBlocked
				&& (fullAdReady
						|| (clickYabReceived && prefs.getBoolean(
								"finall_clickYab_Baner_On_for_new_app", true))
						|| (magnetAd.isAdReady() && prefs.getBoolean(
								"finall_magnet_Baner_On", true)) || adPlay
							.checkFullscreenBannerAvailability())
				&& fullAdEnabled
				&& totalMinutes >= (prefs.getInt(
						"subMinuteFinallFullAdadShowed", 0) + fullAdInterval)
				&& !fullAdBlocked && !prefs.getBoolean("fullVerjen", false)
				&& prefs.getInt("maxStayInSoft", 0) >= minMaxStayFull) {

			leavingApp = true;
			fullAdShown = true;
			buttonLayout.setVisibility(View.GONE);
			backgroundLayout.setVisibility(View.VISIBLE);
			// On the first entries the color index is seeded randomly with a value from 0 to 3.
			if (prefs.getInt("enterNumber", 0) <= 1) {
				prefsEditor.putInt("finalalBackColorOfFullBaner",
						(int) (Math.random() * 4));
				prefsEditor.commit();
			}
			// cycle through the four background colors on each full ad
			if (prefs.getInt("finalalBackColorOfFullBaner", 0) <= 2)
				prefsEditor.putInt("finalalBackColorOfFullBaner",
						prefs.getInt("finalalBackColorOfFullBaner", 0) + 1);
			else
				prefsEditor.putInt("finalalBackColorOfFullBaner", 0);
			prefsEditor.commit();
			switch (prefs.getInt("finalalBackColorOfFullBaner", 0)) {
			case 0:
				backgroundLayout.setBackgroundResource(getResources()
						.getIdentifier("color3", "color", getPackageName()));
				break;
			case 1:
				backgroundLayout.setBackgroundResource(getResources()
						.getIdentifier("color26", "color", getPackageName()));
				break;
			case 2:
				backgroundLayout.setBackgroundResource(getResources()
						.getIdentifier("color4", "color", getPackageName()));
				break;
			case 3:
				backgroundLayout.setBackgroundResource(getResources()
						.getIdentifier("color27", "color", getPackageName()));
				break;
			}
			// Storing the minute restarts the interval gate for the next full ad.
			prefsEditor.putInt("subMinuteFinallFullAdadShowed", totalMinutes);
			prefsEditor.commit();
			Toast.makeText(AppConfig.context, "\u0644\u0637\ufffd?\u0627 \u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...", Toast.LENGTH_SHORT)
					.show();
			new Thread(new FullAdTask(this)).start();
			sendEvent("adadFullShowed", "adadFullShowed");

		} else {
			// Final fallback: the exit dialog. While adBlocked is set, the press does nothing.
			if (!adBlocked) {
				exitDialogShown = true;
				outDialog = new Dialog(this);
				outDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				outDialog.setContentView(R.layout.out_dialog);
				outDialog.getWindow().setWindowAnimations(
						R.style.DialogNoAnimation);
				outDialog.show();

				Button exitButton = (Button) outDialog
						.findViewById(R.id.dialog_out);
				Button otherProductsButton = (Button) outDialog.findViewById(R.id.btnIdeaOut);
				TextView txtSource = (TextView) outDialog
						.findViewById(R.id.txtSource);
				txtSource.setText("محصولات دیگر یا خروج");
				otherProductsButton.setText("محصولات دیگر");
				otherProductsButton.setOnClickListener(new OtherProductsListener(this));
				exitButton.setOnClickListener(new ExitListener(this));
			}

		}
	}

	@Override
	protected void onResume() {
		resumed = true;
		// fullAdShown is set when the full ad starts or closes, so coming back from the ad
		// finishes this screen instead of refreshing it.
		if (fullAdShown) {
			leavingApp = true;
			finish();
		} else {
			createClickYabAd();
			hideAdvImages();
			prepareInterstitial();
			new Thread(new AdadInitTask(this)).start();
			handleBannerClick();
			showIdeaToast();
			updateTitle();
		}
		super.onResume();
	}

}
