package ir.alrarex.doaaye.arafeh;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Calendar;

public class ActivityLogo extends Activity {
	
	/**
	 * These are static and shared, so every updateTime() call overwrites them for all readers.
	 */
	public static Calendar calendar;
	public static int millisecond;
	public static int second;
	public static int minute;
	public static int hour;
	public static int dayOfMonth;
	public static int month;
	public static int year;
	public static int totalMinutes;
	public static int totalHours;

	public SharedPreferences prefs;
	
	public SharedPreferences.Editor prefsEditor; 

	/**
	 * The method is called to update the calendar and all the time variables to be up to date with device's time
	 */
	public static void updateTime()
    {
		calendar=Calendar.getInstance();
		
		//[mil,1000]  
		millisecond = calendar.get(Calendar.MILLISECOND);
		//[sec,60]
		second = calendar.get(Calendar.SECOND);
		//[min,60]
		minute = calendar.get(Calendar.MINUTE);
		//[hour,24]
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		//[day of month]
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		//[month,12]
		month = calendar.get(Calendar.MONTH)+1;
		//[year]
		year = calendar.get(Calendar.YEAR);
		
		// approximate counts: 365-day years, 30-day months
		totalMinutes = 
				year*60*24*365
				+month*60*24*30
				+dayOfMonth*60*24
				+hour*60
				+minute;

		// Uses the same formula as CallDurationReceiver.updateCallTime(); keep the two identical
		// so stored hour counts stay comparable. Month is 1-based, so January adds 720 hours.
		totalHours = 
				year*24*365
				+month*24*30
				+dayOfMonth*24
				+hour;

    }
	
	
	
	private void checkFirstRun()
	{
		// onCreate has already incremented enterNumber, so this holds at 1 on the first launch
		// only.
		if(prefs.getInt("enterNumber", 0)<=1)
		{
			
			updateTime();

			prefsEditor.putInt("subHourInstall",totalHours);
			prefsEditor.commit();
			
		}
	}
	

	/**
	 * Sends an event on a background thread.
	 * @param eventAction The action of the event
	 * @param logoString The label of the event
	 */
	public void sendEvent(String eventAction,String logoString)
	{
		// Runs off the main thread; the caller does not wait for it.
		new Thread(new LogoStatsRunnable(this,  eventAction,  logoString)).start();
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		setContentView(R.layout.logo);
		// AboutPrg and ActivityPush read this as the context for dialogs and toasts.
		G.currentActivity = this;
		
		prefs=getSharedPreferences("Prefs", MODE_PRIVATE);
		prefsEditor=prefs.edit();
		
		//enter counter
		prefsEditor.putInt(
				"enterNumber",
				prefs.getInt(
						"enterNumber"
						, 0)+1);
		
		// Committed before checkFirstRun() and the "enter" event read it back.
		prefsEditor.commit();
		
		checkFirstRun();
		updateTime();
		
		sendEvent(
				"enter",
				""+(
						prefs.getInt(
								"enterNumber"
								, 0)
								
								)
							);
		
		
		try {
			// The stored text "null" means no version was recorded yet; in that case no
			// removedVerjen event is sent.
			if(!getPackageManager().getPackageInfo(getPackageName(), 0).versionName.equals(prefs.getString("verjenName", "null")))
			{
				if(!prefs.getString("verjenName","null").equals("null"))
				{
					sendEvent(
							"removedVerjen",
							prefs.getString("verjenName","null")
								);
				}
				prefsEditor.putString("verjenName",getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
				prefsEditor.commit();
				
				sendEvent(
						"newVerjen",
						prefs.getString("verjenName","null")
							);
				

			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	// The first launch gets the longer 2500 ms timer, later launches 500 ms.
	if(prefs.getInt(
			"enterNumber"
			, 0)<=1)
	{ new LogoHomeTimer(this,2500,1000).start(); }
	else
	{new LogoHomeTimerSecond(this,500,1000).start();}

	}


	
	@Override
	protected void onStop()
	{
		super.onStop();
		// The logo screen finishes once hidden, so it is never returned to.
		finish();
	}

}
