/*
 * Builds the server-configured exit dialog on the home screen and stores it in page.outDialog so
 * other listeners can dismiss it. Texts and target come from HomePage's static out* fields. The
 * action button gets a ServerDialogClickListener, and the outer view gets an ExitListener.
 */
package ir.alrarex.doaaye.arafeh;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * While the exit sound plays, waits, then shows the server's exit dialog: title and subtitle, the
 * prompt on the button that opens the action, and exit.
 */
class OutVideoTask implements Runnable {
    final HomePage page;

    OutVideoTask(HomePage page) {
        this.page = page;
    }

    public void run() {
        if (G.postedAfter(this, 1000))
            return;
        page.outDialog = new Dialog(page);
        page.outDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        page.outDialog.setContentView(R.layout.out_dialog);
        ((TextView) page.outDialog.findViewById(R.id.txtSource)).setText(HomePage.outTitle + "\n" + HomePage.outSubtitle);
        Button actionButton = (Button) page.outDialog.findViewById(R.id.btnIdeaOut);
        actionButton.setText(HomePage.outPrompt);
        String action = HomePage.outAction.startsWith("www") ? "http://" + HomePage.outAction : HomePage.outAction;
        Intent target = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        // Only an outExtra of three or more characters pins the intent to that package. Shorter
        // values leave the system to choose the app.
        if (HomePage.outExtra.length() > 2)
            target.setPackage(HomePage.outExtra);
        actionButton.setOnClickListener(new ServerDialogClickListener(page.outDialog, target));
        page.outDialog.findViewById(R.id.dialog_out).setOnClickListener(new ExitListener(page));
        page.outDialog.show();
    }
}
