package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AboutPrg extends ActivityEnhanced {

    TextView emailView;
    TextView sourceView;
    TextView contactView;
    LinearLayout aboutLayout;
    int clickCount;

/**
 * digit2 starts at 2 and no method here changes it, so every code checked in four() has 2 in
 * second place.
 */
public int digit1=0,digit2=2,digit3=0,digit4=0 ;



    private void showServerDataDialog(){
        Dialog serverDataDialog=new Dialog(G.currentActivity);
        // Must come before setContentView(); the platform rejects feature requests once content
        // has been added.
        serverDataDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        serverDataDialog.setContentView(R.layout.server_data);
        TextView serverDataText=(TextView)serverDataDialog.findViewById(R.id.txtserverdata);
        // An unset timeForCunterEnterAbane shows as 20.
        serverDataText.setText("Show="+serverShow+"repeat="+serverRepeat+"time="+prefs.getInt("timeForCunterEnterAbane",20));
        serverDataDialog.show();
    }


    private void showResultDialog(){
        refreshTime();
        Dialog serverDataDialog=new Dialog(G.currentActivity);
        serverDataDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        serverDataDialog.setContentView(R.layout.server_data);
        TextView serverDataText=(TextView)serverDataDialog.findViewById(R.id.txtserverdata);
        // Falls back to MyService.response when this one is null. Commas become blank lines,
        // so "a,b" shows as a, an empty line, then b.
        if(serverResponse!=null)
        serverDataText.setText("result is__time now is___"+currentTime+"\n" + serverResponse.replace("," , "\n\n") + "\n" + "time now is___"+currentTime);
        else
            serverDataText.setText("result is__time now is___"+currentTime+"\n" + MyService.response.replace( "," , "\n\n") + "\n" + "time now is___"+currentTime);
        serverDataDialog.show();
    }

    private void bindTexts()
    {
        sourceView.setText(G.sourceText);
        emailView.setText(G.emailText);
        contactView.setText(G.contactText);


    }

    private void setListeners()
    {

        sourceView.setOnClickListener(new SourceClickListener(this));

        emailView.setOnClickListener(new EmailClickListener(this));

    }

    private void findViews()
    {
       emailView       =(TextView)findViewById(R.id.txtEmail);

        sourceView      =(TextView)findViewById(R.id.txtSource);

        contactView     =(TextView)findViewById(R.id.txtErtebat);

        aboutLayout=(LinearLayout)findViewById(R.id.LLabout);
    }



// hidden code entry: the digits set by one(), three() and four() unlock extra options
public void four(View view){
    clickCount++;

 // This is checked before digit4 advances. Pressing four() while the code reads 1289 clears both
 // flags and leaves the digits at 0200 instead of advancing.
 if( ("" + digit1 + digit2 + digit3 + digit4).equals("1289"))
 {
     digit1 = 0;
     digit3 = 0;
     digit4 = 0;
     prefsEditor.putBoolean("fullVerjen",false);
     prefsEditor.putBoolean("iAmTester",false);
     prefsEditor.commit();
 }else {

     // digit4 cycles 0 to 9, three() cycles digit3 0 to 8, and one() toggles digit1 between 0 and
     // 1.
     if (digit4 <= 8) {
         digit4++;
     } else {
         digit4 = 0;
     }

     // Reached when digit4 steps from 8 to 9 while 1, 2 and 8 are already set.
     if (("" + digit1 + digit2 + digit3 + digit4).equals("1289"))
     {
         prefsEditor.putBoolean("fullVerjen",true);
         prefsEditor.putBoolean("iAmTester",true);
         prefsEditor.commit();
     }
 }

    // Each digit is a single character, so the concatenation is a four-character code: 1, 2, 4, 3
    // gives "1243".
    if (("" + digit1 + digit2 + digit3 + digit4).equals("1243")) {

        showServerDataDialog();
    }
    if (("" + digit1 + digit2 + digit3 + digit4).equals("1279")) {
        prefsEditor.putBoolean("Administry",true);
        prefsEditor.commit();

        showResultDialog();
    }


    }
    public void three(View view){

        if (digit3<=7){digit3++;}else {digit3=0;}

    }
    public void one(View view) {
        if (digit1<=0){digit1++;}else {digit1=0;}


    }

    @Override
    public void onBackPressed() {
        if (!prefs.getBoolean("fozoolOfPush",false))
        {

            // A code of 4 or less never matches. Any count above 4 that misses sets fozoolOfPush,
            // which skips this whole block on later back presses.
            if ((clickCount==releasePushCode&&releasePushCode>4) ||(clickCount==MyService.releaseTimePushCode&&MyService.releaseTimePushCode>4)  ){

                // The event label prefers this activity's releasePushCode when it is positive,
                // else MyService's.
                if(releasePushCode>0)sendEvent("codeRealeasPusheDone", ""+releasePushCode);
                else
                    sendEvent("codeRealeasPusheDone", "" + MyService.releaseTimePushCode);
                prefsEditor.putBoolean("OneTimeAdministry",true);
                prefsEditor.putInt("codeForRealeasTimePushe",clickCount);

            }
            else if(clickCount>4)
            {

                prefsEditor.putBoolean("fozoolOfPush",true);
            }

            prefsEditor.commit();
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_prg);

        // Views must be found before listeners and texts are applied to them.
        findViews();

        setListeners();

        bindTexts();

    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

}
