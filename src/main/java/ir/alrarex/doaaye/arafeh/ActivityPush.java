package ir.alrarex.doaaye.arafeh;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ActivityPush extends ActivityEnhanced {
TextView dialogMessage;
	public static String toastText;
	public static boolean flagT;
	public static boolean flagU;
	Intent targetIntent;
	String[] packageList;
	Button advButton;
	Button btnLevel1;
	Button btnLevel2;
	Button btnLevel3;
	public static boolean screenOn;
	Button btnHome;
	TextView levelText;
	TextView descriptionText;
	ImageView imgOne;
	ImageView pushIcon;
	ImageView advImage;
	RelativeLayout wallLayout;
	LinearLayout titleLayout;
	LinearLayout advDialogLayout;
	ImageView imgTwo;
	public static int toastCount;
	int titleSize;
	int descriptionSize;
	String dataIntentUri;
	String packageIntent;
	String titleColor;
	String iconAddress;
	String pushTitle;
	String appPackageName;
	String descriptionColor;
	String backgroundColor;
	String buttonText;	
	String pushMessage;
	String okButtonBackgroundColor;
	String outButtonBackgroundColor;
	String titleBackgroundColor;
	String url;
	String bigPictureName;
	String putExtraText;
	String securityPackage;
	boolean soundOn;
	boolean allSound;
	boolean directOpen;
	public static boolean dialogMode;
	boolean bazaarOrInternet;
	boolean receivedInEveryState;
	boolean visible;
    /**
     * True unless the package manager reports the name as unknown.
     */
    private boolean isPackageInstalled(String packagename) {
    	boolean found = true;
    	PackageManager packMan=this.getPackageManager();
    	try {
    		packMan.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
    	} catch (PackageManager.NameNotFoundException e) {
    	    found = false;
    	}
    	return found;
    }
	
    private void playToast()
    {
    	PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

    			screenOn = pm.isScreenOn();
    		
    			// Text and count are handed to MyService first and cleared only when shown here.
    			// With the screen off they stay pending there.
    			MyService.pendingToastText = toastText;
				MyService.pendingToastCount = toastCount;
		       if(toastText!=null&&toastText.length()>0&& screenOn &&0<toastCount)
		       {
		    	   MyService.pendingToastText=null;
					MyService.pendingToastCount=0;
		    	   // Shows the toast toastCount times in a row; a count of 3 queues three long
		    	   // toasts.
		    	   for(int i=0;i<toastCount;i++)
		    	   {
		    		   if(toastText!=null&&toastText.length()>0)
		    		   Toast.makeText(G.currentActivity,toastText, Toast.LENGTH_LONG).show();
		    	   }
		       }
    	
    	
    }
	    private void readExtras()
	    {
	    	//Read Extras
	    	Bundle extras=this.getIntent().getExtras();
	        
	        // Without extras every field keeps its default: null strings, false flags and 0 sizes.
	        if(extras!=null)
	        {
	     
	        iconAddress					=extras.getString("PushIconAddress");
	        pushTitle					=extras.getString("title");
	        pushMessage					=extras.getString("message");
	        titleColor					=extras.getString("titleColor");
	        descriptionColor			=extras.getString("descriptionColor");
	        backgroundColor				=extras.getString("backGrounColor");
	        buttonText					=extras.getString("btnDialog");
	        appPackageName				=extras.getString("appPackageName");
	        soundOn						=extras.getBoolean("SoundOn");
	        bazaarOrInternet			=extras.getBoolean("BazarOrInternet");
	        titleSize					=extras.getInt("titleSize");
	        descriptionSize				=extras.getInt("descriptionSize");
	        directOpen					=extras.getBoolean("Direct");
	        dataIntentUri				=extras.getString("setDataIntent");
	        packageIntent				=extras.getString("setPackageIntent");
	        titleBackgroundColor		=extras.getString("titlebackGroundColor");
	        okButtonBackgroundColor		=extras.getString("btnOkbackGroundColor");
	        outButtonBackgroundColor	=extras.getString("btnOutbackGroundColor");
	        allSound					=extras.getBoolean("ALL_Sound_pussh_boolean");
	        receivedInEveryState		=extras.getBoolean("receivedInEveryPhonState");
	        toastText 					=extras.getString("toatsPm");
	        securityPackage            =extras.getString("securityOfPackage");
	        toastCount					=extras.getInt("toatsPmLenght");
	        dialogMode                 =extras.getBoolean("dialog");
	        bigPictureName             =extras.getString("BigPictureName");
	        putExtraText               =extras.getString("putExtra");


	        }
	        		    
	    }
	    
	    private void setupViews()
	    {
	        
	        
	        
	        // Direct mode hides the wall layout; the target is launched from onResume() instead.
	        if(directOpen){wallLayout.setVisibility(View.GONE);}
	        if (dialogMode){
		        advDialogLayout.setVisibility(View.VISIBLE);
	        }
	        
	        //Set Icon
	        // Placeholder icon. The loader thread is started below only when not in direct mode.
	        pushIcon.setImageResource(R.drawable.icon_push3);
	        //Set buttons text
	       	
	        btnLevel1.setText(buttonText);
	        
	       
	        //set description text
	        descriptionText.setText(pushMessage);
	        
	        //set title text
	        levelText.setText(pushTitle);
	        
	        //Set text sizes
	        descriptionText.setTextSize(descriptionSize);
	        // Sizes are in sp; a missing extra gives 0.
	        levelText.setTextSize(titleSize);
	        
	        btnHome.setText("خروج");

	        //set text dialog
	        dialogMessage.setText(pushTitle);
	        advButton.setText(pushMessage);
	        dialogMessage.setTextSize(titleSize);
	        advButton.setTextSize(descriptionSize);
	        if(!directOpen){new Thread(new PushImageLoader(this)).start();}	       
	        Intent targetApp=new Intent(Intent.ACTION_VIEW);
	        // Format: mode ("Ok" or "notOk") at index 0, delay in ms at index 1, package names
	        // from index 2 on, e.g. "Ok:300:a.b:c.d".
	        packageList=securityPackage.split(":");
	        
	        // Store mode opens the details page for appPackageName inside the store app. Otherwise
	        // appPackageName is treated as a URL.
	        if(bazaarOrInternet)
	        {
	            targetApp.setData(Uri.parse("bazaar://details?id="+appPackageName));
	            targetApp.setPackage("com.farsitel.bazaar");
	            
	        }
	        else
	        {
	        	url=appPackageName;
	            if(url.substring(0,3).equals("www"))
	            {
	            url="http://"+url;
	            }
	           targetApp.setData(Uri.parse(url));
	        }
	        
	        // A package name of three or more characters overrides the data and package set above.
	        if (packageIntent.length()>=3)
	    	{
	    		targetApp.setData(Uri.parse(dataIntentUri));
	    		targetApp.setPackage(packageIntent);
	    	}
	        
	        
	        
	        if(putExtraText!=null&&putExtraText.length()>0)  
	        {
	        targetApp.putExtra("sms_body", putExtraText);
	        }
	        // Kept for launchTarget(), which may rebind its package for each listed entry.
	        targetIntent=targetApp;
	        
	      //Set buttons clickListeners
	        btnLevel1.setOnClickListener(new PushIntentClickListener(this,targetApp));  
	        imgOne.setOnClickListener(new PushLaunchClickListener(this));
	        advImage.setOnClickListener(new  PushOpenClickListener(this));
	        
	        advButton.setOnClickListener(new PushStartClickListener(this));
	        dialogMessage.setOnClickListener(new PushOpenClickListener(this));
	        
	        }	
	    
	    
	    private void findViews()
	    {
	    	//find all items from xml
	        
	        btnLevel1=(Button)findViewById(R.id.btnLevel1);
	        btnLevel2=(Button)findViewById(R.id.btnLevel2);
	        btnLevel3=(Button)findViewById(R.id.btnLevel3);
	        btnHome=(Button)findViewById(R.id.btnHome);

	        levelText=(TextView)findViewById(R.id.txtLevel);
	        titleLayout=(LinearLayout)findViewById(R.id.LLtiitle);
	        descriptionText=(TextView)findViewById(R.id.txtDescription1);
	        imgOne=(ImageView)findViewById(R.id.imgOne);
	        imgTwo=(ImageView)findViewById(R.id.imgTow);
	        pushIcon=(ImageView)findViewById(R.id.imgIcon);
	        wallLayout=(RelativeLayout)findViewById(R.id.RLWallPush);

	        advImage         =(ImageView)findViewById(R.id.img_dialog_adv);
	        dialogMessage    =(TextView)findViewById(R.id.txt_mes_dialog);
	        advButton        =(Button)findViewById(R.id.btn_adv);
	        advDialogLayout  =(LinearLayout)findViewById(R.id.lin_adv_dialog);

	    }
	    
		@Override
		public Bitmap downloadBitmap(String url) {
			// Stays null when the connection fails or the stream is not a decodable image.
			Bitmap bm = null; 
			HttpURLConnection conn = null;
			 try {
		        URL aURL = new URL(url);
		        conn= (HttpURLConnection)aURL.openConnection();
		        conn.setDoInput(true);
		        conn.connect();
		        InputStream is = conn.getInputStream();
		        bm = BitmapFactory.decodeStream(is);
		        is.close();
			 } catch (IOException e) {
		            e.printStackTrace();
			 } finally {
				if (conn != null)
					conn.disconnect();
			 }
			 return bm;

		}
		
		public void launchTarget()
	    {
			try
		    	{
				// "Ok" opens the target separately in every listed package that is installed.
				if(packageList[0].equals("Ok"))
				{
					// open the target in every listed package that is installed
					boolean started=false;
					for(int i=2;i<=packageList.length-1;i++)
					{
						if(isPackageInstalled(packageList[i]))
						{
							// Default delay, used when packageList[1] is not a number.
							int delay=400;
					        try
					        {
					        	delay=Integer.parseInt(packageList[1]);
					        }
					        catch(NumberFormatException nfe)
					        {}
					        targetIntent.setPackage(packageList[i]);
							try
							{
							startActivity(targetIntent);
							started=true;
							// Sound plays only for hours 8 to 22 and only when all three flags are
							// set.
							if(hourOfDay<=22&&hourOfDay>=8&&allSound&&soundOn&&directOpen)
						    {
						    	try {
						    		Uri notificationSound = 
							            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
						        Ringtone notificationSoundRingtone =
						            RingtoneManager.getRingtone(getApplicationContext(), notificationSound);
						        notificationSoundRingtone.play();
						        } catch (Exception e) {
								e.printStackTrace();
						          }
						    }
							}
					        catch(ActivityNotFoundException activityException)
					        {
					        	// Direct mode shows no toast for a missing app.
					        	if(!directOpen)
						        Toast.makeText(G.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
							}
					        try {
								// Pauses before closing; finish() may run once per installed
								// package.
								Thread.sleep(delay);
								finish();
							} catch (InterruptedException e) {

								e.printStackTrace();
							}
				        
						}
					}
					// Pending toasts are shown only if at least one launch succeeded.
					if(started)
						playToast();
				}
				else
				{
					// with "notOk" the target is opened only when none of the listed packages is installed
					boolean found=false;
					// Any first token other than "notOk" skips this check, so found stays false
					// and the target always opens.
					if(packageList[0].equals("notOk"))
					{
						for(int i=2;i<=packageList.length-1;i++)
						{
							if(!found)
								found=isPackageInstalled(packageList[i]);
						}
					}
				
					if(!found)
					{
					try
					 {
						 startActivity(targetIntent);
						 playToast();
						 //Play Sound
						 	if(hourOfDay<=22&&hourOfDay>=8&&allSound&&soundOn&&directOpen)
					    	{
					    	try {
								Uri notificationSound = 
							            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
						        Ringtone notificationSoundRingtone =
						            RingtoneManager.getRingtone(getApplicationContext(), notificationSound);
						        notificationSoundRingtone.play();
							} catch (Exception e) {
								e.printStackTrace();
							}
					    	}
						 
						 
					 } catch(ActivityNotFoundException activityException)
					     {
							if(!directOpen)
					        Toast.makeText(G.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
					     }
					}
				}
				
				
			
		    	}
			catch(ActivityNotFoundException activityException)
			{
				if(!directOpen)
				Toast.makeText(G.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
			
			}
			
			// Every path ends the activity after the launch attempt.
			finish();
	    }
	    
	 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push);
		G.currentPushActivity = this;
	    // These static flags are reset for each new push screen.
	    flagT=false;
	  	flagU=false;
		visible=true;
		
		//Find all views from layout
		findViews();
		
		// Must run after findViews() and before setupViews(), which reads the fields filled here.
		readExtras();
		
		//Setup the views and buttons
		setupViews();
		
	    }
	 @Override
	 protected void onResume() 
	 {
		 // Direct mode launches the target without waiting for a tap.
		 if(directOpen)
		 {
			launchTarget();
		}
		super.onResume();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		visible=false;
	}

}
