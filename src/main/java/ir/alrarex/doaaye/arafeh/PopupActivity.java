/*
 * Shows an instruction popup with an animated image and a hand animation, and taps on the layout
 * go to PopupClickListener. Pressing back closes it and then shows the same long toast four times,
 * with the app's name read from its app_name string resource.
 */
package ir.alrarex.doaaye.arafeh;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class PopupActivity extends BaseActivity {

	ImageView animImage;
	ImageView handImage;
	TextView descText;
	TextView nameText;
	ImageView iconImage;
	LinearLayout parentLayout;

	private void startAnimations() {
		animImage.startAnimation(animAnimation);
		handImage.startAnimation(handAnimation);
		parentLayout.setOnClickListener(new PopupClickListener(this));
	}

	private void bindViews() {
		descText = (TextView) findViewById(R.id.txt_desc);
		nameText = (TextView) findViewById(R.id.txt_name);
		iconImage = (ImageView) findViewById(R.id.img_icon);
		animImage = (ImageView) findViewById(R.id.img_anim);
		parentLayout = (LinearLayout) findViewById(R.id.lin_parnt);
		handImage = (ImageView) findViewById(R.id.img_hand);

	}

	/**
	 * The toasts are queued one after another, so the message stays on screen for four long toast
	 * durations.
	 */
	public void showRepeatedToasts() {
		for (int i = 0; i < 4; i++) {
			Toast.makeText(
					AppConfig.context,
					"برنامه " + getAppName()
							+ "  "
							+ "بیابید و تیک آن را \ufffd?عال کنید.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The resource is looked up by name at runtime. If app_name is missing, the id is 0 and
	 * getString throws Resources.NotFoundException.
	 */
	public String getAppName() {
		int stringId = this.getResources().getIdentifier("app_name", "string",
				this.getPackageName());
		return  getString(stringId);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		showRepeatedToasts();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pr_popup);
		Log.i("LOG", "this is PopupActivity Activity");
		bindViews();
		startAnimations();

	}
}
